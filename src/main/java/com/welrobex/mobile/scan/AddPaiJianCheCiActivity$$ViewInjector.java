/*
 * Binds the activity's view fields to views looked up by resource id in a given source, and wires
 * the two clickable text views so their clicks reach the activity's single click handler. inject
 * must run after the layout is set, because every lookup is required. reset clears the same ten
 * fields.
 */
package com.welrobex.mobile.scan;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class AddPaiJianCheCiActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error naming the field when the id is absent, so a
   * layout missing any of these views stops injection at that lookup. The description string only
   * feeds that message.
   */
  public static void inject(ButterKnife.Finder finder, final AddPaiJianCheCiActivity target, Object source) {
    target.titleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // Both time_tv and dao_da_tv share onViewClicked, which tells them apart by the clicked view's
    // id.
    View view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.dao_da_tv, "field 'daoDaTv' and method 'onViewClicked'");
    target.daoDaTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.daoDaTypeSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.dao_da_type_sp, "field 'daoDaTypeSp'");
    target.beizhuEt = (EditText) finder.findRequiredView(source, R.id.beizhu_et, "field 'beizhuEt'");
    target.jinBanRenSp = (Spinner) finder.findRequiredView(source, R.id.jin_ban_ren_sp, "field 'jinBanRenSp'");
    target.siji_et = (EditText) finder.findRequiredView(source, R.id.siji_et, "field 'siji_et'");
    target.chehaoEt = (EditText) finder.findRequiredView(source, R.id.chehao_et, "field 'chehaoEt'");
    target.chengYunHaoSp = (Spinner) finder.findRequiredView(source, R.id.cheng_yun_hao_sp, "field 'chengYunHaoSp'");
  }

  /**
   * Drops every reference set by inject, so the activity no longer holds its views.
   */
  public static void reset(AddPaiJianCheCiActivity target) {
    target.titleTv = null;
    target.toolbar = null;
    target.timeTv = null;
    target.daoDaTv = null;
    target.daoDaTypeSp = null;
    target.beizhuEt = null;
    target.jinBanRenSp = null;
    target.siji_et = null;
    target.chehaoEt = null;
    target.chengYunHaoSp = null;
  }
}
