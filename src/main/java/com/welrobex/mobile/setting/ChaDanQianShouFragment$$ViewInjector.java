/*
 * Binds the views of the fragment's inflated layout to its fields and connects click listeners to
 * its handler methods. inject must run after the layout is inflated, with the root view as source.
 * reset clears every field that inject assigned, so the fragment holds no views once its view is
 * gone. Views that only need a listener (search, reset and the two clear buttons) are looked up
 * but not stored.
 */
package com.welrobex.mobile.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;
import com.welrobex.mobile.component.RightPicClickEditText;

public class ChaDanQianShouFragment$$ViewInjector {
  /**
   * findRequiredView looks up each id under source, and the quoted text names the field or method
   * in ButterKnife's error when the id is missing. Each cast fails at runtime if the layout
   * declares a different widget type.
   */
  public static void inject(ButterKnife.Finder finder, final ChaDanQianShouFragment target, Object source) {
    View view;
    target.multiBar = (LinearLayout) finder.findRequiredView(source, R.id.multi_bar, "field 'multiBar'");
    target.allSelectBtn = (CheckBox) finder.findRequiredView(source, R.id.all_select_btn, "field 'allSelectBtn'");
    target.all_select_tv = (TextView) finder.findRequiredView(source, R.id.all_select_tv, "field 'all_select_tv'");
    // The one local variable is reused. Each view that needs both a field and a listener is stored
    // first, then given its listener.
    view = finder.findRequiredView(source, R.id.ti_huo_btn, "field 'tiHuoBtn' and method 'onViewClicked'");
    target.tiHuoBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // onViewClicked takes no argument, so the clicked view is dropped here.
          target.onViewClicked();
        }
      });
    target.typeSp = (Spinner) finder.findRequiredView(source, R.id.type_sp, "field 'typeSp'");
    target.inputEt = (RightPicClickEditText) finder.findRequiredView(source, R.id.input_et, "field 'inputEt'");
    target.contentTv = (RecyclerView) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.start_date_et, "field 'startDateEt' and method 'onClick'");
    target.startDateEt = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Both date fields call the same onClick(View), which tells them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_date_et, "field 'endDateEt' and method 'onClick'");
    target.endDateEt = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.infoTv = (TextView) finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
    target.riqiTypeSp = (Spinner) finder.findRequiredView(source, R.id.riqi_type_sp, "field 'riqiTypeSp'");
    target.scan_sp = (Spinner) finder.findRequiredView(source, R.id.scan_sp, "field 'scan_sp'");
    target.shenhe_type_sp = (Spinner) finder.findRequiredView(source, R.id.shenhe_type_sp, "field 'shenhe_type_sp'");
    target.moreBtn = (ImageButton) finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn'");
    target.moreLin = (LinearLayout) finder.findRequiredView(source, R.id.more_lin, "field 'moreLin'");
    target.shenhe_lin = (LinearLayout) finder.findRequiredView(source, R.id.shenhe_lin, "field 'shenhe_lin'");
    target.scan_lin = (LinearLayout) finder.findRequiredView(source, R.id.scan_lin, "field 'scan_lin'");
    target.scan_group = (LinearLayout) finder.findRequiredView(source, R.id.scan_group, "field 'scan_group'");
    target.people_type_sp = (Spinner) finder.findRequiredView(source, R.id.people_type_sp, "field 'people_type_sp'");
    target.user_name_sp = (Spinner) finder.findRequiredView(source, R.id.user_name_sp, "field 'user_name_sp'");
    target.people_type_cb = (CheckBox) finder.findRequiredView(source, R.id.people_type_cb, "field 'people_type_cb'");
    // This is the no-argument onClick overload, not onClick(View), so the search button runs a
    // plain reload.
    view = finder.findRequiredView(source, R.id.search_button, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.reset_btn, "method 'onresetBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onresetBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.clear_start_date, "method 'onClearClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Both clear buttons share onClearClick(View), which picks the date field to reset by
          // the view's id.
          target.onClearClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clear_end_date, "method 'onClearClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClearClick(p0);
        }
      });
  }

  /**
   * Listeners stay attached to the views. Only the fragment's references are cleared, and the
   * fragment calls this from onDestroyView.
   */
  public static void reset(ChaDanQianShouFragment target) {
    target.multiBar = null;
    target.allSelectBtn = null;
    target.all_select_tv = null;
    target.tiHuoBtn = null;
    target.typeSp = null;
    target.inputEt = null;
    target.contentTv = null;
    target.startDateEt = null;
    target.endDateEt = null;
    target.infoTv = null;
    target.riqiTypeSp = null;
    target.scan_sp = null;
    target.shenhe_type_sp = null;
    target.moreBtn = null;
    target.moreLin = null;
    target.shenhe_lin = null;
    target.scan_lin = null;
    target.scan_group = null;
    target.people_type_sp = null;
    target.user_name_sp = null;
    target.people_type_cb = null;
  }
}
