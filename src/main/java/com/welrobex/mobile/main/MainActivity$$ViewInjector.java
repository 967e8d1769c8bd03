/*
 * Fills MainActivity's pager, user-name label and bottom navigation fields by looking up each id
 * in the given source with the finder's required lookup and casting it to the field's type. Reset
 * nulls the same three fields, so after teardown the activity keeps none of these view references.
 */
package com.welrobex.mobile.main;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    target.mainPager = (ViewPager) finder.findRequiredView(source, R.id.mainPager, "field 'mainPager'");
    target.userNameTv = (TextView) finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.bottomNavigation = (BottomNavigationView) finder.findRequiredView(source, R.id.bottom_navigation, "field 'bottomNavigation'");
  }

  public static void reset(MainActivity target) {
    target.mainPager = null;
    target.userNameTv = null;
    target.bottomNavigation = null;
  }
}
