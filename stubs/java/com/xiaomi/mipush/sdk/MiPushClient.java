// Stand-in for the Xiaomi MiPush SDK class MiPushClient: setAlias keeps the alias this device is
// pushed to in the preferences file "mipush" (key "alias"; a null or empty alias removes it). There
// is no push server here.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.text.TextUtils;

public class MiPushClient {

    public static void setAlias(Context context, String alias, String category) {
        if (TextUtils.isEmpty(alias)) {
            context.getSharedPreferences("mipush", Context.MODE_PRIVATE).edit().remove("alias").apply();
        } else {
            context.getSharedPreferences("mipush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        }
        Logger.log("set alias: " + alias);
    }
}
