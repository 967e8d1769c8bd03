// Stand-in for the Tencent XG push SDK class XGPushBaseReceiver: a BroadcastReceiver that turns the
// push service's broadcasts into callbacks. "com.tencent.android.tpush.action.PUSH_MESSAGE" with
// string extras "content" and "title" becomes onTextMessage; "com.tencent.android.tpush.action.FEEDBACK"
// with string extra "token" (sent by XGPushManager.registerPush) becomes onRegisterResult. The
// other callbacks keep the SDK's names (and spelling) for the app's receiver to override.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.tencent.android.tpush.action.PUSH_MESSAGE".equals(action)) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"), intent.getStringExtra("content")));
        } else if ("com.tencent.android.tpush.action.FEEDBACK".equals(action)) {
            onRegisterResult(context, 0, new XGPushRegisterResult(intent.getStringExtra("token")));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
