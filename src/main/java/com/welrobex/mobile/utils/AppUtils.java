/*
 * Collects small app-wide helpers: a one-time launcher shortcut request, the company name kept in
 * the "file" preferences, and the app's version read from the package manager. Each method is
 * static and takes the Context it needs, so nothing is shared between calls beyond the stored
 * preferences.
 */
package com.welrobex.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.welrobex.mobile.R;

public class AppUtils {

    /**
     * Asks the launcher once for a desktop shortcut that opens the given (launcher) activity.
     */
    public static void createShortCut(Activity activity) {
        // The "shortCutCreated" flag makes the request a one-off; once it is set, later calls
        // return before touching the shortcut manager.
        if (PreferenceUtils.getPrefBoolean(activity, "file", "shortCutCreated")) return;
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) return;
        // The intent names the caller's own class with MAIN/LAUNCHER, so the shortcut opens the
        // app the same way its launcher icon does.
        Intent launch = new Intent(activity, activity.getClass());
        launch.setAction(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        String name = activity.getString(R.string.app_name);
        // The fixed id "main" means a second request describes the same shortcut rather than a new
        // one.
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(activity, "main")
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(activity, R.drawable.app_icon))
                .setIntent(launch)
                .build();
        // The flag is stored only when the launcher accepted the request, so a refused request is
        // asked again on a later call.
        if (ShortcutManagerCompat.requestPinShortcut(activity, info, null)) {
            PreferenceUtils.setPrefBoolean(activity, "file", "shortCutCreated", true);
        }
    }

    public static String getCompanyName(Context context) {
        return PreferenceUtils.getPrefString(context, "file", "companyName");
    }

    public static void saveCompanyName(Context context, String name) {
        PreferenceUtils.setPrefString(context, "file", "companyName", name);
    }

    /**
     * Returns null if the package manager does not know this package; both version getters below
     * handle that case.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to "" so callers can show or compare the name without a null check.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A versionCode of 0 means unknown; UpdateUtils compares the server's version against this
        // value, so any positive server version counts as newer.
        return info == null ? 0 : info.versionCode;
    }
}
