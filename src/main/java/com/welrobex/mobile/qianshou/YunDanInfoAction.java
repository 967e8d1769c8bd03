/*
 * Fetches one yundan's details by id over OkHttpManager and shows them in a MyCustomDialog whose
 * two buttons open the picture upload screen or ShowPictureActivity for that id. getInfo records
 * the id in nowYundanId before the asynchronous request, so the dialog's button handlers read it
 * after the reply arrives. context must be an Activity, because the upload handler casts it to
 * call startActivityForResult.
 */
package com.welrobex.mobile.qianshou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.utils.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

public class YunDanInfoAction {

    /**
     * Used for the URL, toasts, the dialog and both intents.
     */
    private Context context;
    private String nowYundanId;
    public YunDanInfoAction(Context context){
        this.context=context;
    }

    public void getInfo(String yunDanId) {
        // A second getInfo call before the first reply replaces this id, so both dialogs would
        // then pass the later one.
        nowYundanId=yunDanId;
        String mHttpUrl = UrlConfig.getAllUrl(context) + "&x=ydxqbyid&id=" + yunDanId;
        // A failed request shows a toast; a reply goes straight to showDialog.
        OkHttpManager.getAsyn(mHttpUrl, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                CustomToast.showToast(context, "网络出错", Toast.LENGTH_SHORT);
            }
            @Override
            public void onResponse(String response) {
                showDialog(response);
            }
        });
    }

    private void showDialog(String json) {
        try {
            JSONObject jsonObject=new JSONObject(json);
            // Only jieguo equal to 1 opens the dialog; any other value shows nothing.
            if (jsonObject.getInt("jieguo")==1){
                String miaoshu=jsonObject.getString("miaoshu");

                // Both "<br>" and "</br>" become newlines, e.g. "a<br>b" becomes "a\nb".
                String message = miaoshu.replace("<br>", "\n").replace("</br>", "\n");
                //展示信息。
                final MyCustomDialog dialog = new MyCustomDialog(context);
                dialog.setTitle("运单详情");
                dialog.setMessage(message);
                // The first label goes with onConfirmClick and the second with onCancelClick, so
                // confirm opens the viewer and cancel opens the upload screen.
                dialog.setBtnClickLitener("查看图片", "上传图片", new MyCustomDialog.OnBtnClickLitener() {
                    @Override
                    public void onCancelClick(View view) {
                        //前往上传界面
                        Intent intent = new Intent(context, PictrueUpLoadActivity.class);
                        // Upload is started for result with request code 1, so the calling
                        // activity's onActivityResult receives its outcome. The extra key here is
                        // "yundan".
                        intent.putExtra("yundan", nowYundanId);
                        ((Activity) context).startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onConfirmClick(View view) {
                        //前往查看界面；
                        Intent intent = new Intent(context, ShowPictureActivity.class);
                        // The key "yundanid" matches the extra read in
                        // ShowPictureActivity.onCreate.
                        intent.putExtra("yundanid", nowYundanId);
                        context.startActivity(intent);
                    }
                });
                dialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
