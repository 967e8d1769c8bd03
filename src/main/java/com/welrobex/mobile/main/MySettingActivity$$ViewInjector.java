/*
 * Wires up MySettingActivity's layout. inject stores the toolbar in target.mytoolbar and attaches
 * listeners to the two row views, which forward to target.onViewClicked. reset clears only the
 * toolbar field, since the listeners belong to the views and not to target.
 */
package com.welrobex.mobile.main;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class MySettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MySettingActivity target, Object source) {
    target.mytoolbar = ((Toolbar) finder.findRequiredView(source, R.id.mytoolbar, "field 'mytoolbar'"));
    View view;
    view = finder.findRequiredView(source, R.id.zheng_lie_lin, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.model_lin, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  public static void reset(MySettingActivity target) {
    target.mytoolbar = null;
  }
}
