/*
 * Base activity that stores itself in activity during onCreate and offers canShow, which reports
 * whether the activity may still show UI. It returns false once the activity is finishing, and on
 * API 17 and later also once it is destroyed.
 */
package com.welrobex.mobile.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public Activity activity;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    public boolean canShow(){
        if(activity==null || activity.isFinishing()){
            return false;
        }

        // isDestroyed exists only from API 17, so older devices rely on the finishing check alone.
        if(Build.VERSION.SDK_INT>=17){
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }
}
