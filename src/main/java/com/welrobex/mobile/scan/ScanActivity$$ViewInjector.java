/*
 * Binds the views of ScanActivity's layout to its fields and routes two of them back into the
 * activity on click. inject looks up each id in source through the ButterKnife finder, casts the
 * view to the field's type and stores it, hooking carInfoTv and submitBtn to the one
 * target.onClick. reset sets the same 24 fields back to null. inject has to run after the layout
 * holding these ids is in place, and reset only once the views are no longer used.
 */
package com.welrobex.mobile.scan;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;
import com.welrobex.mobile.component.LimitSymbolEditText;

public class ScanActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source, naming the field through the
   * description string, so every id listed here must exist in the layout; a view of another class
   * fails at the cast instead.
   */
  public static void inject(final ButterKnife.Finder finder, final com.welrobex.mobile.scan.ScanActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_info_tv, "field 'carInfoTv' and method 'onClick'");
      target.carInfoTv  = (TextView)view;
    // Both listeners call the same target.onClick(v), so that method can tell carInfoTv from
    // submitBtn only by the view it is passed.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(
            v
          );
        }
      });
    // From here on the views are only stored; this class attaches no listener to them.
    target.scanRecycler = (RecyclerView) finder.findRequiredView(source, R.id.scan_recycler, "field 'scanRecycler'");
      target.barCodeEt = (EditText) finder.findRequiredView(source, R.id.input_goods_key, "field 'barCodeEt'");
      view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
      target.submitBtn  = (Button)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(
            v
          );
        }
      });
    target.listState = (TextView) finder.findRequiredView(source, R.id.list_state, "field 'listState'");
      target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
      target.titleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
      target.zhiLiuLin = (LinearLayout) finder.findRequiredView(source, R.id.zhi_liu_lin, "field 'zhiLiuLin'");
      target.waitUploadNumTv = (TextView) finder.findRequiredView(source, R.id.wait_upload_num_tv, "field 'waitUploadNumTv'");
      // zhiLiuEt is cast to the app's LimitSymbolEditText, so the layout must declare that class,
      // or a subclass, at zhi_liu_et.
      target.zhiLiuEt = (LimitSymbolEditText) finder.findRequiredView(source, R.id.zhi_liu_et, "field 'zhiLiuEt'");
      target.zhiLiuYuYingTv = (TextView) finder.findRequiredView(source, R.id.zhi_liu_yu_ying_tv, "field 'zhiLiuYuYingTv'");
      target.daoZhanSp = (TextView) finder.findRequiredView(source, R.id.dao_zhan_sp, "field 'daoZhanSp'");
      target.xianLuRv = (RecyclerView) finder.findRequiredView(source, R.id.xian_lu_rv, "field 'xianLuRv'");
      target.xianLuBtn = (Button) finder.findRequiredView(source, R.id.xian_lu_btn, "field 'xianLuBtn'");
      target.yi_jian_ti_huo_btn = (Button) finder.findRequiredView(source, R.id.yi_jian_ti_huo_btn, "field 'yi_jian_ti_huo_btn'");
      target.danJuRecycler = (RecyclerView) finder.findRequiredView(source, R.id.dan_ju_recycler, "field 'danJuRecycler'");
      target.titleDanshuTv = (TextView) finder.findRequiredView(source, R.id.title_danshu_tv, "field 'titleDanshuTv'");
      target.goods_scan_title_tv = (TextView) finder.findRequiredView(source, R.id.goods_scan_title_tv, "field 'goods_scan_title_tv'");
      target.top_carview = (CardView) finder.findRequiredView(source, R.id.top_carview, "field 'top_carview'");
      target.bootom_lin = (NestedScrollView) finder.findRequiredView(source, R.id.bootom_lin, "field 'bootom_lin'");
      target.queren_btn = (Button) finder.findRequiredView(source, R.id.queren_btn, "field 'queren_btn'");
      // fan_btn is bound as a CheckBox, so the element at that id must be a CheckBox or a subclass
      // of it.
      target.fan_btn = (CheckBox) finder.findRequiredView(source, R.id.fan_btn, "field 'fan_btn'");
      target.bottom_bar_im = (ImageView) finder.findRequiredView(source, R.id.bottom_bar_im, "field 'bottom_bar_im'");
      target.select_cb = (CheckBox) finder.findRequiredView(source, R.id.select_cb, "field 'select_cb'");
  }

  /**
   * Nulls exactly the fields inject assigns, one for one, so a field added to inject needs a
   * matching line here; the click listeners set in inject stay on their views.
   */
  public static void reset(com.welrobex.mobile.scan.ScanActivity target) {
    target.carInfoTv = null;
    target.scanRecycler = null;
    target.barCodeEt = null;
    target.submitBtn = null;
    target.listState = null;
    target.toolbar = null;
    target.titleTv = null;
    target.zhiLiuLin = null;
    target.waitUploadNumTv = null;
    target.zhiLiuEt = null;
    target.zhiLiuYuYingTv = null;
    target.daoZhanSp = null;
    target.xianLuRv = null;
    target.xianLuBtn = null;
    target.yi_jian_ti_huo_btn = null;
    target.danJuRecycler = null;
    target.titleDanshuTv = null;
    target.goods_scan_title_tv = null;
    target.top_carview = null;
    target.bootom_lin = null;
    target.queren_btn = null;
    target.fan_btn = null;
    target.bottom_bar_im = null;
    target.select_cb = null;
  }
}
