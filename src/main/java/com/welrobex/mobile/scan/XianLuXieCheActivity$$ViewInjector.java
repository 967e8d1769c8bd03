/*
 * Looks up the toolbar, list, summary text and title text views in the activity's layout by id and
 * stores each one in the matching target field; all four lookups are required.
 */
package com.welrobex.mobile.scan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class XianLuXieCheActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.welrobex.mobile.scan.XianLuXieCheActivity target, Object source) {
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.listRv = (RecyclerView) finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
        target.allInfoTv = (TextView) finder.findRequiredView(source, R.id.all_info_tv, "field 'allInfoTv'");
        target.sceTextTv = (TextView) finder.findRequiredView(source, R.id.sce_text_tv, "field 'sceTextTv'");
    }

    /**
     * Nulls the same four fields that inject sets, so inject must run again before those views are
     * used.
     */
    public static void reset(com.welrobex.mobile.scan.XianLuXieCheActivity target) {
        target.toolbar = null;
        target.listRv = null;
        target.allInfoTv = null;
        target.sceTextTv = null;
    }
}
