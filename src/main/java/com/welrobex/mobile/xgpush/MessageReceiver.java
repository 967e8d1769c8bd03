/*
 * Receives Tencent XG push callbacks. Only registration, unregistration and pass-through text
 * messages do anything. A text message's content is parsed from JSON into a PushBean and broadcast
 * again inside the app with the action com.welrobex.mobile.my.action under the extra "bean".
 * MyActionReceiver reads that extra.
 */
package com.welrobex.mobile.xgpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class MessageReceiver extends XGPushBaseReceiver {

    // 注册结果
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult registerResult) {
        // Logs the token given at registration. errorCode is not checked here.
        Log.d("TPushRegister", registerResult.getToken());
    }

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
    }

    // 通知点击回调
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
    }

    // 反注册结果
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Log.d("TPushUnregister", errorCode+">>");
    }


    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    // 透传消息，解析后以广播转发
    @Override
    public void onTextMessage(Context context, XGPushTextMessage notification) {
        Log.d("TPush",notification.getContent());
        // The content must be JSON whose field names match PushBean's fields, because Gson maps
        // values by name.
        PushBean pb=new Gson().fromJson(notification.getContent(),PushBean.class);
        Intent intent1 = new Intent();
        // MyActionReceiver reads this back with getSerializableExtra and the same "bean" key, so
        // the two key strings must stay identical.
        intent1.putExtra("bean",pb);
        intent1.setAction("com.welrobex.mobile.my.action");
        // setPackage limits delivery to receivers in this app's own package.
        intent1.setPackage(context.getPackageName());
        context.sendBroadcast(intent1);
    }

}
