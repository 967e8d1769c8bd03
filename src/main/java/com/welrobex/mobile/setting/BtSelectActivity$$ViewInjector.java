/*
 * Binds the toolbar and the two device lists of the printer-selection screen from the source by
 * id, and reset clears those three fields.
 */
package com.welrobex.mobile.setting;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class BtSelectActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.welrobex.mobile.setting.BtSelectActivity target, Object source) {
        target.mytoolbar = (Toolbar) finder.findRequiredView(source, R.id.mytoolbar, "field 'mytoolbar'");
        target.listRv = (RecyclerView) finder.findRequiredView(source, R.id.list_bt_rv, "field 'listRv'");
        target.listBtUnbondRv = (RecyclerView) finder.findRequiredView(source, R.id.list_bt_unbond_rv, "field 'listBtUnbondRv'");
    }

    public static void reset(com.welrobex.mobile.setting.BtSelectActivity target) {
        target.mytoolbar = null;
        target.listRv = null;
        target.listBtUnbondRv = null;
    }
}
