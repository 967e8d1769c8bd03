/*
 * Lets the user pick 2, 3 or 4 columns with radio buttons and stores the choice as the int
 * "LieShu" in the "file" preferences as soon as the selection changes; getLieShu reads it back,
 * falling back to 3.
 */
package com.welrobex.mobile.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.welrobex.mobile.R;
import com.welrobex.mobile.utils.PreferenceUtils;

/**
 * 阵列 screen opened from 我的设置: how many columns the operations grid of main page 1
 * (MainContentFragment, "3列" until now) is laid out in. The choice is saved at once.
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
        RadioGroup lieShuRg = (RadioGroup) findViewById(R.id.lie_shu_rg);
        int lieShu = getLieShu(this);
        // Any value other than 2 or 4, the default 3 included, checks the 3 button.
        lieShuRg.check(lieShu == 2 ? R.id.lie_2_rb : lieShu == 4 ? R.id.lie_4_rb : R.id.lie_3_rb);
        // The listener is attached after check, so showing the saved value does not write it back.
        lieShuRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any button id other than the 2 and 4 buttons is stored as 3.
                PreferenceUtils.setPrefInt(ZhenLieActivity.this, "file", "LieShu",
                        checkedId == R.id.lie_2_rb ? 2 : checkedId == R.id.lie_4_rb ? 4 : 3);
            }
        });
    }

    /**
     * 每行图标数, 3 until the user picks another.
     */
    public static int getLieShu(Context context) {
        // A stored value of 0 or below counts as unset and gives 3; any positive value is returned
        // as stored.
        int lieShu = PreferenceUtils.getPrefInt(context, "file", "LieShu");
        return lieShu > 0 ? lieShu : 3;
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
