/*
 * Binds the three views of PaiJianCheCiActivity. inject looks up title_tv, toolbar and list_rv in
 * source, casts each one and assigns it to its field, and fails with the quoted field name when a
 * view is missing. reset sets the same three fields back to null.
 */
package com.welrobex.mobile.scan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class PaiJianCheCiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PaiJianCheCiActivity target, Object source) {
    target.titleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.listRv = (RecyclerView) finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
  }

  public static void reset(PaiJianCheCiActivity target) {
    target.titleTv = null;
    target.toolbar = null;
    target.listRv = null;
  }
}
