/*
 * Binds the search screen's views and click handlers. inject finds each required view by resource
 * id in source through the Finder, stores it in a field of the target activity, and attaches click
 * listeners that forward to the target's onClick, onPageClick or onClearClick methods. reset sets
 * the same fields back to null. inject must therefore run before any of these fields is read, and
 * the target should not use them after reset.
 */
package com.welrobex.mobile.setting;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class SearchActivity$$ViewInjector {
  /**
   * Each findRequiredView call carries a description naming the field or method it serves, and the
   * required lookup fails with that description when the id is not found in source. The single
   * view variable is reused for every view that also gets a listener.
   */
  public static void inject(final ButterKnife.Finder finder, final com.welrobex.mobile.setting.SearchActivity target, Object source) {
    View view;
    target.typeSp = (Spinner) finder.findRequiredView(source, R.id.type_sp, "field 'typeSp'");
    target.inputEt = (EditText) finder.findRequiredView(source, R.id.input_et, "field 'inputEt'");
    target.contentTv = (RecyclerView) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    // The start and end date views each get a field and a listener that passes the clicked view
    // along, so the target's onClick(View) can tell them apart by id.
    view = finder.findRequiredView(source, R.id.start_date_et, "field 'startDateEt' and method 'onClick'");
    target.startDateEt = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_date_et, "field 'endDateEt' and method 'onClick'");
    target.endDateEt = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.infoTv = (TextView) finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
    target.qianshouTypeSp = (AppCompatSpinner) finder.findRequiredView(source, R.id.qianshou_type_sp, "field 'qianshouTypeSp'");
    target.huomingListTitle = (TextView) finder.findRequiredView(source, R.id.huoming_list_title, "field 'huomingListTitle'");
    target.beizhuListTitleTv = (TextView) finder.findRequiredView(source, R.id.beizhu_list_title_tv, "field 'beizhuListTitleTv'");
    target.riqiTypeSp = (Spinner) finder.findRequiredView(source, R.id.riqi_type_sp, "field 'riqiTypeSp'");
    target.moreBtn = (Button) finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn'");
    target.moreLin = (LinearLayout) finder.findRequiredView(source, R.id.more_lin, "field 'moreLin'");
    // The search button has no field. Its listener calls the no-argument onClick, which is a
    // different overload from the one the date views use.
    view = finder.findRequiredView(source, R.id.search_button, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick();
        }
      });
    // All four paging buttons share onPageClick, which switches on the clicked view's id to choose
    // the stored URL.
    view = finder.findRequiredView(source, R.id.first_page, "method 'onPageClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onPageClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.up_page, "method 'onPageClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onPageClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.down_page, "method 'onPageClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onPageClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.last_page, "method 'onPageClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onPageClick(p0);
        }
      });
    // Both clear buttons share onClearClick in the same way, and it also switches on the view id.
    view = finder.findRequiredView(source, R.id.clear_start_date, "method 'onClearClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClearClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clear_end_date, "method 'onClearClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClearClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here. The listeners set in inject stay attached to the views, and
   * the search, paging and clear buttons have no field to clear.
   */
  public static void reset(com.welrobex.mobile.setting.SearchActivity target) {
    target.typeSp = null;
    target.inputEt = null;
    target.contentTv = null;
    target.startDateEt = null;
    target.endDateEt = null;
    target.infoTv = null;
    target.qianshouTypeSp = null;
    target.huomingListTitle = null;
    target.beizhuListTitleTv = null;
    target.riqiTypeSp = null;
    target.moreBtn = null;
    target.moreLin = null;
  }
}
