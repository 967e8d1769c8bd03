/*
 * Shows one waybill for sign-off and sends the sign-off, with an optional signature and printout.
 * onCreate reads the waybill id from the "id" extra, fills two spinners, and starts two requests:
 * one fills the text views and locks the form if the waybill is already signed, and one loads the
 * stored signature into the image and into signBitmap. A new signature comes back from
 * SignatureActivity, is shown and decoded into signBitmap, and is uploaded and then linked to the
 * waybill by a second request. The sign-off request takes its values from the spinners, the SMS
 * switch and the remark field. On success it can print, then reloads both the info and the
 * picture. Printing always uses whatever signBitmap holds at that moment.
 */
package com.welrobex.mobile.qianshou;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.printUtils.HanYinPrinterUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.PermissionUtils;
import com.welrobex.mobile.utils.SignatureActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QianShouPageActivity extends AppCompatActivity {


    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.content_tv)
    TextView contentTv;
    @InjectView(R.id.qianshou_type_sp)
    AppCompatSpinner qianshouTypeSp;
    @InjectView(R.id.fee_jiesuan_type_sp)
    AppCompatSpinner feeJiesuanTypeSp;
    @InjectView(R.id.fa_duan_xin_sw)
    Switch faDuanXinSw;
    @InjectView(R.id.qianzi_img)
    ImageView qianziImg;
    @InjectView(R.id.fee_tv)
    TextView feeTv;
    @InjectView(R.id.qianshou_btn)
    Button qianshouBtn;
    @InjectView(R.id.qianshou_print_btn)
    Button qianshouPrintBtn;
    @InjectView(R.id.qianshou_beizhu_et)
    EditText qianshou_beizhu_et;

    /**
     * Set from the intent in onCreate and inserted as it stands into every request URL and print
     * call.
     */
    private String nowYundanId = "";

    /**
     * Horizontal 0–100 bar shown only while a new signature is uploaded and linked to the waybill.
     */
    private ProgressDialog progressDialog;
    /**
     * Created on first use by showLoad and reused for every later load; the waybill info request
     * and both signature loads share it.
     */
    private ProgressDialog loadProgressDialog;
    /**
     * The last signature decoded, either the stored minpic or a newly drawn file; it stays null
     * until one of those loads answers, and it is passed to the printer.
     */
    private Bitmap signBitmap;
    /** Picasso holds targets only weakly, so the one loading signBitmap is kept here until it answers. */
    private Target signTarget;

    /**
     * Replaced by a new instance each time details are requested.
     */
    private YunDanInfoAction yunDanInfoAction;

    /**
     * Becomes true once the server reports the status 签收; nothing shown sets it back to false. It
     * makes the print button print directly instead of signing first.
     */
    private boolean isQianShou = false; //已签收

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qianshou_page_layout);
        ButterKnife.inject(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("上传");
        // Clears the toolbar's own title before it becomes the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //单号
        nowYundanId = getIntent().getStringExtra("id");
        // The selected position is sent as qsbz = position + 1, so 签收 sends 1 and 返货 sends 2.
        String[] spinners = {"签收", "返货"};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spinners);
        qianshouTypeSp.setAdapter(arrayAdapter);
        // Position 0 (已结算) is sent as yfjs=1 and position 1 as yfjs=0.
        String[] fees = {"已结算", "未结算"};
        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, fees);
        feeJiesuanTypeSp.setAdapter(arrayAdapter2);

        //获取信息
        getYundanInfo(false);
        //获取签字图片
        getSignPic();

        //有短信权限
        faDuanXinSw.setEnabled(PermissionUtils.checkPermission("452"));

    }

    /**
     * Asks for the waybill's picture list. When the list has entries, the first one's picurl is
     * shown in qianziImg and its minpic is decoded into signBitmap. Both callbacks call dissLoad,
     * so this request can close the loading dialog that getYundanInfo opened, whichever of the two
     * answers first.
     */
    private void getSignPic() {
        //初始化图片.
        OkHttpManager.getAsyn(UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=getpiclist&yundanid=" + nowYundanId + "&zilei=2&wjlx=1", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dissLoad();
            }

            @Override
            public void onResponse(String response) {
                dissLoad();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty list leaves the current image and signBitmap as they are.
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        Picasso.with(QianShouPageActivity.this).load(jsonObject.getString("picurl")).into(qianziImg);
                        // Assigning signTarget keeps a strong reference, so the bitmap callback
                        // still runs after this method returns.
                        Picasso.with(QianShouPageActivity.this).load(jsonObject.getString("minpic")).into(signTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                signBitmap = bitmap;
                                Log.d("pic", bitmap.getHeight() + "");
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                Log.d("pic", errorDrawable + "Failed");
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                Log.d("pic", "PrepareLoad");
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qianshou_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the screen, and the details item opens the waybill details with a fresh
        // YunDanInfoAction.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.yundan_info) {
            //详情
            yunDanInfoAction = new YunDanInfoAction(this);
            yunDanInfoAction.getInfo(nowYundanId);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the waybill and fills contentTv, feeTv and the remark field. isHuiDan is false when
     * called from onCreate and true after a successful sign-off; only then, and only when the
     * huidan field is not "无", are the details opened afterwards.
     */
    private void getYundanInfo(final boolean isHuiDan) {
        // Both callbacks call dissLoad, so the dialog closes whether the request fails or answers.
        showLoad("加载中...");
        OkHttpManager.getAsyn(UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=kehuqianshoubyid" + "&yundanid=" + nowYundanId, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dissLoad();
                CustomToast.showToast(QianShouPageActivity.this, "网络出错", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response) {
                dissLoad();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any jieguo other than 1 leaves the views unchanged with no message. A
                    // missing field makes getString throw, and the views are then left only partly
                    // updated or not updated at all.
                    if (jsonObject.getInt("jieguo") == 1) {
                        // The two phone fields are joined with a dash, for example shrsj 138 and
                        // shrzj 66 give "138-66".
                        String content = "日期:" + jsonObject.getString("riqi") + " 货号:" + jsonObject.getString("huohao") + "\n"
                                + "收货人:" + jsonObject.getString("shouhuoren") + " 手机:" +
                                jsonObject.getString("shrsj") + "-" + jsonObject.getString("shrzj") + "\n"
                                + "货名:" + jsonObject.getString("huoming") + " 件数:" + jsonObject.getString("jianshu") + "\n"
                                + "提付:" + jsonObject.getString("tifu") + "   代收:" + jsonObject.getString("daishou") + " 垫付:" + jsonObject.getString("dianfu") + "\n"
                                ;
                        String fee = "到站总合计:" + jsonObject.getString("dzzhj") + "\n"
                                + "签收状态:" + jsonObject.getString("zhuangtai")
                                ;

                        // mdd is added in brackets only when it is not empty: fazhan A, daozhan B
                        // and mdd C give "A→B(C)", and an empty mdd gives "A→B".
                        content += jsonObject.getString("fazhan") + "→" + jsonObject.getString("daozhan") +
                                (jsonObject.getString("mdd").length() > 0 ? "(" + jsonObject.getString("mdd") + ")" : "") + "\n" +
                                "发货人:" + jsonObject.getString("fahuoren") + "  手机:" + jsonObject.getString("fhrsj") + "-" + jsonObject.getString("fhrzj") + "\n" +
                                "收货备注:" + jsonObject.getString("shbz") + "  签收备注:" + jsonObject.getString("qianshoubeizhu") + "\n" +
                                "回单状态:" + jsonObject.getString("huidan") + "\n" +
                                "服务方式:" + jsonObject.getString("fwfs") + "\n" +
                                "回单备注:" + jsonObject.getString("huidanbeizhu");

                        contentTv.setText(content);
                        feeTv.setText(fee);
                        qianshou_beizhu_et.setText(jsonObject.getString("qianshoubeizhu"));
                        // An already signed waybill locks the form: the signature image, the sign
                        // button (dimmed to half alpha) and the remark field are disabled, and the
                        // print button is relabelled to print the signed slip.
                        if (jsonObject.getString("zhuangtai").equals("签收")) {
                            qianziImg.setEnabled(false);
                            qianshouBtn.setEnabled(false);
                            qianshouBtn.setAlpha(.5f);
                            qianshouPrintBtn.setText("打印签收单");
                            qianshou_beizhu_et.setEnabled(false);
                            isQianShou = true;
                        }
                        if (!jsonObject.getString("huidan").equals("无") && isHuiDan) {
                            yunDanInfoAction = new YunDanInfoAction(QianShouPageActivity.this);
                            yunDanInfoAction.getInfo(nowYundanId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Request code 21 must match the check in onActivityResult.
     */
    @OnClick(R.id.qianzi_img)
    public void onViewClicked() {
        Intent intent = new Intent(this, SignatureActivity.class);
        startActivityForResult(intent, 21);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 21 answered with result code 12 is handled, and the drawn image's path is
        // read from the img_path extra.
        if (requestCode == 21 && resultCode == 12) {
            File imageFile = new File(data.getStringExtra("img_path"));
            // The same file is shown in the image view and decoded into signBitmap. onPrepareLoad
            // opens the loading dialog, and both the loaded and the failed callbacks close it.
            Picasso.with(this).load(imageFile).into(qianziImg);
            Picasso.with(this).load(imageFile).into(signTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    signBitmap = bitmap;
                    dissLoad();
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    dissLoad();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    showLoad("加载中...");
                }
            });

            // The upload starts at once and runs alongside the bitmap decode; it does not wait for
            // signBitmap.
            uploadYunDanImg(imageFile);
        }
    }

    /**
     * Posts the file as multipart field "uploadfile". On jieguo 1 it builds the link URL from the
     * returned filepath and minpic and hands it to bindImg, which keeps the progress dialog open
     * until the link answers. A missing or empty file closes the dialog without sending anything.
     */
    public void uploadYunDanImg(File imgFile) {
        progressDialog.show();
        progressDialog.setProgress(0);
        String url = "http://image.upload.example/danji/android_sc.asp?x=setpic&qiyedaihao=" + UrlConfig.getQiyedaihao(this);
        try {
            Log.d("iii", imgFile.getName() + ">>" + imgFile.getPath());
            if (imgFile.exists() && imgFile.length() > 0) {
                //文件存在.
                AsyncHttpClient client = new AsyncHttpClient();
                // This client does not follow the system proxy by itself, as the app's other HTTP clients do.
                if (System.getProperty("http.proxyHost") != null)
                    client.setProxy(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80));
                RequestParams p = new RequestParams();
                p.put("uploadfile", imgFile);

                client.post(url, p, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.d("str", new String(responseBody));
                        String response = new String(responseBody);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A jieguo other than 1 closes the dialog and shows the server's
                            // miaoshu text.
                            if (jsonObject.getInt("jieguo") == 1) {
                                String bindUrl = UrlConfig.getRemoteIp(QianShouPageActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(QianShouPageActivity.this) + "&x=savepic&tydid=" + nowYundanId + "&wjlx=1&zilei=2" + "&wjlj=" + jsonObject.getString("filepath") + "&minpic=" + jsonObject.getString("minpic");
                                bindImg(bindUrl);
                            } else {
                                progressDialog.dismiss();
                                CustomToast.showToast(jsonObject.getString("miaoshu"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            CustomToast.showToast(e.toString());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Log.d("error", error.toString());
                        progressDialog.dismiss();
                        CustomToast.showToast(error.toString());
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        // Percentage of bytes sent, computed in long before narrowing: 300 of 1200
                        // bytes gives 25. A totalSize of 0 or less shows 0 instead of dividing by
                        // it.
                        progressDialog.setProgress(totalSize > 0 ? (int) (bytesWritten * 100 / totalSize) : 0);
                    }
                });

            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links the uploaded file to the waybill. The reply is only parsed to check that it is JSON
     * and its content is not read, so every outcome just closes the upload dialog, with a toast
     * only on a network error.
     */
    private void bindImg(String bindUrl) {
        OkHttpManager.getAsyn(bindUrl, new OkHttpManager.ResultCallback() {
            @Override
            public void onResponse(String response) {
                Log.d("str", response);
                try {
                    new JSONObject(response);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomToast.showToast(e.toString());
            }

        });
    }


    /**
     * Sends the sign-off. qsdx is 1 only when permission "452" is held and the SMS switch is on,
     * and the remark is URL-encoded as UTF-8 before it goes into the query. On success it
     * optionally prints, then reloads the info and the signature picture.
     */
    public void onqianshouClicked(final boolean isPrint) {
        String fdx = "0";
        if (PermissionUtils.checkPermission("452")) {
            if (faDuanXinSw.isChecked()) {
                fdx = "1";
            } else {
                fdx = "0";
            }
        } else {
            fdx = "0";
        }
        String js = "";
        if ((feeJiesuanTypeSp.getSelectedItemPosition() == 0)) {
            js = "1";
        } else {
            js = "0";
        }
        String beizhu;
        try {
            beizhu = URLEncoder.encode(qianshou_beizhu_et.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            beizhu = qianshou_beizhu_et.getText().toString();
        }
        // The waybill id, the spinner positions, the SMS flag and the encoded remark all travel as
        // query parameters of a single GET request.
        OkHttpManager.getAsyn(UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=plqs&yundanid=" + nowYundanId + "&qsbz=" + (qianshouTypeSp.getSelectedItemPosition() + 1) + "&yfjs=" + js + "&qsdx=" + fdx + "&qianshoubeizhu=" + beizhu, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                CustomToast.showToast(QianShouPageActivity.this, e.toString(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("jieguo") == 1) {
                        // Printing first fetches the print data for the waybill, then prints the
                        // slip with the current signBitmap.
                        if (isPrint) {
                            //签收打印
                            HanYinPrinterUtils.printInfoAct(QianShouPageActivity.this, nowYundanId, new HanYinPrinterUtils.PrintInfoCallBack() {
                                @Override
                                public void onSuccess(PrinterBean printerBean) {
                                    HanYinPrinterUtils.printQianShouDan(QianShouPageActivity.this, 1, "", printerBean, signBitmap);
                                }
                            });
                        }
                        // The reload with isHuiDan true locks the form if the status is now 签收 and
                        // may open the details screen.
                        getYundanInfo(true);
                        getSignPic();
                        CustomToast.showToast(QianShouPageActivity.this, jsonObject.getString("miaoshu"), Toast.LENGTH_SHORT);
                    } else {
                        CustomToast.showToast(QianShouPageActivity.this, jsonObject.getString("miaoshu"), Toast.LENGTH_SHORT);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Reuses one dialog and replaces its message on each call, so overlapping loads share it.
     */
    private void showLoad(String message) {
        if (loadProgressDialog == null)
            loadProgressDialog = new ProgressDialog(this);
        loadProgressDialog.setMessage(message);
        loadProgressDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so callbacks can call
     * it freely.
     */
    private void dissLoad() {
        if (loadProgressDialog != null && loadProgressDialog.isShowing())
            loadProgressDialog.dismiss();
    }

    /**
     * The sign button signs without printing. The print button prints directly on an already
     * signed waybill; otherwise it signs first and prints only if the sign-off succeeds.
     */
    @OnClick({R.id.qianshou_btn, R.id.qianshou_print_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qianshou_btn:
                onqianshouClicked(false);
                break;
            case R.id.qianshou_print_btn:
                //直接打印签收单
                if (isQianShou) {
                    // The waybill is already signed, so there is no sign-off request; printing
                    // uses whatever signBitmap currently holds.
                    HanYinPrinterUtils.printInfoAct(QianShouPageActivity.this, nowYundanId, new HanYinPrinterUtils.PrintInfoCallBack() {
                        @Override
                        public void onSuccess(PrinterBean printerBean) {
                            HanYinPrinterUtils.printQianShouDan(QianShouPageActivity.this, 1, "", printerBean, signBitmap); //已签收签受单.
                        }
                    });
                } else {
                    onqianshouClicked(true);
                }

                break;
        }
    }
}
