/*
 * Reports whether the device has an active network that is available; isConnOrToast also shows a
 * short "网络未连接" toast when it does not.
 */
package com.welrobex.mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

/**
 * 检测网络连接
 */
public class NetUtils {
    /**
     * 判断网络是否连接
     */
    public static boolean isConn(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean conn = false;
        // With no active network this returns null, and the result stays false.
        if (manager.getActiveNetworkInfo() != null) {
            conn = manager.getActiveNetworkInfo().isAvailable();
        }
        return conn;
    }

    /**
     * 判断网络系否连接，没有就toast提示
     */
    public static boolean isConnOrToast(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean conn = false;
        if (manager.getActiveNetworkInfo() != null) {
            conn = manager.getActiveNetworkInfo().isAvailable();
        }
        // The toast is the only difference from isConn; the returned boolean is the same.
        if (!conn) {
            CustomToast.showToast(context, "网络未连接", Toast.LENGTH_SHORT);
        }
        return conn;
    }
}
