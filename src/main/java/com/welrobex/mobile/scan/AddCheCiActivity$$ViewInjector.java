/*
 * Binds the views of AddCheCiActivity's layout to that activity's fields and routes their clicks
 * back into it. inject looks up each id through the Finder on source, casts the view to the
 * field's declared type and stores it. For ten of those views it also attaches a listener that
 * hands the clicked view to onViewClicked or onTestClicked, where the view's id picks the action.
 * reset sets every bound field back to null but leaves the listeners on the views. inject
 * therefore has to run after the layout has been inflated, and the activity's fields are null
 * before it runs and after reset.
 */
package com.welrobex.mobile.scan;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

/**
 * Static helpers only: all state lives in the AddCheCiActivity passed in, so the same target must
 * be given to inject and to reset.
 */
public class AddCheCiActivity$$ViewInjector {
  /**
   * source is where views are searched, the activity itself in this program, and finder knows how
   * to search that kind of object. Every lookup is required, so one id missing from the layout
   * stops the whole binding at that line and leaves the later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final AddCheCiActivity target, Object source) {
    // The quoted text names the field that wanted the view, so a failed required lookup reports
    // which binding was missing instead of just an id number.
    target.titleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // One local is reused for every view that needs both a field and a listener, so each such view
    // is looked up only once.
    View view;
    // The description mentions both the field and the method, because this single view serves as
    // the stored field and as the click source.
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = (TextView) view;
    // The listener captures the final target, so every click reaches the same activity instance
    // that was injected, and the view itself is passed on for onViewClicked to switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.pei_zai_tv, "field 'peiZaiTv' and method 'onViewClicked'");
    target.peiZaiTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.dao_da_tv, "field 'daoDaTv' and method 'onViewClicked'");
    target.daoDaTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.chengYunHaoEt = (EditText) finder.findRequiredView(source, R.id.cheng_yun_hao_et, "field 'chengYunHaoEt'");
    view = finder.findRequiredView(source, R.id.dao_da_time_tv, "field 'daoDaTimeTv' and method 'onViewClicked'");
    target.daoDaTimeTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Only a field is bound here with no click listener; the activity attaches its own listener to
    // this view in initEvent.
    target.chengYunDanWeiSelectBtn = (TextView) finder.findRequiredView(source, R.id.cheng_yun_dan_wei_select_btn, "field 'chengYunDanWeiSelectBtn'");
    target.heTongEt = (EditText) finder.findRequiredView(source, R.id.he_tong_et, "field 'heTongEt'");
    target.siJiEt = (EditText) finder.findRequiredView(source, R.id.si_ji_et, "field 'siJiEt'");
    target.shoujiEt = (EditText) finder.findRequiredView(source, R.id.shouji_et, "field 'shoujiEt'");
    target.zuoJiEt = (EditText) finder.findRequiredView(source, R.id.zuo_ji_et, "field 'zuoJiEt'");
    target.zhengJianEt = (EditText) finder.findRequiredView(source, R.id.zheng_jian_et, "field 'zhengJianEt'");
    target.xianfuEt = (EditText) finder.findRequiredView(source, R.id.xianfu_et, "field 'xianfuEt'");
    // Views ending in ZhanTv go to onTestClicked rather than onViewClicked, so the two methods
    // split the ten clickable views into groups of five.
    view = finder.findRequiredView(source, R.id.xian_fu_zhan_tv, "field 'xianFuZhanTv' and method 'onTestClicked'");
    target.xianFuZhanTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onTestClicked(v);
        }
      });
    target.daoFuEt = (EditText) finder.findRequiredView(source, R.id.dao_fu_et, "field 'daoFuEt'");
    view = finder.findRequiredView(source, R.id.dao_fu_zhan_tv, "field 'daoFuZhanTv' and method 'onTestClicked'");
    target.daoFuZhanTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onTestClicked(v);
        }
      });
    target.huiFuEt = (EditText) finder.findRequiredView(source, R.id.hui_fu_et, "field 'huiFuEt'");
    view = finder.findRequiredView(source, R.id.hui_fu_zhan_tv, "field 'huiFuZhanTv' and method 'onTestClicked'");
    target.huiFuZhanTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onTestClicked(v);
        }
      });
    target.youKaEt = (EditText) finder.findRequiredView(source, R.id.you_ka_et, "field 'youKaEt'");
    view = finder.findRequiredView(source, R.id.you_ka_zhan_tv, "field 'youKaZhanTv' and method 'onTestClicked'");
    target.youKaZhanTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onTestClicked(v);
        }
      });
    target.sijiJieEt = (EditText) finder.findRequiredView(source, R.id.siji_jie_et, "field 'sijiJieEt'");
    view = finder.findRequiredView(source, R.id.siji_jie_zhan_tv, "field 'sijiJieZhanTv' and method 'onTestClicked'");
    target.sijiJieZhanTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onTestClicked(v);
        }
      });
    target.chengYunFeiEt = (EditText) finder.findRequiredView(source, R.id.cheng_yun_fei_et, "field 'chengYunFeiEt'");
    target.beizhuEt = (EditText) finder.findRequiredView(source, R.id.beizhu_et, "field 'beizhuEt'");
    // Spinner casts work like the TextView and EditText ones; a layout view of another type would
    // fail here with a ClassCastException.
    target.locationSp = (Spinner) finder.findRequiredView(source, R.id.location_sp, "field 'locationSp'");
    target.fengQianHaoEt = (EditText) finder.findRequiredView(source, R.id.feng_qian_hao_et, "field 'fengQianHaoEt'");
    view = finder.findRequiredView(source, R.id.suo_shu_wang_dian_tv, "field 'suoShuWangDianTv' and method 'onViewClicked'");
    target.suoShuWangDianTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.jinBanRenSp = (Spinner) finder.findRequiredView(source, R.id.jin_ban_ren_sp, "field 'jinBanRenSp'");
    target.zhiDanRenTv = (TextView) finder.findRequiredView(source, R.id.zhi_dan_ren_tv, "field 'zhiDanRenTv'");
    target.moreText = (TextView) finder.findRequiredView(source, R.id.more_text, "field 'moreText'");
    target.more1Lin = (LinearLayout) finder.findRequiredView(source, R.id.more1_lin, "field 'more1Lin'");
    target.peiZaiLin = (LinearLayout) finder.findRequiredView(source, R.id.pei_zai_lin, "field 'peiZaiLin'");
    target.daoDaTitleTv = (TextView) finder.findRequiredView(source, R.id.dao_da_title_tv, "field 'daoDaTitleTv'");
    target.chengYunHaoSp = (Spinner) finder.findRequiredView(source, R.id.cheng_yun_hao_sp, "field 'chengYunHaoSp'");
  }

  /**
   * Only the references held by target are cleared. The views keep their click listeners, which
   * still point at target, so reset does not stop clicks on a view that is still alive.
   */
  public static void reset(AddCheCiActivity target) {
    target.titleTv = null;
    target.toolbar = null;
    target.timeTv = null;
    target.peiZaiTv = null;
    target.daoDaTv = null;
    target.chengYunHaoEt = null;
    target.daoDaTimeTv = null;
    target.chengYunDanWeiSelectBtn = null;
    target.heTongEt = null;
    target.siJiEt = null;
    target.shoujiEt = null;
    target.zuoJiEt = null;
    target.zhengJianEt = null;
    target.xianfuEt = null;
    target.xianFuZhanTv = null;
    target.daoFuEt = null;
    target.daoFuZhanTv = null;
    target.huiFuEt = null;
    target.huiFuZhanTv = null;
    target.youKaEt = null;
    target.youKaZhanTv = null;
    target.sijiJieEt = null;
    target.sijiJieZhanTv = null;
    target.chengYunFeiEt = null;
    target.beizhuEt = null;
    target.locationSp = null;
    target.fengQianHaoEt = null;
    target.suoShuWangDianTv = null;
    target.jinBanRenSp = null;
    target.zhiDanRenTv = null;
    target.moreText = null;
    target.more1Lin = null;
    target.peiZaiLin = null;
    target.daoDaTitleTv = null;
    target.chengYunHaoSp = null;
  }
}
