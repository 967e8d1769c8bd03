// Stand-in for the Tencent XG push SDK class XGPushManager: registerPush gets this device's token
// (made and kept by XGPushConfig.getToken), hands it to the callback's onSuccess on the main thread
// and reports it to the app's XGPushBaseReceiver as the broadcast
// "com.tencent.android.tpush.action.FEEDBACK" (string extra "token"). There is no push server or
// service process: the push service delivers a pass-through message as the broadcast
// "com.tencent.android.tpush.action.PUSH_MESSAGE" with string extras "content" (and "title"), sent
// with setPackage(context.getPackageName()); XGPushBaseReceiver turns it into onTextMessage.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        final String token = XGPushConfig.getToken(app);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token, 0);
                }
                Intent feedback = new Intent("com.tencent.android.tpush.action.FEEDBACK");
                feedback.putExtra("token", token);
                feedback.setPackage(app.getPackageName());
                app.sendBroadcast(feedback);
            }
        });
    }

    /**
     * Nothing runs apart from the app here; this only makes sure the device has its token.
     */
    public static void startPushService(Context context) {
        XGPushConfig.getToken(context.getApplicationContext());
    }
}
