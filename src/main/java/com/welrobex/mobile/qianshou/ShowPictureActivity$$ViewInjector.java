/*
 * Binds the views and click handler of ShowPictureActivity through ButterKnife's Finder, and
 * clears them again. inject fills four view fields and wires the delete_im button to
 * host.onClick(). reset releases only those four view fields.
 */
package com.welrobex.mobile.qianshou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;
import com.welrobex.mobile.component.MyViewPager;

public class ShowPictureActivity$$ViewInjector
{
  /**
   * findRequiredView fails with the quoted field or method description if an id is absent from
   * source, so every id here must exist in the activity's layout. host is final because the
   * anonymous listener captures it.
   */
  public static void inject(final ButterKnife.Finder finder, final ShowPictureActivity host, Object source)
  {
    host.viewpager = ((MyViewPager)finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"));
    host.recyclerView = ((RecyclerView)finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"));
    host.activityShowPicture = ((RelativeLayout)finder.findRequiredView(source, R.id.activity_show_picture, "field 'activityShowPicture'"));
    host.showPicPosTv = ((TextView)finder.findRequiredView(source, R.id.show_pic_pos_tv, "field 'showPicPosTv'"));
    finder.findRequiredView(source, R.id.delete_im, "method 'onClick'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        host.onClick();
      }
    });
  }
  
  /**
   * Only the four view fields are nulled; the click listener set on delete_im stays on that view.
   */
  public static void reset(ShowPictureActivity host)
  {
    host.viewpager = null;
    host.recyclerView = null;
    host.activityShowPicture = null;
    host.showPicPosTv = null;
  }
}
