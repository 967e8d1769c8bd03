/*
 * Binds and unbinds the two views QianShouHomeActivity uses: inject finds the pager and tab strip
 * in source by id and stores them on the activity, and reset nulls both fields; each description
 * string names the field when a required view is missing.
 */
package com.welrobex.mobile.qianshou;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class QianShouHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welrobex.mobile.qianshou.QianShouHomeActivity target, Object source) {
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
  }

  public static void reset(com.welrobex.mobile.qianshou.QianShouHomeActivity target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
