/*
 * Connects SignatureActivity to its layout: inject looks up four views in source by id, casts each
 * to its field's type, and routes clicks on two buttons to the activity's single onViewClicked,
 * which tells them apart by view id. reset nulls the four view fields but leaves the click
 * listeners attached.
 */
package com.welrobex.mobile.utils;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;
import com.welrobex.mobile.component.SignatureView;

public class SignatureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SignatureActivity target, Object source) {
    View view;
    // The quoted text names the field or method in the error ButterKnife reports when the id is
    // absent from source.
    view = finder.findRequiredView(source, R.id.SignatureView, "field 'SignatureView'");
    target.SignatureView = (SignatureView) view;
    view = finder.findRequiredView(source, R.id.mini_sb, "field 'miniSb'");
    target.miniSb = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.clear_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(SignatureActivity target) {
    target.SignatureView = null;
    target.miniSb = null;
    target.titleTv = null;
    target.toolbar = null;
  }
}
