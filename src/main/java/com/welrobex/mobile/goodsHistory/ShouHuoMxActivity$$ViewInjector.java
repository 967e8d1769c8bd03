/*
 * Binds and releases the three views of ShouHuoMxActivity. inject looks up the list, toolbar and
 * spinner in source through the ButterKnife finder and stores them in the activity's fields, and
 * reset sets those fields back to null.
 */
package com.welrobex.mobile.goodsHistory;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class ShouHuoMxActivity$$ViewInjector {
  /**
   * Each lookup is a required one, so a layout that lacks any of the three ids fails here.
   */
  public static void inject(ButterKnife.Finder finder, final com.welrobex.mobile.goodsHistory.ShouHuoMxActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.zhong_xie_sp, "field 'zhongXieSp'");
    target.zhongXieSp = (Spinner) view;
  }

  public static void reset(com.welrobex.mobile.goodsHistory.ShouHuoMxActivity target) {
    target.listRv = null;
    target.toolbar = null;
    target.zhongXieSp = null;
  }
}
