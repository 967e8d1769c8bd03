/*
 * Binds the three views CheCiActivity uses by looking each one up by resource id in the given
 * source and assigning it to the matching field of the target, and nulls those fields again in
 * reset.
 */
package com.welrobex.mobile.scan;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class CheCiActivity$$ViewInjector {
  /**
   * All three lookups run in order before inject returns, and each passes its field name so that a
   * view missing from the layout is reported against that field.
   */
  public static void inject(ButterKnife.Finder finder, final com.welrobex.mobile.scan.CheCiActivity target, Object source) {
    target.titleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.listRv = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
  }

  /**
   * Nulls every bound field so the target keeps no view references after it is reset.
   */
  public static void reset(com.welrobex.mobile.scan.CheCiActivity target) {
    target.titleTv = null;
    target.toolbar = null;
    target.listRv = null;
  }
}
