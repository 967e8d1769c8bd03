/*
 * Shows the activity_xian_lu_info layout and does nothing more, and onResume only calls through to
 * the superclass.
 */
package com.welrobex.mobile.scan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welrobex.mobile.R;

public class XianLuInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xian_lu_info);


    }

    @Override
    protected void onResume() {
        super.onResume();


    }


}
