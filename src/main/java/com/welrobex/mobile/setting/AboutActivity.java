/*
 * Screen that shows the app version, a company title from GlobalValue and the current user's name.
 * Its views are injected by ButterKnife after the layout is set.
 */
package com.welrobex.mobile.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welrobex.mobile.R;
import com.welrobex.mobile.global.GlobalValue;
import com.welrobex.mobile.utils.AppUtils;
import com.welrobex.mobile.utils.UserUtils;

public class AboutActivity extends AppCompatActivity {

    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.version_name)
    TextView versionName;
    @InjectView(R.id.user_name_tv)
    TextView userNameTv;
    @InjectView(R.id.activity_about)
    LinearLayout activityAbout;
    @InjectView(R.id.logo_im)
    ImageView logoIm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Injection has to follow setContentView, because the views are looked up in the layout
        // that call creates; the setText calls below depend on those fields being filled.
        ButterKnife.inject(this);
        versionName.setText("当前版本：" + AppUtils.getVersionName(this));
        titleTv.setText(GlobalValue.gongSimingChen(this));
        userNameTv.setText("当前用户：" + UserUtils.getUserName(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.logo_im)
    public void onClick() {

    }
}
