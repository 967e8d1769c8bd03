/*
 * Settings screen with a toolbar and two rows. One row opens ZhenLieActivity; the other opens
 * SavePrintActivity after permission code 412 passes. onCreate sets the content, injects the views
 * and installs the toolbar as the action bar with an up arrow, and pressing the up arrow finishes
 * the activity.
 */
package com.welrobex.mobile.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welrobex.mobile.R;
import com.welrobex.mobile.setting.SavePrintActivity;
import com.welrobex.mobile.utils.PermissionUtils;

public class MySettingActivity extends AppCompatActivity {

    @InjectView(R.id.mytoolbar)
    Toolbar mytoolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        // inject must follow setContentView, because the finder looks the ids up in the window's
        // content, and mytoolbar would not be found before that.
        ButterKnife.inject(this);
        // The title is set before setSupportActionBar so the action bar shows it once installed.
        mytoolbar.setTitle("我的设置");
        setSupportActionBar(mytoolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 显示返回箭头
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.zheng_lie_lin, R.id.model_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zheng_lie_lin:
                startActivity(new Intent(this, ZhenLieActivity.class));
                break;
            case R.id.model_lin:
                if (PermissionUtils.checkPermission(this, "412")) {
                    startActivity(new Intent(this, SavePrintActivity.class));
                }
                break;
        }
    }
}
