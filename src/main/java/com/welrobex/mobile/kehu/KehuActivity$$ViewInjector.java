/*
 * Copies the activity's title text view, toolbar and list view out of the inflated source into its
 * fields, and reset sets them back to null. Injection has to run after the layout is in place,
 * because each view is looked up by id.
 */
package com.welrobex.mobile.kehu;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class KehuActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final KehuActivity target, Object source)
  {
    View view;
    // findRequiredView fails, naming the field in the given description, when the id is absent, so
    // a layout missing any of these three ids stops injection at that field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = ((TextView)view);
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = ((Toolbar)view);
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = ((RecyclerView)view);
  }

  public static void reset(KehuActivity target)
  {
    target.titleTv = null;
    target.toolbar = null;
    target.listRv = null;
  }
}
