/*
 * Binds HomeActivity's pager and tab layout fields to the views with the matching ids in the given
 * source, through the finder's required lookup; reset sets both fields back to null.
 */
package com.welrobex.mobile.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class HomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeActivity target, Object source) {
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
  }

  public static void reset(HomeActivity target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
