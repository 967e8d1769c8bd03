package com.welrobex.mobile.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.welrobex.mobile.R;

/**
 * 阵列 screen opened from 我的设置. It holds no setting of its own yet: a titled page with the back arrow.
 */
public class ZhenLieActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhen_lie);
        Toolbar mytoolbar = (Toolbar) findViewById(R.id.mytoolbar);
        mytoolbar.setTitle("阵列");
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
}
