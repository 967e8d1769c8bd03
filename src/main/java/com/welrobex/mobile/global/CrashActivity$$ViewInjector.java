/*
 * Binds the five views a CrashActivity needs by looking each id up in the given source through the
 * finder, casting it to its field's type, and assigning it to the target. The error checkbox and
 * the submit button also get click listeners that forward to the activity's onViewClicked. reset
 * puts the same five fields back to null.
 */
package com.welrobex.mobile.global;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CrashActivity$$ViewInjector {
  /**
   * The third argument to findRequiredView only describes the binding, for the error raised when
   * that id is not found in the source.
   */
  public static void inject(ButterKnife.Finder finder, final CrashActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.welrobex.mobile.R.id.mytoolbar, "field 'mytoolbar'");
    target.mytoolbar = (Toolbar) view;
    view = finder.findRequiredView(source, com.welrobex.mobile.R.id.input_et, "field 'inputEt'");
    target.inputEt = (EditText) view;
    view = finder.findRequiredView(source, com.welrobex.mobile.R.id.error_rb, "field 'error_rb' and method 'onViewClicked'");
    target.error_rb = (CheckBox) view;
    // Both listeners pass the clicked view through, so onViewClicked can tell the checkbox from
    // the submit button by its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, com.welrobex.mobile.R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, com.welrobex.mobile.R.id.err_tv, "field 'errTv'");
    target.errTv = (TextView) view;
  }

  /**
   * Clears every field that inject set, so the activity no longer holds its views.
   */
  public static void reset(CrashActivity target) {
    target.mytoolbar = null;
    target.inputEt = null;
    target.error_rb = null;
    target.submitBtn = null;
    target.errTv = null;
  }
}
