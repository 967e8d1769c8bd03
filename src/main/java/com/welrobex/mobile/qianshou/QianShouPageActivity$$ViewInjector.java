/*
 * Binds the sign-off screen's layout views to the activity's fields and attaches its click
 * handlers, with reset undoing the binding. inject looks up each view by id in source through the
 * finder, casts it to the field's type and stores it on target. The signature image and the two
 * buttons also get listeners that forward to the target's two onViewClicked overloads. reset sets
 * the same eleven fields back to null, so the views are no longer reachable from the activity.
 */
package com.welrobex.mobile.qianshou;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class QianShouPageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QianShouPageActivity target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when source has no view with this
    // id, so each id here must exist in the layout that source shows.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.qianshou_type_sp, "field 'qianshouTypeSp'");
    target.qianshouTypeSp = (AppCompatSpinner) view;
    view = finder.findRequiredView(source, R.id.fee_jiesuan_type_sp, "field 'feeJiesuanTypeSp'");
    target.feeJiesuanTypeSp = (AppCompatSpinner) view;
    view = finder.findRequiredView(source, R.id.fa_duan_xin_sw, "field 'faDuanXinSw'");
    target.faDuanXinSw = (Switch) view;
    view = finder.findRequiredView(source, R.id.qianzi_img, "field 'qianziImg' and method 'onViewClicked'");
    target.qianziImg = (ImageView) view;
    // A tap on the signature image goes to the no-argument onViewClicked, which opens the
    // signature screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fee_tv, "field 'feeTv'");
    target.feeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.qianshou_btn, "field 'qianshouBtn' and method 'onViewClicked'");
    target.qianshouBtn = (Button) view;
    // Both buttons forward the tapped view to onViewClicked(View), which chooses the action by the
    // view's id, so each listener must pass clickedView on.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.qianshou_print_btn, "field 'qianshouPrintBtn' and method 'onViewClicked'");
    target.qianshouPrintBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.qianshou_beizhu_et, "field 'qianshou_beizhu_et'");
    target.qianshou_beizhu_et = (EditText) view;
  }

  /**
   * Clears exactly the fields that inject set; no listeners are removed here.
   */
  public static void reset(QianShouPageActivity target) {
    target.titleTv = null;
    target.toolbar = null;
    target.contentTv = null;
    target.qianshouTypeSp = null;
    target.feeJiesuanTypeSp = null;
    target.faDuanXinSw = null;
    target.qianziImg = null;
    target.feeTv = null;
    target.qianshouBtn = null;
    target.qianshouPrintBtn = null;
    target.qianshou_beizhu_et = null;
  }
}
