/*
 * Binds the goods list fragment's two views. inject finds the RecyclerView and the add button by
 * id in the source, casts them and stores them in the fragment's fields. reset sets both fields
 * back to null.
 */
package com.welrobex.mobile.LaunchGoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class GoodListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welrobex.mobile.LaunchGoods.GoodListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_list_rv, "field 'goodsListRv'");
    target.goodsListRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.add_goods_btn, "field 'addGoodsBtn'");
    target.addGoodsBtn = (Button) view;
  }

  public static void reset(com.welrobex.mobile.LaunchGoods.GoodListFragment target) {
    target.goodsListRv = null;
    target.addGoodsBtn = null;
  }
}
