/*
 * Binds ShowQianShouActivity's title, toolbar and list views by id with the ButterKnife finder,
 * which throws if an id is absent, and a view of the wrong type fails at the cast. reset sets
 * those three fields back to null.
 */
package com.welrobex.mobile.scan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class ShowQianShouActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.welrobex.mobile.scan.ShowQianShouActivity target, Object source) {
    target.titleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
      target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
      target.listRv = (RecyclerView) finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
  }

  public static void reset(com.welrobex.mobile.scan.ShowQianShouActivity target) {
    target.titleTv = null;
    target.toolbar = null;
    target.listRv = null;
  }
}
