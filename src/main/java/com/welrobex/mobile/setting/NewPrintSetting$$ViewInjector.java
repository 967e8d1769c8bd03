/*
 * Binds the print settings screen for NewPrintSetting. inject casts ten required views into the
 * activity's fields, and it gives nine row containers a listener that forwards the tapped view to
 * onViewClicked. All nine rows share that one method, so the activity tells them apart by view id,
 * and only yd_printer_lin triggers an action there. reset nulls the ten fields and leaves the
 * listeners in place.
 */
package com.welrobex.mobile.setting;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class NewPrintSetting$$ViewInjector {
  /**
   * Lookups run in order. The first id missing from the layout throws, which leaves the earlier
   * fields already set and no listeners attached.
   */
  public static void inject(ButterKnife.Finder finder, final com.welrobex.mobile.setting.NewPrintSetting target, Object source) {
    target.mytoolbar = (Toolbar) finder.findRequiredView(source, R.id.mytoolbar, "field 'mytoolbar'");
    target.ydPrinterTv = (TextView) finder.findRequiredView(source, R.id.yd_printer_tv, "field 'ydPrinterTv'");
    // The cast requires the inflated view at this id to be an AppCompatSpinner; any other view
    // type throws ClassCastException here.
    target.ydPrinterTypeSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.yd_printer_type_sp, "field 'ydPrinterTypeSp'");
    target.ydPrinterEt = (EditText) finder.findRequiredView(source, R.id.yd_printer_et, "field 'ydPrinterEt'");
    // Both yd switches and bqPrintSw are android.widget.Switch, so the views at these ids must be
    // that class or a subclass.
    target.ydPrinter58Sw = (Switch) finder.findRequiredView(source, R.id.yd_printer_58_sw, "field 'ydPrinter58Sw'");
    target.ydPrinterUseBiaoqianSw = (Switch) finder.findRequiredView(source, R.id.yd_printer_use_biaoqian_sw, "field 'ydPrinterUseBiaoqianSw'");
    target.bqPrintTv = (TextView) finder.findRequiredView(source, R.id.bq_print_tv, "field 'bqPrintTv'");
    target.bqPrintEt = (EditText) finder.findRequiredView(source, R.id.bq_print_et, "field 'bqPrintEt'");
    target.bqPrintSw = (Switch) finder.findRequiredView(source, R.id.bq_print_sw, "field 'bqPrintSw'");
    target.bqPrintTypeSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.bq_print_type_sp, "field 'bqPrintTypeSp'");
    // yd_printer_lin is the row NewPrintSetting acts on, by opening BtSelectActivity. The rows
    // registered after it reach the same method but fall to its default branch.
    finder.findRequiredView(source, R.id.yd_printer_lin, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.yd_printer_type_lin, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onViewClicked(view);
        }
      });
    // Listeners sit on the row containers with _lin ids rather than on the EditText or Switch
    // fields bound above.
    finder.findRequiredView(source, R.id.yd_printer_num_lin, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.yd_printer_58_lin, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.yd_printer_use_biaoqian_lin, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.bq_print_lin, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.bq_print_type_lin, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.bq_print_num_lin, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onViewClicked(view);
        }
      });
    // bq_print_use58_lin has no matching field bound above; only its click is wired.
    finder.findRequiredView(source, R.id.bq_print_use58_lin, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onViewClicked(view);
        }
      });
  }

  /**
   * Nulling the fields drops the activity's references to the views. The listeners created in
   * inject still hold the target activity.
   */
  public static void reset(com.welrobex.mobile.setting.NewPrintSetting target) {
    target.mytoolbar = null;
    target.ydPrinterTv = null;
    target.ydPrinterTypeSp = null;
    target.ydPrinterEt = null;
    target.ydPrinter58Sw = null;
    target.ydPrinterUseBiaoqianSw = null;
    target.bqPrintTv = null;
    target.bqPrintEt = null;
    target.bqPrintSw = null;
    target.bqPrintTypeSp = null;
  }
}
