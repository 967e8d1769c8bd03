/*
 * Binds PictrueUpLoadActivity: inject looks up the required RecyclerView and the upload button in
 * source and routes that button's clicks to target.onClick().
 */
package com.welrobex.mobile.qianshou;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class PictrueUpLoadActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PictrueUpLoadActivity target, Object source) {
    target.pictrueListRv = (RecyclerView) finder.findRequiredView(source, R.id.pictrue_list_rv, "field 'pictrueListRv'");
    View view;
    view = finder.findRequiredView(source, R.id.upload_picture, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(PictrueUpLoadActivity target) {
    // Only the field is cleared; the click listener stays on the button view.
    target.pictrueListRv = null;
  }
}
