/*
 * Binds LaunchFragment's widget fields to views in a layout and sends their clicks back to the
 * fragment. inject looks up each view by resource ID through the ButterKnife finder, casts it to
 * the field's type and stores it on the target. For clickable views it also attaches a listener
 * that forwards the click to one of four handler methods on the fragment. reset sets those same
 * fields back to null. inject can only succeed once the source's view hierarchy exists, and reset,
 * called after those views are gone, drops the fragment's references to them.
 */
package com.welrobex.mobile.LaunchGoods;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

/**
 * Holds only static helpers and keeps no state of its own; all state it touches lives on the
 * LaunchFragment passed in.
 */
public class LaunchFragment$$ViewInjector {
  /**
   * Runs strictly top to bottom. Each findRequiredView call throws if source has no view with that
   * ID, so a layout missing any one ID stops the whole call: fields assigned above that line stay
   * set, and those below stay unset. The quoted description string names the field or method for
   * that failure message. target is final because the anonymous listeners below capture it.
   */
  public static void inject(ButterKnife.Finder finder, final LaunchFragment target, Object source) {
    // Reused holder: a view that needs both a field and a listener is fetched once into it, so the
    // same instance is cast, stored and wired.
    View view;
    // First of eight views wired to target.onClick. Since all eight share that one handler, they
    // can be told apart only through the View argument it receives.
    view = finder.findRequiredView(source, R.id.print_menu_btn, "field 'printMenuBtn' and method 'onClick'");
    // The cast comes after the lookup, so if the view with this ID is not a Button, a
    // ClassCastException is thrown here rather than in the finder.
    target.printMenuBtn = (Button) view;
    // Each wired view gets its own anonymous listener instance, which keeps a reference to target
    // for as long as the view holds the listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Passes the clicked view through unchanged, so the handler sees exactly which view
          // fired.
          target.onClick(v);
        }
      });
    // Plain field bindings with no listener: lookup and cast happen in one expression, so a
    // missing ID or a wrong widget type fails the whole inject call at that line.
    target.huiKouEt = (EditText) finder.findRequiredView(source, R.id.hui_kou_et, "field 'huiKouEt'");
    target.zhongzhuanEt = (EditText) finder.findRequiredView(source, R.id.zhongzhuan_et, "field 'zhongzhuanEt'");
    target.shouFangSjPb = (ProgressBar) finder.findRequiredView(source, R.id.shou_fang_sj_pb, "field 'shouFangSjPb'");
    target.jiFangNameChaTv = (TextView) finder.findRequiredView(source, R.id.ji_fang_name_cha_tv, "field 'jiFangNameChaTv'");
    target.ji_fang_qing_tv = (TextView) finder.findRequiredView(source, R.id.ji_fang_qing_tv, "field 'ji_fang_qing_tv'");
    target.shou_fang_qing_tv = (TextView) finder.findRequiredView(source, R.id.shou_fang_qing_tv, "field 'shou_fang_qing_tv'");
    target.taoShuEt = (EditText) finder.findRequiredView(source, R.id.tao_shu_et, "field 'taoShuEt'");
    // Declared as TextView although the ID ends in _et. The cast succeeds for any TextView
    // subclass, EditText included, so the field type only limits what the fragment can call
    // through it.
    target.fuWuFeeEt = (TextView) finder.findRequiredView(source, R.id.fu_wu_fee_et, "field 'fuWuFeeEt'");
    // The ID here is kai_hu_hang_et_sp, which differs from the field name, so trace this field in
    // the layout by the ID, not by the field name.
    target.kaiHuHangSp = (Spinner) finder.findRequiredView(source, R.id.kai_hu_hang_et_sp, "field 'kaiHuHangSp'");
    target.jiFangDiZhiEt = (EditText) finder.findRequiredView(source, R.id.ji_fang_di_zhi_et, "field 'jiFangDiZhiEt'");
    target.huomingEt = (EditText) finder.findRequiredView(source, R.id.huoming_et, "field 'huomingEt'");
    target.huomingChaTv = (TextView) finder.findRequiredView(source, R.id.huoming_cha_tv, "field 'huomingChaTv'");
    target.sfDiZhiLin = (LinearLayout) finder.findRequiredView(source, R.id.sf_di_zhi_lin, "field 'sfDiZhiLin'");
    target.goodsListFg = (FrameLayout) finder.findRequiredView(source, R.id.goods_list_fg, "field 'goodsListFg'");
    target.huoMingLin = (LinearLayout) finder.findRequiredView(source, R.id.huo_ming_lin, "field 'huoMingLin'");
    target.dan_jia_lin = (LinearLayout) finder.findRequiredView(source, R.id.dan_jia_lin, "field 'dan_jia_lin'");
    target.danjiaEt = (EditText) finder.findRequiredView(source, R.id.danjia_et, "field 'danjiaEt'");
    // AppCompatSpinner fields need the layout's view to be that class or a subclass. A plain
    // Spinner with this ID would fail the cast, while the Spinner-typed fields accept either
    // class.
    target.danjiaTypeSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.danjia_type_sp, "field 'danjiaTypeSp'");
    target.songHuoQuYu = (Spinner) finder.findRequiredView(source, R.id.song_huo_qu_yu, "field 'songHuoQuYu'");
    target.faHuoQuYu = (Spinner) finder.findRequiredView(source, R.id.fa_huo_qu_yu, "field 'faHuoQuYu'");
    target.zhidanfeeEt = (TextView) finder.findRequiredView(source, R.id.zhidanfee_et, "field 'zhidanfeeEt'");
    target.hejiyunfeiEt = (EditText) finder.findRequiredView(source, R.id.hejiyunfei_et, "field 'hejiyunfeiEt'");
    target.huohaoTv = (EditText) finder.findRequiredView(source, R.id.huohao_tv, "field 'huohaoTv'");
    target.huohaoLin = (LinearLayout) finder.findRequiredView(source, R.id.huohao_lin, "field 'huohaoLin'");
    target.huohaoTypeSp = (Spinner) finder.findRequiredView(source, R.id.huohao_sp, "field 'huohaoTypeSp'");
    target.songhuofeeSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.songhuofee_sp, "field 'songhuofeeSp'");
    target.fujiafeeEt = (EditText) finder.findRequiredView(source, R.id.fujiafee_et, "field 'fujiafeeEt'");
    // huowuJiazhiEt and huowuJiazhiSp are bound to the bao_xian_e IDs, so the field names and
    // layout IDs differ for this pair.
    target.huowuJiazhiEt = (EditText) finder.findRequiredView(source, R.id.bao_xian_e_et, "field 'huowuJiazhiEt'");
    target.huowuJiazhiSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.bao_xian_e_sp, "field 'huowuJiazhiSp'");
    target.huidanNumberEt = (EditText) finder.findRequiredView(source, R.id.huidan_number_et, "field 'huidanNumberEt'");
    target.huidanFenshuEt = (EditText) finder.findRequiredView(source, R.id.huidan_fenshu_et, "field 'huidanFenshuEt'");
    target.huidanLin = (LinearLayout) finder.findRequiredView(source, R.id.huidan_lin, "field 'huidanLin'");
    target.jieSuanDanWeiSp = (Spinner) finder.findRequiredView(source, R.id.jie_suan_dan_wei_sp, "field 'jieSuanDanWeiSp'");
    target.shouFangJinBanRenEt = (EditText) finder.findRequiredView(source, R.id.shou_fang_jin_ban_ren_et, "field 'shouFangJinBanRenEt'");
    target.shouFangJinBanRenChaTv = (TextView) finder.findRequiredView(source, R.id.shou_fang_jin_ban_ren_cha_tv, "field 'shouFangJinBanRenChaTv'");
    // The RadioGroup and its two RadioButtons are bound as separate fields; no checked-change
    // listener is set on any of them in this file.
    target.songHuoZiTiRg = (RadioGroup) finder.findRequiredView(source, R.id.song_huo_zi_ti_rg, "field 'songHuoZiTiRg'");
    target.songHuoRb = (RadioButton) finder.findRequiredView(source, R.id.song_huo_rb, "field 'songHuoRb'");
    target.ziTiRb = (RadioButton) finder.findRequiredView(source, R.id.zi_ti_rb, "field 'ziTiRb'");
    target.faSoMddMoreTv = (TextView) finder.findRequiredView(source, R.id.fa_so_mdd_more_tv, "field 'faSoMddMoreTv'");
    target.fee_more_tv = (TextView) finder.findRequiredView(source, R.id.fee_more_tv, "field 'fee_more_tv'");
    target.faSoMddLin = (LinearLayout) finder.findRequiredView(source, R.id.fa_so_mdd_lin, "field 'faSoMddLin'");
    target.baoZhuangSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.bao_zhuang_sp, "field 'baoZhuangSp'");
    target.fazhanKaiZhiLin = (LinearLayout) finder.findRequiredView(source, R.id.fazhan_kai_zhi_lin, "field 'fazhanKaiZhiLin'");
    target.daozhanKaiZhiLin = (LinearLayout) finder.findRequiredView(source, R.id.daozhan_kai_zhi_lin, "field 'daozhanKaiZhiLin'");
    target.dianFuFeeLin = (LinearLayout) finder.findRequiredView(source, R.id.dian_fu_fee_lin, "field 'dianFuFeeLin'");
    target.teshuFeeLin = (LinearLayout) finder.findRequiredView(source, R.id.teshu_fee_lin, "field 'teshuFeeLin'");
    // shouHuowangDianTv reads the view with ID start_station_et as a TextView and gets no
    // listener, unlike daoZhanWangdianTv further down.
    target.shouHuowangDianTv = (TextView) finder.findRequiredView(source, R.id.start_station_et, "field 'shouHuowangDianTv'");
    target.muDiDiEt = (EditText) finder.findRequiredView(source, R.id.mu_di_di_et, "field 'muDiDiEt'");
    // Stored as a field and also wired to target.onClick, like every view whose description string
    // mentions method 'onClick'.
    view = finder.findRequiredView(source, R.id.mu_di_di_cha_tv, "field 'muDiDiChaTv' and method 'onClick'");
    target.muDiDiChaTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.shouFangSjEt = (EditText) finder.findRequiredView(source, R.id.shou_fang_sj_et, "field 'shouFangSjEt'");
    target.shoufangZuoJiEt = (EditText) finder.findRequiredView(source, R.id.shoufang_zuo_ji_et, "field 'shoufangZuoJiEt'");
    target.shoufangNameEt = (EditText) finder.findRequiredView(source, R.id.shoufang_name_et, "field 'shoufangNameEt'");
    target.jifangSjEt = (EditText) finder.findRequiredView(source, R.id.jifang_sj_et, "field 'jifangSjEt'");
    target.jifangZjEt = (EditText) finder.findRequiredView(source, R.id.jifang_zj_et, "field 'jifangZjEt'");
    target.jifangNameEt = (EditText) finder.findRequiredView(source, R.id.jifang_name_et, "field 'jifangNameEt'");
    target.zhuanZhangHuMingEt = (EditText) finder.findRequiredView(source, R.id.zhuan_zhang_hu_ming_et, "field 'zhuanZhangHuMingEt'");
    // Stored and wired to target.onClick like muDiDiChaTv. Other _cha_tv fields in this file, such
    // as huomingChaTv and jiFangNameChaTv, are stored without any listener.
    view = finder.findRequiredView(source, R.id.zhuan_zhang_hu_ming_cha_tv, "field 'zhuanZhangHuMingChaTv' and method 'onClick'");
    target.zhuanZhangHuMingChaTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.zhuanZhangKaHaoEt = (EditText) finder.findRequiredView(source, R.id.zhuan_zhang_ka_hao_et, "field 'zhuanZhangKaHaoEt'");
    target.jianShuEt = (EditText) finder.findRequiredView(source, R.id.jian_shu_et, "field 'jianShuEt'");
    target.zhongliangEt = (EditText) finder.findRequiredView(source, R.id.zhongliang_et, "field 'zhongliangEt'");
    target.yunfeiEt = (EditText) finder.findRequiredView(source, R.id.yunfei_et, "field 'yunfeiEt'");
    target.tijiEt = (EditText) finder.findRequiredView(source, R.id.tiji_et, "field 'tijiEt'");
    target.daishouEt = (EditText) finder.findRequiredView(source, R.id.daishou_et, "field 'daishouEt'");
    target.daishouTypeSp = (Spinner) finder.findRequiredView(source, R.id.daishou_type_sp, "field 'daishouTypeSp'");
    target.dianfuEt = (EditText) finder.findRequiredView(source, R.id.dianfu_et, "field 'dianfuEt'");
    target.songhuofeeEt = (EditText) finder.findRequiredView(source, R.id.songhuofee_et, "field 'songhuofeeEt'");
    target.baofeeEt = (EditText) finder.findRequiredView(source, R.id.baofee_et, "field 'baofeeEt'");
    target.daozhanzongshouEt = (EditText) finder.findRequiredView(source, R.id.daozhanzongshou_et, "field 'daozhanzongshouEt'");
    // CheckBox fields get no change listener here, so their checked state is only available by
    // reading the field.
    target.wuHuiDanCb = (CheckBox) finder.findRequiredView(source, R.id.wu_hui_dan_cb, "field 'wuHuiDanCb'");
    target.fukuanFangshiSp = (Spinner) finder.findRequiredView(source, R.id.fukuan_fangshi_sp, "field 'fukuanFangshiSp'");
    target.beizhuEt = (EditText) finder.findRequiredView(source, R.id.beizhu_et, "field 'beizhuEt'");
    target.huidanBeizhuEt = (EditText) finder.findRequiredView(source, R.id.huidan_beizhu_et, "field 'huidanBeizhuEt'");
    view = finder.findRequiredView(source, R.id.beizhu_cha_tv, "field 'beizhuChaTv' and method 'onClick'");
    target.beizhuChaTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    // saveBtn, savePrintBtn and cloceBtn route into the same target.onClick as the lookup views
    // above, so what each button does is decided inside that method, not here.
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.save_print_btn, "field 'savePrintBtn' and method 'onClick'");
    target.savePrintBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    // The ID and field both use the spelling cloce, so searches for this button must use that
    // spelling.
    view = finder.findRequiredView(source, R.id.cloce_btn, "field 'cloceBtn' and method 'onClick'");
    target.cloceBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.mddLin = (LinearLayout) finder.findRequiredView(source, R.id.mdd_lin, "field 'mddLin'");
    // The view with ID end_station_sp is cast to TextView and stored as daoZhanWangdianTv. Spinner
    // does not extend TextView, so the layout must place a TextView or subclass under this ID for
    // the cast to pass.
    view = finder.findRequiredView(source, R.id.end_station_sp, "field 'daoZhanWangdianTv' and method 'onClick'");
    target.daoZhanWangdianTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.xianfuEt = (EditText) finder.findRequiredView(source, R.id.xianfu_et, "field 'xianfuEt'");
    target.tifuEt = (EditText) finder.findRequiredView(source, R.id.tifu_et, "field 'tifuEt'");
    target.yuejieEt = (EditText) finder.findRequiredView(source, R.id.yuejie_et, "field 'yuejieEt'");
    target.huifuEt = (EditText) finder.findRequiredView(source, R.id.huifu_et, "field 'huifuEt'");
    target.daizhongkouEt = (EditText) finder.findRequiredView(source, R.id.daizhongkou_et, "field 'daizhongkouEt'");
    target.fukuanTypeLin = (LinearLayout) finder.findRequiredView(source, R.id.fukuan_type_lin, "field 'fukuanTypeLin'");
    target.shoufangAddrEt = (EditText) finder.findRequiredView(source, R.id.shoufang_addr_et, "field 'shoufangAddrEt'");
    target.ji_fang_more_tv = (TextView) finder.findRequiredView(source, R.id.ji_fang_more_tv, "field 'ji_fang_more_tv'");
    target.ji_fang_more_lin = (LinearLayout) finder.findRequiredView(source, R.id.ji_fang_more_lin, "field 'ji_fang_more_lin'");
    target.shou_fang_cha_tv = (TextView) finder.findRequiredView(source, R.id.shou_fang_cha_tv, "field 'shou_fang_cha_tv'");
    target.fa_huo_ren_et = (EditText) finder.findRequiredView(source, R.id.fa_huo_ren_et, "field 'fa_huo_ren_et'");
    target.fa_huo_ren_et_cha_tv = (TextView) finder.findRequiredView(source, R.id.fa_huo_ren_et_cha_tv, "field 'fa_huo_ren_et_cha_tv'");
    target.fa_huo_ren_sj_et = (EditText) finder.findRequiredView(source, R.id.fa_huo_ren_sj_et, "field 'fa_huo_ren_sj_et'");
    target.fa_huo_ren_addr_et = (EditText) finder.findRequiredView(source, R.id.fa_huo_ren_addr_et, "field 'fa_huo_ren_addr_et'");
    target.fa_huo_ren_sfz_et = (EditText) finder.findRequiredView(source, R.id.fa_huo_ren_sfz_et, "field 'fa_huo_ren_sfz_et'");
    target.fa_zhan_kai_zhi_et = (EditText) finder.findRequiredView(source, R.id.fa_zhan_kai_zhi_et, "field 'fa_zhan_kai_zhi_et'");
    target.dao_zhan_kai_zhi_et = (EditText) finder.findRequiredView(source, R.id.dao_zhan_kai_zhi_et, "field 'dao_zhan_kai_zhi_et'");
    target.fa_zhan_kai_zhi_sp = (AppCompatSpinner) finder.findRequiredView(source, R.id.fa_zhan_kai_zhi_sp, "field 'fa_zhan_kai_zhi_sp'");
    target.dao_zhan_kai_zhi_sp = (AppCompatSpinner) finder.findRequiredView(source, R.id.dao_zhan_kai_zhi_sp, "field 'dao_zhan_kai_zhi_sp'");
    target.yunfeiLin = (LinearLayout) finder.findRequiredView(source, R.id.yunfei_lin, "field 'yunfeiLin'");
    target.song_huo_fee_lin = (LinearLayout) finder.findRequiredView(source, R.id.song_huo_fee_lin, "field 'song_huo_fee_lin'");
    target.bao_xian_e_lin = (LinearLayout) finder.findRequiredView(source, R.id.bao_xian_e_lin, "field 'bao_xian_e_lin'");
    target.hui_kou_lin = (LinearLayout) finder.findRequiredView(source, R.id.hui_kou_lin, "field 'hui_kou_lin'");
    target.zongshou_lin = (LinearLayout) finder.findRequiredView(source, R.id.zongshou_lin, "field 'zongshou_lin'");
    // ImageView bound as a field only; no click handling is attached to it in this file.
    target.huo_hao_scan_im = (ImageView) finder.findRequiredView(source, R.id.huo_hao_scan_im, "field 'huo_hao_scan_im'");
    target.jie_suan_dan_wei_et = (EditText) finder.findRequiredView(source, R.id.jie_suan_dan_wei_et, "field 'jie_suan_dan_wei_et'");
    target.more_hm_cb = (CheckBox) finder.findRequiredView(source, R.id.more_hm_cb, "field 'more_hm_cb'");
    target.shou_dong_fee_cb = (CheckBox) finder.findRequiredView(source, R.id.shou_dong_fee_cb, "field 'shou_dong_fee_cb'");
    // From here on, views are fetched only to attach listeners and are never stored. reset
    // therefore has nothing to clear for them, and the fragment can reach them only through the
    // View passed to its handler.
    view = finder.findRequiredView(source, R.id.shou_fang_sj_shangdan_tv, "method 'onAClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Both _shangdan_tv views share onAClick and pass the clicked view, so onAClick can
          // receive either of the two.
          target.onAClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ji_fang_sj_shangdan_tv, "method 'onAClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onAClick(v);
        }
      });
    // The one listener that drops the View argument, because onYunFeiClick takes none. In this
    // file it is attached only to yunfee_tv.
    view = finder.findRequiredView(source, R.id.yunfee_tv, "method 'onYunFeiClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onYunFeiClick();
        }
      });
    // Four views with IDs ending in _cha_tv share onViewClicked, which receives the clicked view
    // to tell them apart.
    view = finder.findRequiredView(source, R.id.shou_fang_sj_cha_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shou_fang_zj_cha_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ji_fang_sj_cha_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ji_fang_zj_cha_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls each field that inject assigns, in the same order, so the fragment no longer refers to
   * views from a torn-down layout. It does not touch the views themselves, so the click listeners
   * set in inject stay attached to them. The seven listener-only views need no entry because no
   * field holds them. Between reset and the next inject, every one of these fields reads as null.
   */
  public static void reset(LaunchFragment target) {
    // Any field added to inject needs a matching line here; otherwise it keeps its old view after
    // reset.
    target.printMenuBtn = null;
    target.huiKouEt = null;
    target.zhongzhuanEt = null;
    target.shouFangSjPb = null;
    target.jiFangNameChaTv = null;
    target.ji_fang_qing_tv = null;
    target.shou_fang_qing_tv = null;
    target.taoShuEt = null;
    target.fuWuFeeEt = null;
    target.kaiHuHangSp = null;
    target.jiFangDiZhiEt = null;
    target.huomingEt = null;
    target.huomingChaTv = null;
    target.sfDiZhiLin = null;
    target.goodsListFg = null;
    target.huoMingLin = null;
    target.dan_jia_lin = null;
    target.danjiaEt = null;
    target.danjiaTypeSp = null;
    target.songHuoQuYu = null;
    target.faHuoQuYu = null;
    target.zhidanfeeEt = null;
    target.hejiyunfeiEt = null;
    target.huohaoTv = null;
    target.huohaoLin = null;
    target.huohaoTypeSp = null;
    target.songhuofeeSp = null;
    target.fujiafeeEt = null;
    target.huowuJiazhiEt = null;
    target.huowuJiazhiSp = null;
    target.huidanNumberEt = null;
    target.huidanFenshuEt = null;
    target.huidanLin = null;
    target.jieSuanDanWeiSp = null;
    target.shouFangJinBanRenEt = null;
    target.shouFangJinBanRenChaTv = null;
    target.songHuoZiTiRg = null;
    target.songHuoRb = null;
    target.ziTiRb = null;
    target.faSoMddMoreTv = null;
    target.fee_more_tv = null;
    target.faSoMddLin = null;
    target.baoZhuangSp = null;
    target.fazhanKaiZhiLin = null;
    target.daozhanKaiZhiLin = null;
    target.dianFuFeeLin = null;
    target.teshuFeeLin = null;
    target.shouHuowangDianTv = null;
    target.muDiDiEt = null;
    target.muDiDiChaTv = null;
    target.shouFangSjEt = null;
    target.shoufangZuoJiEt = null;
    target.shoufangNameEt = null;
    target.jifangSjEt = null;
    target.jifangZjEt = null;
    target.jifangNameEt = null;
    target.zhuanZhangHuMingEt = null;
    target.zhuanZhangHuMingChaTv = null;
    target.zhuanZhangKaHaoEt = null;
    target.jianShuEt = null;
    target.zhongliangEt = null;
    target.yunfeiEt = null;
    target.tijiEt = null;
    target.daishouEt = null;
    target.daishouTypeSp = null;
    target.dianfuEt = null;
    target.songhuofeeEt = null;
    target.baofeeEt = null;
    target.daozhanzongshouEt = null;
    target.wuHuiDanCb = null;
    target.fukuanFangshiSp = null;
    target.beizhuEt = null;
    target.huidanBeizhuEt = null;
    target.beizhuChaTv = null;
    target.saveBtn = null;
    target.savePrintBtn = null;
    target.cloceBtn = null;
    target.mddLin = null;
    // daoZhanWangdianTv is cleared like the plain fields. Its listener stays on the view, not on
    // the field, so nulling the field does not detach it.
    target.daoZhanWangdianTv = null;
    target.xianfuEt = null;
    target.tifuEt = null;
    target.yuejieEt = null;
    target.huifuEt = null;
    target.daizhongkouEt = null;
    target.fukuanTypeLin = null;
    target.shoufangAddrEt = null;
    target.ji_fang_more_tv = null;
    target.ji_fang_more_lin = null;
    target.shou_fang_cha_tv = null;
    target.fa_huo_ren_et = null;
    target.fa_huo_ren_et_cha_tv = null;
    target.fa_huo_ren_sj_et = null;
    target.fa_huo_ren_addr_et = null;
    target.fa_huo_ren_sfz_et = null;
    target.fa_zhan_kai_zhi_et = null;
    target.dao_zhan_kai_zhi_et = null;
    target.fa_zhan_kai_zhi_sp = null;
    target.dao_zhan_kai_zhi_sp = null;
    target.yunfeiLin = null;
    target.song_huo_fee_lin = null;
    target.bao_xian_e_lin = null;
    target.hui_kou_lin = null;
    target.zongshou_lin = null;
    target.huo_hao_scan_im = null;
    target.jie_suan_dan_wei_et = null;
    target.more_hm_cb = null;
    // Matches the last stored field in inject. The listener-only lookups that follow it there have
    // no field, so the list ends here.
    target.shou_dong_fee_cb = null;
  }
}
