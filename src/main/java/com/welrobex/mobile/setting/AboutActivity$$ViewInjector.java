/*
 * Binds the views of the about screen to the AboutActivity fields, looking each one up by id
 * through the ButterKnife finder and casting it to the field's type. The description string passed
 * with each lookup names the field it serves. The logo view is also given a click listener that
 * forwards to the activity's onClick. reset clears all five field references.
 */
package com.welrobex.mobile.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class AboutActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.welrobex.mobile.setting.AboutActivity target, Object source) {
        View view;
        target.titleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.versionName = (TextView) finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
        target.userNameTv = (TextView) finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
        target.activityAbout = (LinearLayout) finder.findRequiredView(source, R.id.activity_about, "field 'activityAbout'");
        // One lookup serves both the logoIm field and the click binding, so the listener goes on
        // the same view that the field holds.
        view = finder.findRequiredView(source, R.id.logo_im, "field 'logoIm' and method 'onClick'");
        target.logoIm = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                });
    }

    /**
     * Only the field references are cleared; the click listener set in inject stays on the logo
     * view.
     */
    public static void reset(com.welrobex.mobile.setting.AboutActivity target) {
        target.titleTv = null;
        target.versionName = null;
        target.userNameTv = null;
        target.activityAbout = null;
        target.logoIm = null;
    }
}
