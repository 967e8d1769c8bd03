// Stand-in for the Tencent XG push SDK class XGPushConfig: getToken returns this device's push
// token. The stand-in makes the token itself (a random UUID, hex only) the first time it is asked
// for and keeps it in the preferences file "tpush", so every later call and registerPush give the
// same token.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

    public static synchronized String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("tpush", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).commit();
        }
        return token;
    }
}
