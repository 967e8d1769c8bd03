/*
 * Binds the main_list_rv RecyclerView of the inflated layout to MainContentFragment.mainListRv on
 * inject. On reset it clears that field again, so the fragment drops its reference to the
 * destroyed view.
 */
package com.welrobex.mobile.main;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class MainContentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainContentFragment target, Object source) {
    target.mainListRv = ((RecyclerView) finder.findRequiredView(source, R.id.main_list_rv, "field 'mainListRv'"));
  }

  public static void reset(MainContentFragment target) {
    target.mainListRv = null;
  }
}
