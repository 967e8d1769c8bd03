/*
 * Binds DaoZhanAddressDialog's annotated view fields to views found in the given source, and wires
 * both buttons to the target's onClick. inject has to run before any of those fields is read.
 * reset sets each of the six fields back to null, so the fragment stops holding views after its
 * view is destroyed.
 */
package com.welrobex.mobile.component;

import android.view.View;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class DaoZhanAddressDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welrobex.mobile.component.DaoZhanAddressDialog target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, instead of leaving the field null.
    target.parList = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.par_list, "field 'parList'");
    target.childList = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.child_list, "field 'childList'");
    View view;
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = (android.widget.Button) view;
    // Both buttons share one handler, and the target's onClick tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.btnRootLin = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.btn_root_lin, "field 'btnRootLin'");
    target.titleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
  }

  public static void reset(com.welrobex.mobile.component.DaoZhanAddressDialog target) {
    target.parList = null;
    target.childList = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.btnRootLin = null;
    target.titleTv = null;
  }
}
