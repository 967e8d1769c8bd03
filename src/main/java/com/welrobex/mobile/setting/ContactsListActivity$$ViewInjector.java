/*
 * Binds the contacts screen for ContactsListActivity. inject looks up three required views by
 * resource id and stores them in the activity's package-visible fields, then attaches click
 * listeners that forward taps to the activity's two onClick overloads. The quoted text in each
 * lookup names the member in the error ButterKnife raises when that id is missing from the layout.
 * reset only nulls the three fields, and the listeners stay on their views.
 */
package com.welrobex.mobile.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class ContactsListActivity$$ViewInjector {
  /**
   * source is the object the views are looked up in. For ButterKnife.inject(this) in the activity,
   * that is the activity itself, so setContentView must run before it.
   */
  public static void inject(ButterKnife.Finder finder, final com.welrobex.mobile.setting.ContactsListActivity target, Object source) {
    target.typeSp = (Spinner) finder.findRequiredView(source, R.id.type_sp, "field 'typeSp'");
    target.inputEt = (EditText) finder.findRequiredView(source, R.id.input_et, "field 'inputEt'");
    target.mainListRv = (RecyclerView) finder.findRequiredView(source, R.id.main_list_rv, "field 'mainListRv'");
    // The search button calls the no-argument overload. The four paging buttons below pass the
    // clicked view, so onClick(View) can switch on its id.
    finder.findRequiredView(source, R.id.search_btn, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onClick();
        }
      });
    finder.findRequiredView(source, R.id.first_page, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onClick(view);
        }
      });
    finder.findRequiredView(source, R.id.up_page, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onClick(view);
        }
      });
    finder.findRequiredView(source, R.id.down_page, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onClick(view);
        }
      });
    finder.findRequiredView(source, R.id.last_page, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
         target.onClick(view);
        }
      });
  }

  public static void reset(com.welrobex.mobile.setting.ContactsListActivity target) {
    target.typeSp = null;
    target.inputEt = null;
    target.mainListRv = null;
  }
}
