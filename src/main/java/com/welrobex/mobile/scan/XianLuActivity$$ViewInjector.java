/*
 * Binds the four XianLuActivity view fields by id through ButterKnife's Finder, and later clears
 * them again.
 */
package com.welrobex.mobile.scan;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class XianLuActivity$$ViewInjector {
    /**
     * Each findRequiredView throws if its id is missing from source, naming the quoted field in
     * the message; here source is the activity passed by ButterKnife.inject(this).
     */
    public static void inject(ButterKnife.Finder finder, final XianLuActivity target, Object source) {
        target.titleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    }

    /**
     * Nulls every injected field, so the activity stops referencing its views.
     */
    public static void reset(XianLuActivity target) {
        target.titleTv = null;
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;

    }
}
