/*
 * Binds the fragment's listRv field to the R.id.list_rv view found in the inflated source and
 * clears it again on reset; the lookup requires that view to exist.
 */
package com.welrobex.mobile.scan;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class XianLuListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.welrobex.mobile.scan.XianLuListFragment target, Object source) {
        target.listRv = (RecyclerView) finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    }

    public static void reset(com.welrobex.mobile.scan.XianLuListFragment target) {
        target.listRv = null;
    }
}
