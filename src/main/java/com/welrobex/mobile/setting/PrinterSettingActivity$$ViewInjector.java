/*
 * Binds the views of PrinterSettingActivity's layout to its fields and wires the save button. The
 * activity calls inject once after setting its content view, and reset when the views should be
 * released. Each lookup passes the finder a resource id and a description, which appears in the
 * error if that view is missing.
 */
package com.welrobex.mobile.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class PrinterSettingActivity$$ViewInjector {
  /**
   * Finds each required view in source and casts it to the field's type. A missing id makes
   * findRequiredView throw, and a view of another type fails the cast, so the layout must contain
   * all twelve ids plus save_btn.
   */
  public static void inject(ButterKnife.Finder finder, final PrinterSettingActivity target, Object source) {
    target.btTuoyundanRv = (RecyclerView) finder.findRequiredView(source, R.id.bt_tuoyundan_rv, "field 'btTuoyundanRv'");
    target.btBiaoqianRv = (RecyclerView) finder.findRequiredView(source, R.id.bt_biaoqian_rv, "field 'btBiaoqianRv'");
    target.tuoyundanNumEt = (EditText) finder.findRequiredView(source, R.id.tuoyundan_num_et, "field 'tuoyundanNumEt'");
    target.biaoqianNumEt = (EditText) finder.findRequiredView(source, R.id.biaoqian_num_et, "field 'biaoqianNumEt'");
    target.text = (TextView) finder.findRequiredView(source, R.id.text, "field 'text'");
    target.printerTypeSp = (Spinner) finder.findRequiredView(source, R.id.printer_type_sp, "field 'printerTypeSp'");
    target.yundanSelectDevice = (TextView) finder.findRequiredView(source, R.id.yundan_select_device, "field 'yundanSelectDevice'");
    target.biaoqianSelectDevice = (TextView) finder.findRequiredView(source, R.id.biaoqian_select_device, "field 'biaoqianSelectDevice'");
    target.useBiaoqianzhiPrintYundanCb = (CheckBox) finder.findRequiredView(source, R.id.use_biaoqianzhi_print_yundan_cb, "field 'useBiaoqianzhiPrintYundanCb'");
    target.use58SizePrintXiaoPiao = (CheckBox) finder.findRequiredView(source, R.id.use_58_size_print_xiao_piao, "field 'use58SizePrintXiaoPiao'");
    target.bqTypeSp = (Spinner) finder.findRequiredView(source, R.id.bq_type_sp, "field 'bqTypeSp'");
    target.use58SizePrintBqXiaoPiao = (CheckBox) finder.findRequiredView(source, R.id.use_58_size_print_bq_xiao_piao, "field 'use58SizePrintBqXiaoPiao'");
    // The save button gets a plain click listener that forwards to the activity's no-argument
    // onClick and ignores which view was clicked.
    finder.findRequiredView(source, R.id.save_btn, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Clears every field set by inject so the activity keeps no view references; the save button's
   * listener stays attached to its view.
   */
  public static void reset(PrinterSettingActivity target) {
    target.btTuoyundanRv = null;
    target.btBiaoqianRv = null;
    target.tuoyundanNumEt = null;
    target.biaoqianNumEt = null;
    target.text = null;
    target.printerTypeSp = null;
    target.yundanSelectDevice = null;
    target.biaoqianSelectDevice = null;
    target.useBiaoqianzhiPrintYundanCb = null;
    target.use58SizePrintXiaoPiao = null;
    target.bqTypeSp = null;
    target.use58SizePrintBqXiaoPiao = null;
  }
}
