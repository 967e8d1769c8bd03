package com.welrobex.mobile.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.welrobex.mobile.global.MyApp;

/**
 * Toasts that may be asked for from any thread: off the main thread they are posted to it.
 */
public class CustomToast {

    public static void showToast(String msg) {
        showToast(MyApp.getContext(), msg, Toast.LENGTH_SHORT);
    }

    // duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
    public static void showToast(final Context context, final String msg, final int duration) {
        if (context == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}
