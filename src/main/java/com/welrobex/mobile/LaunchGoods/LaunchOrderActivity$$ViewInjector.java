/*
 * Binds the views of a LaunchOrderActivity layout to fields on that activity and attaches click
 * listeners that forward to its handler methods. inject looks up each view by resource id through
 * the ButterKnife Finder, casts it to the field's declared widget type and stores it on the
 * target. Fifteen views also get a listener that calls onClick, onAClick or onYunFeiClick on the
 * same target. reset nulls every field that inject assigned, so the target's fields are the only
 * state the two methods share. inject needs the views for these ids to already exist in source,
 * and reset only makes sense after inject.
 */
package com.welrobex.mobile.LaunchGoods;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class LaunchOrderActivity$$ViewInjector {
    /**
     * Runs top to bottom with no branches, so each lookup either succeeds or ends the whole
     * injection. findRequiredView throws when source holds no view with the id, and the quoted
     * description goes into its message. A cast throws ClassCastException when the layout's widget
     * is not an instance of the field's type. Fields assigned before such a failure keep their
     * views, and later ones stay unset. target is final because the anonymous listeners below
     * capture it.
     */
    public static void inject(ButterKnife.Finder finder, final LaunchOrderActivity target, Object source) {
        // The shared local view is reused for each view that needs both a field and a listener, so
        // the listener goes on the same object that was just stored in the field.
        View view = finder.findRequiredView(source, R.id.print_menu_btn, "field 'printMenuBtn' and method 'onClick'");
        target.printMenuBtn = (Button) view;
        // Each anonymous listener keeps a reference to target and passes the tapped view along, so
        // the activity's single onClick(View) learns which of its many views was clicked.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        // Field-only bindings follow. Each lookup result must be an instance of the field's
        // declared type; a layout change to another widget class makes inject throw at this point.
        target.huiKouEt = (EditText) finder.findRequiredView(source, R.id.hui_kou_et, "field 'huiKouEt'");
        target.zhongzhuanEt = (EditText) finder.findRequiredView(source, R.id.zhongzhuan_et, "field 'zhongzhuanEt'");
        // shouFangSjPb is cast to ProgressBar, so shou_fang_sj_pb must be a ProgressBar or a
        // subclass of it.
        target.shouFangSjPb = (ProgressBar) finder.findRequiredView(source, R.id.shou_fang_sj_pb, "field 'shouFangSjPb'");
        target.jiFangNameChaTv = (TextView) finder.findRequiredView(source, R.id.ji_fang_name_cha_tv, "field 'jiFangNameChaTv'");
        target.taoShuEt = (EditText) finder.findRequiredView(source, R.id.tao_shu_et, "field 'taoShuEt'");
        target.fuWuFeeEt = (TextView) finder.findRequiredView(source, R.id.fu_wu_fee_et, "field 'fuWuFeeEt'");
        // kaiHuHangEt holds a Spinner found under kai_hu_hang_et_sp. The field name and the id
        // differ, so search by id when editing the layout for this binding.
        target.kaiHuHangEt = (Spinner) finder.findRequiredView(source, R.id.kai_hu_hang_et_sp, "field 'kaiHuHangEt'");
        target.jiFangDiZhiEt = (EditText) finder.findRequiredView(source, R.id.ji_fang_di_zhi_et, "field 'jiFangDiZhiEt'");
        target.huomingEt = (EditText) finder.findRequiredView(source, R.id.huoming_et, "field 'huomingEt'");
        target.huomingChaTv = (TextView) finder.findRequiredView(source, R.id.huoming_cha_tv, "field 'huomingChaTv'");
        target.songHuoQuYu = (Spinner) finder.findRequiredView(source, R.id.song_huo_qu_yu, "field 'songHuoQuYu'");
        target.zhidanfeeEt = (TextView) finder.findRequiredView(source, R.id.zhidanfee_et, "field 'zhidanfeeEt'");
        target.xinXiFeeEt = (TextView) finder.findRequiredView(source, R.id.xin_xi_fee_et, "field 'xinXiFeeEt'");
        target.baoZhuangSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.bao_zhuang_sp, "field 'baoZhuangSp'");
        target.hejiyunfeiEt = (EditText) finder.findRequiredView(source, R.id.hejiyunfei_et, "field 'hejiyunfeiEt'");
        // getOrderInfoBtn forwards to the no-argument onClick(), a different overload from the
        // onClick(View) used by the other buttons, so this handler receives no view.
        view = finder.findRequiredView(source, R.id.get_order_info_btn, "field 'getOrderInfoBtn' and method 'onClick'");
        target.getOrderInfoBtn = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick();
            }
        });
        target.riqiTv = (TextView) finder.findRequiredView(source, R.id.riqi_tv, "field 'riqiTv'");
        target.riqiLin = (LinearLayout) finder.findRequiredView(source, R.id.riqi_lin, "field 'riqiLin'");
        // huohaoTv is cast to EditText, so the huohao_tv view must be an EditText despite the Tv
        // suffix.
        target.huohaoTv = (EditText) finder.findRequiredView(source, R.id.huohao_tv, "field 'huohaoTv'");
        target.huohaoLin = (LinearLayout) finder.findRequiredView(source, R.id.huohao_lin, "field 'huohaoLin'");
        target.huohaoSp = (Spinner) finder.findRequiredView(source, R.id.huohao_sp, "field 'huohaoSp'");
        target.songhuofeeSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.songhuofee_sp, "field 'songhuofeeSp'");
        target.daozhanFujiaTv = (TextView) finder.findRequiredView(source, R.id.daozhan_fujia_tv, "field 'daozhanFujiaTv'");
        target.fujiafeeEt = (EditText) finder.findRequiredView(source, R.id.fujiafee_et, "field 'fujiafeeEt'");
        // huowuJiazhiEt and huowuJiazhiSp are read from bao_xian_e_et and bao_xian_e_sp, whose
        // names differ from the fields. Renaming either the id or the field means updating this
        // line and the matching line in reset.
        target.huowuJiazhiEt = (EditText) finder.findRequiredView(source, R.id.bao_xian_e_et, "field 'huowuJiazhiEt'");
        target.huowuJiazhiSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.bao_xian_e_sp, "field 'huowuJiazhiSp'");
        target.huidanNumberEt = (EditText) finder.findRequiredView(source, R.id.huidan_number_et, "field 'huidanNumberEt'");
        target.huidanFenshuEt = (EditText) finder.findRequiredView(source, R.id.huidan_fenshu_et, "field 'huidanFenshuEt'");
        target.huidanLin = (LinearLayout) finder.findRequiredView(source, R.id.huidan_lin, "field 'huidanLin'");
        // shouHuowangDianTv is a TextView read from start_station_et and gets no listener, unlike
        // the end-station views bound below.
        target.shouHuowangDianTv = (TextView) finder.findRequiredView(source, R.id.start_station_et, "field 'shouHuowangDianTv'");
        // daoZhanWangDianMoreTv and daoZhanWangdianTv, bound from end_station_sp further down,
        // both forward to onClick(View). The handler therefore receives two distinct views tied to
        // the end station.
        view = finder.findRequiredView(source, R.id.end_station_more_tv, "field 'daoZhanWangDianMoreTv' and method 'onClick'");
        target.daoZhanWangDianMoreTv = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        target.muDiDiEt = (EditText) finder.findRequiredView(source, R.id.mu_di_di_et, "field 'muDiDiEt'");
        view = finder.findRequiredView(source, R.id.mu_di_di_cha_tv, "field 'muDiDiChaTv' and method 'onClick'");
        target.muDiDiChaTv = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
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
        view = finder.findRequiredView(source, R.id.zhuan_zhang_hu_ming_cha_tv, "field 'zhuanZhangHuMingChaTv' and method 'onClick'");
        target.zhuanZhangHuMingChaTv = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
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
        target.wuHuiDanCb = (CheckBox) finder.findRequiredView(source, R.id.wu_hui_dan_cb, "field 'wuHuiDanCb'");
        target.songHuoCb = (CheckBox) finder.findRequiredView(source, R.id.song_huo_cb, "field 'songHuoCb'");
        target.fukuanFangshiSp = (Spinner) finder.findRequiredView(source, R.id.fukuan_fangshi_sp, "field 'fukuanFangshiSp'");
        target.beizhuEt = (EditText) finder.findRequiredView(source, R.id.beizhu_et, "field 'beizhuEt'");
        target.huidanBeizhuEt = (EditText) finder.findRequiredView(source, R.id.huidan_beizhu_et, "field 'huidanBeizhuEt'");
        view = finder.findRequiredView(source, R.id.beizhu_cha_tv, "field 'beizhuChaTv' and method 'onClick'");
        target.beizhuChaTv = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.save_print_btn, "field 'savePrintBtn' and method 'onClick'");
        target.savePrintBtn = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cloce_btn, "field 'cloceBtn' and method 'onClick'");
        target.cloceBtn = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        // zuoFeiBtn is the only field-bound view routed to onAClick(View). The view-only bindings
        // for daYinYunDan_btn, danYinBiaoQian_Btn and ji_fang_sj_shangdan_tv use the same handler,
        // so onAClick receives clicks from four ids.
        view = finder.findRequiredView(source, R.id.zuofei_btn, "field 'zuoFeiBtn' and method 'onAClick'");
        target.zuoFeiBtn = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onAClick(v);
            }
        });
        target.mddLin = (LinearLayout) finder.findRequiredView(source, R.id.mdd_lin, "field 'mddLin'");
        // end_station_sp is cast to TextView despite the id's suffix. A Spinner in the layout
        // would fail this cast, because Spinner is not a TextView.
        view = finder.findRequiredView(source, R.id.end_station_sp, "field 'daoZhanWangdianTv' and method 'onClick'");
        target.daoZhanWangdianTv = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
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
        target.shouFangJinBanRenChaTv = (TextView) finder.findRequiredView(source, R.id.shou_fang_jin_ban_ren_cha_tv, "field 'shouFangJinBanRenChaTv'");
        target.shouFangJinBanRenEt = (EditText) finder.findRequiredView(source, R.id.shou_fang_jin_ban_ren_et, "field 'shouFangJinBanRenEt'");
        target.shou_fang_cha_tv = (TextView) finder.findRequiredView(source, R.id.shou_fang_cha_tv, "field 'shou_fang_cha_tv'");
        target.shou_fang_sj_cha_tv = (TextView) finder.findRequiredView(source, R.id.shou_fang_sj_cha_tv, "field 'shou_fang_sj_cha_tv'");
        // goodsListFg is bound as a FrameLayout container. Nothing in this class adds content to
        // it.
        target.goodsListFg = (FrameLayout) finder.findRequiredView(source, R.id.goods_list_fg, "field 'goodsListFg'");
        target.huoMingLin = (LinearLayout) finder.findRequiredView(source, R.id.huo_ming_lin, "field 'huoMingLin'");
        target.dan_jia_lin = (LinearLayout) finder.findRequiredView(source, R.id.dan_jia_lin, "field 'dan_jia_lin'");
        target.danjiaEt = (EditText) finder.findRequiredView(source, R.id.danjia_et, "field 'danjiaEt'");
        target.danjiaTypeSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.danjia_type_sp, "field 'danjiaTypeSp'");
        target.faHuoQuYu = (Spinner) finder.findRequiredView(source, R.id.fa_huo_qu_yu, "field 'faHuoQuYu'");
        // The single view at fa_huo_ren_et is stored in two fields. The casts to EditText and then
        // to TextView both pass because EditText extends TextView. fa_huo_ren_et and
        // fa_huo_ren_et_cha_tv therefore refer to one widget, and text set through either field
        // shows in the same place. The description names both fields, so a missing id reports
        // both.
        view = finder.findRequiredView(source, R.id.fa_huo_ren_et, "field 'fa_huo_ren_et' and field 'fa_huo_ren_et_cha_tv'");
        target.fa_huo_ren_et = (EditText) view;
        target.fa_huo_ren_et_cha_tv = (TextView) view;
        target.fa_huo_ren_sj_et = (EditText) finder.findRequiredView(source, R.id.fa_huo_ren_sj_et, "field 'fa_huo_ren_sj_et'");
        // fa_huo_ren_sj_cha_tv, unlike fa_huo_ren_et_cha_tv, has its own id, so it is a separate
        // widget from fa_huo_ren_sj_et.
        target.fa_huo_ren_sj_cha_tv = (TextView) finder.findRequiredView(source, R.id.fa_huo_ren_sj_cha_tv, "field 'fa_huo_ren_sj_cha_tv'");
        target.fa_huo_ren_zuo_ji_et = (EditText) finder.findRequiredView(source, R.id.fa_huo_ren_zuo_ji_et, "field 'fa_huo_ren_zuo_ji_et'");
        target.fa_huo_ren_zj_cha_tv = (TextView) finder.findRequiredView(source, R.id.fa_huo_ren_zj_cha_tv, "field 'fa_huo_ren_zj_cha_tv'");
        target.fa_huo_ren_addr_et = (EditText) finder.findRequiredView(source, R.id.fa_huo_ren_addr_et, "field 'fa_huo_ren_addr_et'");
        target.fa_huo_ren_sfz_et = (EditText) finder.findRequiredView(source, R.id.fa_huo_ren_sfz_et, "field 'fa_huo_ren_sfz_et'");
        target.fa_zhan_kai_zhi_et = (EditText) finder.findRequiredView(source, R.id.fa_zhan_kai_zhi_et, "field 'fa_zhan_kai_zhi_et'");
        target.dao_zhan_kai_zhi_et = (EditText) finder.findRequiredView(source, R.id.dao_zhan_kai_zhi_et, "field 'dao_zhan_kai_zhi_et'");
        target.fa_zhan_kai_zhi_sp = (AppCompatSpinner) finder.findRequiredView(source, R.id.fa_zhan_kai_zhi_sp, "field 'fa_zhan_kai_zhi_sp'");
        target.dao_zhan_kai_zhi_sp = (AppCompatSpinner) finder.findRequiredView(source, R.id.dao_zhan_kai_zhi_sp, "field 'dao_zhan_kai_zhi_sp'");
        target.jieSuanDanWeiSp = (Spinner) finder.findRequiredView(source, R.id.jie_suan_dan_wei_sp, "field 'jieSuanDanWeiSp'");
        target.yunfeiLin = (LinearLayout) finder.findRequiredView(source, R.id.yunfei_lin, "field 'yunfeiLin'");
        target.song_huo_fee_lin = (LinearLayout) finder.findRequiredView(source, R.id.song_huo_fee_lin, "field 'song_huo_fee_lin'");
        target.bao_xian_e_lin = (LinearLayout) finder.findRequiredView(source, R.id.bao_xian_e_lin, "field 'bao_xian_e_lin'");
        target.hui_kou_lin = (LinearLayout) finder.findRequiredView(source, R.id.hui_kou_lin, "field 'hui_kou_lin'");
        target.zongshou_lin = (LinearLayout) finder.findRequiredView(source, R.id.zongshou_lin, "field 'zongshou_lin'");
        // shou_dong_fee_cb is the third CheckBox bound here, after wuHuiDanCb and songHuoCb. It
        // gets no listener, so toggling it triggers none of the activity's handlers through this
        // class.
        target.shou_dong_fee_cb = (CheckBox) finder.findRequiredView(source, R.id.shou_dong_fee_cb, "field 'shou_dong_fee_cb'");
        target.ji_fang_qing_tv = (TextView) finder.findRequiredView(source, R.id.ji_fang_qing_tv, "field 'ji_fang_qing_tv'");
        target.shou_fang_qing_tv = (TextView) finder.findRequiredView(source, R.id.shou_fang_qing_tv, "field 'shou_fang_qing_tv'");
        // The last four lookups attach only a listener and store no field, so reset has nothing to
        // clear for them. Three of them pass the clicked view to onAClick(View), which is the only
        // way the activity sees them.
        finder.findRequiredView(source, R.id.daYinYunDan_btn, "method 'onAClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onAClick(v);
            }
        });
        finder.findRequiredView(source, R.id.danYinBiaoQian_Btn, "method 'onAClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onAClick(v);
            }
        });
        finder.findRequiredView(source, R.id.ji_fang_sj_shangdan_tv, "method 'onAClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onAClick(v);
            }
        });
        // yunfee_tv is the only view wired to onYunFeiClick(). That handler takes no arguments, so
        // it does not receive the clicked view.
        finder.findRequiredView(source, R.id.yunfee_tv, "method 'onYunFeiClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onYunFeiClick();
            }
        });
    }

    /**
     * Undoes the field side of inject by nulling each field that inject assigned, so the target no
     * longer references the layout's widgets through them. The click listeners attached by inject
     * are not touched and still hold target. A handler reached through one of them after reset
     * would find these fields null.
     */
    public static void reset(LaunchOrderActivity target) {
        // The order mirrors inject, so the two lists can be compared line by line when a binding
        // is added or removed. A field added to inject but not here keeps its view after reset.
        target.printMenuBtn = null;
        target.huiKouEt = null;
        target.zhongzhuanEt = null;
        target.shouFangSjPb = null;
        target.jiFangNameChaTv = null;
        target.taoShuEt = null;
        target.fuWuFeeEt = null;
        target.kaiHuHangEt = null;
        target.jiFangDiZhiEt = null;
        target.huomingEt = null;
        target.huomingChaTv = null;
        target.songHuoQuYu = null;
        target.zhidanfeeEt = null;
        target.xinXiFeeEt = null;
        target.baoZhuangSp = null;
        target.hejiyunfeiEt = null;
        target.getOrderInfoBtn = null;
        target.riqiTv = null;
        target.riqiLin = null;
        target.huohaoTv = null;
        target.huohaoLin = null;
        target.huohaoSp = null;
        target.songhuofeeSp = null;
        target.daozhanFujiaTv = null;
        target.fujiafeeEt = null;
        target.huowuJiazhiEt = null;
        target.huowuJiazhiSp = null;
        target.huidanNumberEt = null;
        target.huidanFenshuEt = null;
        target.huidanLin = null;
        target.shouHuowangDianTv = null;
        target.daoZhanWangDianMoreTv = null;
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
        target.songHuoCb = null;
        target.fukuanFangshiSp = null;
        target.beizhuEt = null;
        target.huidanBeizhuEt = null;
        target.beizhuChaTv = null;
        target.saveBtn = null;
        target.savePrintBtn = null;
        target.cloceBtn = null;
        target.zuoFeiBtn = null;
        target.mddLin = null;
        target.daoZhanWangdianTv = null;
        target.xianfuEt = null;
        target.tifuEt = null;
        target.yuejieEt = null;
        target.huifuEt = null;
        target.daizhongkouEt = null;
        target.fukuanTypeLin = null;
        target.shoufangAddrEt = null;
        target.shouFangJinBanRenChaTv = null;
        target.shouFangJinBanRenEt = null;
        target.shou_fang_cha_tv = null;
        target.shou_fang_sj_cha_tv = null;
        target.goodsListFg = null;
        target.huoMingLin = null;
        target.dan_jia_lin = null;
        target.danjiaEt = null;
        target.danjiaTypeSp = null;
        target.faHuoQuYu = null;
        // fa_huo_ren_et and fa_huo_ren_et_cha_tv were given the same view, so both must be nulled
        // before target drops every field reference to that widget.
        target.fa_huo_ren_et = null;
        target.fa_huo_ren_et_cha_tv = null;
        target.fa_huo_ren_sj_et = null;
        target.fa_huo_ren_sj_cha_tv = null;
        target.fa_huo_ren_zuo_ji_et = null;
        target.fa_huo_ren_zj_cha_tv = null;
        target.fa_huo_ren_addr_et = null;
        target.fa_huo_ren_sfz_et = null;
        target.fa_zhan_kai_zhi_et = null;
        target.dao_zhan_kai_zhi_et = null;
        target.fa_zhan_kai_zhi_sp = null;
        target.dao_zhan_kai_zhi_sp = null;
        target.jieSuanDanWeiSp = null;
        target.yunfeiLin = null;
        target.song_huo_fee_lin = null;
        target.bao_xian_e_lin = null;
        target.hui_kou_lin = null;
        target.zongshou_lin = null;
        target.shou_dong_fee_cb = null;
        target.ji_fang_qing_tv = null;
        // shou_fang_qing_tv is the last field inject assigns, so the list ends here. The four
        // view-only bindings have no field to clear.
        target.shou_fang_qing_tv = null;
    }
}
