/*
 * Binds LoginActivity's widgets and button clicks to a view source. inject looks up six widgets by
 * id and assigns them to the activity's package-private fields. It then gives the sign-in,
 * register and config buttons listeners that forward each click to the activity's single
 * onClick(View). reset nulls the six view fields again. Because findRequiredView is used, inject
 * has to run after the content view exists; the description strings are what the finder reports
 * when an id cannot be found.
 */
package com.welrobex.mobile.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrobex.mobile.R;

public class LoginActivity$$ViewInjector {
    /**
     * Reached through ButterKnife.inject(this) in LoginActivity.onCreate, after setContentView, so
     * the finder searches the activity's own layout.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        target.userNameEt = (EditText) finder.findRequiredView(source, R.id.user_name_et, "field 'userNameEt'");
        target.userPassEt = (EditText) finder.findRequiredView(source, R.id.user_pass_et, "field 'userPassEt'");
        target.rememberUserNameCb = (CheckBox) finder.findRequiredView(source, R.id.remember_user_name_cb, "field 'rememberUserNameCb'");
        target.rememberUserPassCb = (CheckBox) finder.findRequiredView(source, R.id.remember_user_pass_cb, "field 'rememberUserPassCb'");
        target.versionTv = (TextView) finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
        target.titleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        // All three buttons get the same forwarding body, and LoginActivity.onClick tells them
        // apart by view id.
        finder.findRequiredView(source, R.id.sign_in_btn, "method 'onClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.register_btn, "method 'onClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.config_btn, "method 'onClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Clears only the fields that inject assigned; the button listeners stay attached to their
     * views.
     */
    public static void reset(LoginActivity target) {
        target.userNameEt = null;
        target.userPassEt = null;
        target.rememberUserNameCb = null;
        target.rememberUserPassCb = null;
        target.versionTv = null;
        target.titleTv = null;
    }
}
