/*
 * Connects the clickable views of MainCardFragment's inflated layout to its onViewClicked handler.
 * inject looks up each of eight button ids in source through the finder and attaches a listener
 * that forwards the clicked view to target.onViewClicked, which tells the buttons apart by id. No
 * fields are assigned, so reset has nothing to clear.
 */
package com.welrobex.mobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class MainCardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainCardFragment target, Object source) {
    //绑定点击事件
    View view;
    // findRequiredView fails when the id is absent from source, and the ButterKnife error names
    // the quoted description. Every button below must therefore exist in the layout, or injection
    // throws at the first one that is missing.
    view = finder.findRequiredView(source, R.id.qian_shou_btn, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
          android.view.View v) {
        // target is final so the anonymous listener can capture it, and each listener holds a
        // reference to the fragment for as long as its view lives.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.kai_dan_btn, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.zhong_zhuang_che_btn, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ti_huo_btn, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dao_xie_btn, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.song_huo_btn, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.huidan_btn, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.zhong_xie_btn, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Empty because inject binds only listeners, which go away with the views, and sets no field on
   * target.
   */
  public static void reset(MainCardFragment target) {
  }
}
