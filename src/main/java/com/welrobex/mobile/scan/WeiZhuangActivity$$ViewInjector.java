/*
 * Binds the activity's views and click handlers to the widgets in its inflated layout. inject
 * looks up five required views by id and stores them in the activity's fields, then attaches a
 * click listener to each of three buttons that forwards to the activity's onViewClicked. reset
 * clears the five view fields.
 */
package com.welrobex.mobile.scan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class WeiZhuangActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, and the string passed with it names the field or
     * method that needs the view. The stored fields are read directly by the activity, so inject
     * must run before the activity uses any of them.
     */
    public static void inject(ButterKnife.Finder finder, final WeiZhuangActivity target, Object source) {
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.listRv = (RecyclerView) finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
        target.allInfoTv = (TextView) finder.findRequiredView(source, R.id.all_info_tv, "field 'allInfoTv'");
        target.onlyMeCb = (CheckBox) finder.findRequiredView(source, R.id.only_me_cb, "field 'onlyMeCb'");
        target.jianShuTv = (TextView) finder.findRequiredView(source, R.id.jian_shu_tv, "field 'jianShuTv'");
        // The one, two and all buttons all share the same handler; onViewClicked tells them apart
        // by view id.
        finder.findRequiredView(source, R.id.one_btn, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view
                    ) {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.two_btn, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view
                    ) {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.all_btn, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view
                    ) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * Only the five view fields are set to null; the click listeners attached in inject are not
     * touched here.
     */
    public static void reset(WeiZhuangActivity target) {
        target.toolbar = null;
        target.listRv = null;
        target.allInfoTv = null;
        target.onlyMeCb = null;
        target.jianShuTv = null;
    }
}
