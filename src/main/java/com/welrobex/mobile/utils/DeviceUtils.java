/*
 * Reads screen size and density from the context's display metrics, either for a debug log or for
 * callers that size views in pixels.
 */
package com.welrobex.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

public class DeviceUtils {

    /**
     * Logged under the tag "screen" at debug level.
     */
    public static void printScreenLog(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Log.d("screen", "width:" + dm.widthPixels + " height:" + dm.heightPixels
                + " density:" + dm.density + " densityDpi:" + dm.densityDpi);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
