/*
 * Fetches one record by id from the server and shows its fields in a dialog whose confirm button
 * sends a second request for the same id. getInfo stores the id in nowYundanId and starts an async
 * GET. Its response goes to showQianShowDialog, which parses the JSON and builds the dialog kept
 * in qianshouDialog. The confirm button calls fanQIanAct, which reuses nowYundanId and closes that
 * dialog when the server reports success. Network errors show a toast, while JSON errors are only
 * printed, so getInfo and its dialog must come before fanQIanAct.
 */
package com.welrobex.mobile.qianshou;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FanQianYunDanInfoAction {
    /**
     * Stays null until a response with jieguo 1 arrives; it is closed by the cancel button or by a
     * successful fanQIanAct reply.
     */
    private MyCustomDialog qianshouDialog;
    private Context context;
    /**
     * Id from the latest getInfo call; fanQIanAct sends this value, so calling getInfo again
     * before confirming changes which id the second request uses.
     */
    private String nowYundanId;

    public FanQianYunDanInfoAction(Context context) {
        this.context = context;
    }

    public void getInfo(String yundan) {
        nowYundanId = yundan;
        // The id is added to the query string exactly as passed in.
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(context) + "&x=kehuqianshoubyid&yundanid=" + yundan, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                CustomToast.showToast(context, "网络出错", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String json) {
                // The raw body is handed on unchanged; the jieguo check and all parsing happen in
                // showQianShowDialog.
                showQianShowDialog(json);
            }
        });
    }

    private void showQianShowDialog(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A jieguo other than 1 shows nothing and gives no message. Each getString throws
            // JSONException when its key is missing, which skips the dialog and only prints the
            // stack trace.
            if (jsonObject.getInt("jieguo") == 1) {
                String head = "日期:" + jsonObject.getString("riqi")+ "\n" +
                        "货号:" + jsonObject.getString("huohao")+ "\n" +
                        "收货人:" + jsonObject.getString("shouhuoren") + "\n" +
                        "收货人手机:" + jsonObject.getString("shrsj") + "-" + jsonObject.getString("shrzj") + "\n" +
                        "货名:" + jsonObject.getString("huoming") + "\n" +
                        "件数:" + jsonObject.getString("jianshu") + "\n" +
                        "提付:" + jsonObject.getString("tifu") + "   代收:" + jsonObject.getString("daishou") + "\n" +
                        "垫付:" + jsonObject.getString("dianfu") + "\n";

                // Kept in its own string so its position in msg is known: it runs from
                // head.length() to head.length() + hj.length().
                String hj =  "到站总合计:" + jsonObject.getString("dzzhj") + "\n" +
                        "签收状态:" + jsonObject.getString("zhuangtai") + "\n";

                String foot = jsonObject.getString("fazhan") + "→" + jsonObject.getString("daozhan") + "(" + jsonObject.getString("mdd") + ")\n" +
                        "发货人:" + jsonObject.getString("fahuoren") + "\n" +
                        "发货人手机:" + jsonObject.getString("fhrsj") + "-" + jsonObject.getString("fhrzj") + "\n" +
                        "收货备注:" + jsonObject.getString("shbz") + "\n" +
                        "签收备注:" + jsonObject.getString("qsbz") + "\n" +
                        "回单状态:" + jsonObject.getString("huidan") + "\n" +
                        "服务方式:" + jsonObject.getString("fwfs");
                // The order head, hj, foot matters because the spans below index into msg using
                // the lengths of head and hj; if head were 100 chars and hj 20, chars 100 to 119
                // are styled.
                String msg = head + hj + foot;
                qianshouDialog = new MyCustomDialog(context);
                View v = LayoutInflater.from(context).inflate(R.layout.search_qianshou_dialog_layout, null);
                TextView textView = (TextView) v.findViewById(R.id.conetnt_tv);
                qianshouDialog.setTitle("运单信息");
                SpannableString span = new SpannableString(msg);

                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.holo_red_dark)), head.length(), head.length() + hj.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // AbsoluteSizeSpan with one argument takes pixels, so 30 is scaled by screen
                // density; a density of 2.0 gives 60 px.
                int sp30 = (int) (30 * DeviceUtils.getScreenDensity(context));
                span.setSpan(new AbsoluteSizeSpan(sp30), head.length(), head.length() + hj.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(span);

                qianshouDialog.setBtnClickLitener("签收反出库", "关闭", new MyCustomDialog.OnBtnClickLitener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // The dialog stays open here; fanQIanAct closes it only when the server
                        // returns jieguo 1.
                        fanQIanAct();

                    }

                    @Override
                    public void onCancelClick(View v) {
                        qianshouDialog.dissmiss();
                    }
                });
                qianshouDialog.setContentView(v);

                qianshouDialog.show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void fanQIanAct() {
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(context) + "&x=fanqian&tydid=" + nowYundanId, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                CustomToast.showToast(context, "网络出错", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Both outcomes show the server's miaoshu text, but only success closes the
                    // dialog, so after a failure the user can press confirm again.
                    if (jsonObject.getInt("jieguo") == 1) {
                        qianshouDialog.dissmiss();
                        CustomToast.showToast(context, jsonObject.getString("miaoshu"), Toast.LENGTH_SHORT);
                    } else {
                        CustomToast.showToast(context, jsonObject.getString("miaoshu"), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
