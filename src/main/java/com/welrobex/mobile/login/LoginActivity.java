/*
 * Login screen that first ties the app to a company by code and then signs a user in over HTTP.
 * When no company code is saved, onCreate opens a config dialog whose search runs configApp; the
 * lookup fills remoteIP, companyName and qiyedaihao, and the dialog's confirm button then stores
 * them. After a failed login request, the lookup runs again with isAutoConfig set and saves its
 * results directly. loginSystem checks the input and calls userLogin, which builds a GET URL from
 * the saved server address and device data. loginSuccess parses the reply, stores user and company
 * settings and opens MainActivity, so isAutoConfig must be set before every configApp call.
 */
package com.welrobex.mobile.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.global.GlobalValue;
import com.welrobex.mobile.main.MainActivity;
import com.welrobex.mobile.utils.AppUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.DeviceUtils;
import com.welrobex.mobile.utils.KeyBoardUtil;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.LogUtils;
import com.welrobex.mobile.utils.MyPermissionUtils;
import com.welrobex.mobile.utils.PreferenceUtils;
import com.welrobex.mobile.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginActivity extends AppCompatActivity {


    @InjectView(R.id.user_name_et)
    EditText userNameEt;
    @InjectView(R.id.user_pass_et)
    EditText userPassEt;
    @InjectView(R.id.remember_user_name_cb)
    CheckBox rememberUserNameCb;
    @InjectView(R.id.remember_user_pass_cb)
    CheckBox rememberUserPassCb;
    @InjectView(R.id.version_tv)
    TextView versionTv;
    @InjectView(R.id.title_tv)
    TextView titleTv;

    /**
     * Created in initView, shown by userLogin and dismissed only by the login request's callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Trimmed credentials captured in loginSystem; loginSuccess saves these field values, not the
     * current edit text contents.
     */
    private String userName, passWord;
    /**
     * Replaced on every showConfigDialog call, and the confirm and cancel handlers dismiss
     * whichever instance is current.
     */
    private MyCustomDialog configDialog;
    /**
     * Results of the latest configApp lookup; remoteIP is reset to null when each lookup starts,
     * so the dialog's confirm button refuses to save until a lookup has succeeded.
     */
    private String companyName, remoteIP, qiyedaihao;
    /**
     * Set to true only in userLogin's error path and to false only by the config dialog's search
     * button.
     */
    private boolean isAutoConfig = false; //  用来判断是手动配置还是自动配置
    private ProgressBar configProgressBar;// 配置对话框加载图
    /**
     * These three stay null until showConfigDialog first runs, which is why configApp checks them
     * before use.
     */
    private TextView configTv, ipTv;// 配置对话框企业名称和地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission request runs before the task-root check, so it is issued even for an instance
        // that finishes immediately.
        MyPermissionUtils.checkAndRequests(this, 21);////动态申请权限

        // When other activities already sit below this one in its task, this instance finishes at
        // once and skips view injection, configuration and push registration.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        // Injection must follow setContentView because findRequiredView needs the views to exist;
        // initData and initView rely on the injected fields being non-null.
        ButterKnife.inject(this);
        initData();
        initView();

        DeviceUtils.printScreenLog(this);// 打印屏幕信息

        // 如果企业编码为空 则弹出配置对话框
        if (PreferenceUtils.getPrefString(this, "file", "qiyebianma").length() < 1) {
            showConfigDialog();
        }
        AppUtils.createShortCut(this); // 添加桌面快捷方式
        // Logs whatever token XGPushConfig holds at this point; userLogin later sends the same
        // stored token in the login URL.
        Log.d("TPush", XGPushConfig.getToken(this));


        //注册信鸽推送
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.w("TPush", "+++ register push sucess. token:" + data + "flag" + flag);
            }

            // A registration failure is ignored, and login still works with whatever token is
            // stored.
            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });

        //开启信鸽推送
        XGPushManager.startPushService(this);
    }

    @Override
    protected void onResume() {
        super.onResume(); // 显示企业名称
        // Runs after onCreate and whenever the screen returns. A saved company name replaces the
        // layout's title, and an empty name leaves the title unchanged.
        if(AppUtils.getCompanyName(this).length()>0){titleTv.setText(AppUtils.getCompanyName(this));}
    }

    /**
     * Both edit texts get the same rule: a tap that ends over the right-hand compound drawable
     * clears the field.
     */
    private void initData() {
        //设置清空键
        userPassEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; with none set the
                // field keeps normal touch handling.
                if (userPassEt.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The hit test measures from the right edge: with a 600 px wide field and a 48
                    // px icon, an ACTION_UP at x greater than 552 clears the text.
                    if(event.getX() > userPassEt.getWidth() - userPassEt.getCompoundDrawables()[2].getBounds().width()){
                        userPassEt.setText("");
                    }
                }
                // Returning false lets the EditText still handle the touch itself, so the cursor
                // and keyboard behave as usual.
                return false;
            }
        });
        //设置清空键
        userNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (userNameEt.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same right-edge hit test as the password field, applied to the user name.
                    if(event.getX() > userNameEt.getWidth() - userNameEt.getCompoundDrawables()[2].getBounds().width()){
                        userNameEt.setText("");
                    }
                }
                return false;
            }
        });
    }

    private void initView() {
        versionTv.setText("版本：" + AppUtils.getVersionName(this));
        // Not cancelable, so a back press cannot hide it while the request is pending; only the
        // login callbacks dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("登录中...");
        progressDialog.setCancelable(false);
        // 获取保存的用户名 密码
        if (UserUtils.getUserNameCheck(this)) {
            rememberUserNameCb.setChecked(true);
            userNameEt.setText(UserUtils.getUserName(this));
            userNameEt.setSelection(UserUtils.getUserName(this).length());
        }
        if (UserUtils.getUserPassCheck(this)) {
            rememberUserPassCb.setChecked(true);
            userPassEt.setText(UserUtils.getUserPass(this));
            userPassEt.setSelection(UserUtils.getUserPass(this).length());
        }

        userPassEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {  //登录
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action on the password field starts the same login path as
                // the sign-in button; returning false keeps the default Done handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginSystem();
                }
                return false;
            }
        });
    }


    /**
     * Single handler for all three button listeners set up by the view injector.
     */
    @OnClick({R.id.sign_in_btn, R.id.register_btn, R.id.config_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_btn:// 关闭登录
                // The register button only closes this screen; no registration flow starts here.
                finish();
                break;
            case R.id.sign_in_btn:// 登录系统
                loginSystem();
                break;
            case R.id.config_btn:
                       //弹出输入密码对话框
                final MyCustomDialog dialog = new MyCustomDialog(this);
                dialog.setTitle("输入配置密码");
                View customView= LayoutInflater.from(this).inflate(R.layout.config_layout_pass, null);
                final EditText editText=(EditText)customView.findViewById(R.id.edit);
                dialog.setContentView(customView);
                dialog.setBtnClickLitener("确定", "取消", new MyCustomDialog.OnBtnClickLitener() {
                    @Override
                    public void onCancelClick(View view) {
                        dialog.dissmiss();
                    }

                    @Override
                    public void onConfirmClick(View view) {
                        // The config dialog opens only when the typed text matches the fixed code;
                        // otherwise the password dialog stays open and a toast reports the error.
                        if(editText.getText().toString().equals("888888")){
                            dialog.dissmiss();
                            showConfigDialog();// 显示配置对话框

                        }else{CustomToast.showToast(LoginActivity.this, "密码错误", Toast.LENGTH_SHORT);}
                    }
                });
                KeyBoardUtil.delayShowKeyBoard(editText);// 延迟加载软键盘
                dialog.show();
                break;
        }
    }

    // 配置app 根据企业编号
    private void configApp(String qiyebianma) {
        remoteIP = null;// 重新查询前清除上次的查询结果
        // The company code is URL-encoded so that characters such as & or spaces cannot break the
        // query string.
        String url = "http://config-server.example/danji/android_get.asp?x=getDomainName&bianhao="+encodeParam(qiyebianma);
        // During an automatic lookup after a failed login, the dialog may never have been shown,
        // so the spinner and text reset are skipped when the widgets are null.
        if (configProgressBar != null && configTv != null && ipTv != null) {
            configProgressBar.setVisibility(View.VISIBLE);
            configTv.setText("");
            ipTv.setText("");
        }

        // Both callbacks write the shared fields that the config dialog's confirm button reads
        // later.
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                if (configProgressBar != null) {
                    configProgressBar.setVisibility(View.GONE);
                }
                CustomToast.showToast(LoginActivity.this, "连不上网络，检查网络再试试吧。", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response) {
                if (configProgressBar != null) {
                    configProgressBar.setVisibility(View.GONE);
                }
                try {
                    final JSONObject object = new JSONObject(response);
                    // jieguo 1 means the code was found, and 0 brings a server message in miaoshu;
                    // any other value leaves remoteIP null from the reset above.
                    if (object.getInt("jieguo") == 1) { // 请求成功
                        companyName = object.getString("gongsimingcheng");// 保存公司名称
                        qiyedaihao=object.getString("qiyedaihao");
                        // The reply gives a bare host in yuming. Adding the scheme lets userLogin
                        // append its path directly to the saved address.
                        remoteIP = "http://" + object.getString("yuming");// 保存远程服务器IP地址
                        //isAutoConfig 是否自动配置  如果是自动配置 则保存 不是则显示在对话框上面
                        if (isAutoConfig) {
                            // Automatic mode stores address, name and code at once instead of
                            // waiting for the dialog's confirm button.
                            UrlConfig.saveRemoteIp(LoginActivity.this, remoteIP);
                            AppUtils.saveCompanyName(LoginActivity.this, companyName);
                            UrlConfig.saveQiyedaihao(LoginActivity.this, qiyedaihao);
                            CustomToast.showToast(LoginActivity.this,"自动配置成功", Toast.LENGTH_SHORT);
                        } else {
                            remoteIP = "http://" + object.getString("yuming");// 保存远程服务器IP地址
                            // Manual mode only displays the result; nothing is stored until the
                            // user confirms in the dialog.
                            ipTv.setText(remoteIP);// 显示服务器地址
                            configTv.setText(object.getString("gongsimingcheng"));// 显示企业名称
                        }
                    } else if (object.getInt("jieguo") == 0) {
                        CustomToast.showToast(LoginActivity.this, object.getString("miaoshu"), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomToast.showToast(LoginActivity.this, "配置失败，返回数据有误", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    // 对URL参数进行编码
    private static String encodeParam(String value) {
        try {
            // Java guarantees UTF-8 support, so the fallback that returns the raw value does not
            // run in practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    // 检查对话框里输入的配置信息
    private boolean checkConfigInput(String qiyeCode) {
        // Rejects only an empty code; whitespace-only input passes and is sent to the lookup.
        if (qiyeCode.length() > 0) {
            return true;
        } else {
            CustomToast.showToast(this, "企业编号不能为空", Toast.LENGTH_SHORT);
            return false;
        }
    }

    // 显示配置对话框
    private void showConfigDialog() {

        // A new dialog and new widget references are created on every call, so configApp updates
        // the most recently inflated dialog.
        configDialog = new MyCustomDialog(this);
        configDialog.setTitle("输入企业编号");
        View config_dialog_view = LayoutInflater.from(this).inflate(R.layout.config_layout, null);
        final EditText et = (EditText) config_dialog_view.findViewById(R.id.edit);
        configDialog.setContentView(config_dialog_view);
        View view = config_dialog_view;
        view.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qiyebianma=et.getText().toString();
                if(checkConfigInput(qiyebianma)){
                // A manual search clears isAutoConfig so the lookup result is shown for
                // confirmation instead of being saved.
                isAutoConfig=false;
                configApp(qiyebianma);
                }
            }
        });
        // These references are shared with configApp, which shows its spinner and the lookup
        // result in them.
        configProgressBar = (ProgressBar) view.findViewById(R.id.config_dialog_pb);
        configTv = (TextView) view.findViewById(R.id.info_tv);
        ipTv = (TextView) view.findViewById(R.id.ip_tv);

        // Prefills the last saved company code so that a repeat lookup needs only the search tap.
        if(PreferenceUtils.getPrefString(this, "file", "qiyebianma").length()>0){
            et.setText(PreferenceUtils.getPrefString(this, "file", "qiyebianma"));
            et.setSelection(PreferenceUtils.getPrefString(this, "file", "qiyebianma").length());
        }

        // Until a new lookup finishes, the dialog shows the company name and server address that
        // are currently stored.
        configTv.setText(AppUtils.getCompanyName(this));
        ipTv.setText(UrlConfig.getRemoteIp(this)); // 显示以前设置的IP地址
        configDialog.setBtnClickLitener("确定", "取消", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                configDialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View view) {
                // remoteIP is non-null only after the latest configApp call succeeded, so
                // confirming without a successful search is refused.
                if (remoteIP != null && remoteIP.length() > 0) {// 必须查询到企业才进行配置工作
                    if(qiyedaihao!=null){UrlConfig.saveQiyedaihao(LoginActivity.this,qiyedaihao);} //保存企业代号
                    PreferenceUtils.setPrefString(LoginActivity.this, "file", "qiyebianma", et.getText().toString());//保存企业编码
                    UrlConfig.saveRemoteIp(LoginActivity.this, remoteIP);
                    configDialog.dissmiss();
                    AppUtils.saveCompanyName(LoginActivity.this, companyName);// 保存企业名称
                    // The title is set directly because closing a dialog does not trigger
                    // onResume, which otherwise refreshes it.
                    titleTv.setText(companyName);// 设置标题Title
                    UrlConfig.saveQiyedaihao(LoginActivity.this,qiyedaihao); // 保存企业代号
                    CustomToast.showToast(LoginActivity.this,"配置成功", Toast.LENGTH_SHORT);
                } else {
                    CustomToast.showToast(LoginActivity.this, "请查询到企业后再确认", Toast.LENGTH_SHORT);
                }
            }
        });
        KeyBoardUtil.delayShowKeyBoard(et);// 延迟加载软键盘
        configDialog.show();
    }


    private void loginSystem() {
        // A stored address shorter than two characters counts as not configured, and no
        // credentials are read.
        if (UrlConfig.getRemoteIp(this).length() < 2) {
            CustomToast.showToast(LoginActivity.this, "请先配置后再登录", Toast.LENGTH_SHORT);
        } else {
            // Kept in fields so that loginSuccess can store exactly the credentials that were
            // sent.
            userName = userNameEt.getText().toString().trim();// 去掉前后的空格
            passWord = userPassEt.getText().toString().trim();// 去掉前后的空格
            if (isCheckUser(userName, passWord)) {
                userLogin(userName, passWord);
            }
        }
    }

    private void userLogin(final String userName, String passWord) {
        progressDialog.show();
        // User name and password are URL-encoded; the device key, company code, device text
        // (brand, product, model, SDK level) and push token are appended as they are.
        String url =  UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?x=denglu&username=" + encodeParam(userName) + "&password=" + encodeParam(passWord) + "&yhbsm=" + UserUtils.getPhoneOnlyKey(this)
                + "&qiyedaihao="+UrlConfig.getQiyedaihao(this)+"&shebei="+"品牌:" + Build.BRAND + "，设备名称:" + Build.PRODUCT + "，设备型号:" + Build.MODEL + "," + Build.VERSION.SDK_INT
                +"&token="+ XGPushConfig.getToken(this); // 信鸽推送接口
        LogUtils.get(url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                // 登录失败 进行自动配置
                if (PreferenceUtils.getPrefString(LoginActivity.this, "file", "qiyebianma").length()> 0) {
                    isAutoConfig=true;//不进行显示 IP 地址
                    configApp(PreferenceUtils.getPrefString(LoginActivity.this, "file", "qiyebianma"));
                }
                progressDialog.dismiss();
                CustomToast.showToast(LoginActivity.this, "连不上网络，检查网络再试试吧。", Toast.LENGTH_SHORT);
            }


            @Override
            public void onResponse(String response) {
                // Every HTTP response goes to loginSuccess, whatever its jieguo value, and that
                // method dismisses the progress dialog.
                loginSuccess(response);
            }
        });
    }




    /**
     * 检查用户名密码
     */
    private boolean isCheckUser(String name, String pass) {
        // Checks run in order and stop at the first failure, so only one toast appears: an empty
        // name and an empty password together report only the name.
        if (UrlConfig.getRemoteIp(this).length() < 5) {
            CustomToast.showToast(LoginActivity.this, "请先配置后再登录", Toast.LENGTH_SHORT);
            return false;
        } else if (name.length() < 1) {
            CustomToast.showToast(LoginActivity.this, "用户名不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (pass.length() < 1) {
            CustomToast.showToast(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }


    // JSON get  Int
    private int JSONGetInt(JSONObject jsonObject, String parms) {
        // A missing key and a value that cannot be read as int both give 0, so optional reply
        // fields cannot abort loginSuccess.
        if (jsonObject.has(parms)) {
            try {
                return jsonObject.getInt(parms);
            } catch (JSONException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    // JSON get String
    private String JSONGetString(JSONObject jsonObject, String parms) {
        // Returns an empty string instead of throwing when the key is missing or cannot be read.
        if (jsonObject.has(parms)) {
            try {
                return jsonObject.getString(parms);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only passes the results to the superclass; the grant results are not checked here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 处理登录返回结果
     *
     * @param response 返回的数据
     */
    private void loginSuccess(String response) {
        try {
            Log.d("log", LogUtils.get(response));
            JSONObject jsonObject = new JSONObject(response);
            // jieguo and miaoshu are required, and a reply lacking either jumps to the catch
            // block.
            int jieguo = jsonObject.getInt("jieguo");
            String miaoshu = jsonObject.getString("miaoshu");
            // Dismissed before branching, so the dialog closes on success and on every refusal.
            progressDialog.dismiss();
            if (jieguo == 1) {
                // Credentials are always stored; the checkbox states saved next decide whether
                // initView restores them on the next start.
                UserUtils.saveUserName(LoginActivity.this, userName);
                UserUtils.saveUserPass(LoginActivity.this, passWord);
                UserUtils.saveUserNameCheck(LoginActivity.this, rememberUserNameCb.isChecked());
                UserUtils.saveUserPssCheck(LoginActivity.this, rememberUserPassCb.isChecked());
                // Keys read with getString or getInt are required. If one is missing, the
                // remaining saves stop, values stored so far stay, and the catch block reports bad
                // data without opening MainActivity.
                GlobalValue.userId(LoginActivity.this, jsonObject.getString("userid"));// 用户ID
                GlobalValue.gongSimingChen(LoginActivity.this, jsonObject.getString("gongsimingcheng"));// 公司名称
                AppUtils.saveCompanyName(LoginActivity.this, jsonObject.getString("gongsimingcheng"));// 保存公司名称
                GlobalValue.gongSimingChen2(LoginActivity.this, jsonObject.getString("gongsimingcheng2"));
                GlobalValue.yunShuXieYi(LoginActivity.this, jsonObject.getString("yunshuxieyi"));// 运输协议
                GlobalValue.wxStr(LoginActivity.this, jsonObject.getString("weixinstr"));// 微信公众号
                GlobalValue.wxShuoming(LoginActivity.this, jsonObject.getString("weixinshuoming"));// 微信公众号说明
                GlobalValue.wxShuoming = jsonObject.getString("weixinshuoming");// 微信公众号说明
                // Only the exact string "1" is stored as true.
                LocalDataUtils.saveIsWangZhuan(LoginActivity.this, jsonObject.getString("zidongwangzhuan").equals("1"));// 保存是否自动网转
                LocalDataUtils.saveBiaoQianNum(LoginActivity.this, jsonObject.getString("bqfs"));// 保存标签打印方式
                LocalDataUtils.saveGoodsListSize(LoginActivity.this, jsonObject.getInt("hangshu"));// 保存行数
                // These numeric flags are true only for 1, and any other number is stored as
                // false.
                LocalDataUtils.saveMustHaveHuidan(LoginActivity.this, jsonObject.getInt("hfyhd") == 1);// 保存是否必须有回单
                LocalDataUtils.savePrintHuidan(LoginActivity.this, jsonObject.getInt("hddbq") == 1);// 保存是否打印回单
                LocalDataUtils.saveIsBuFenWangDian(LoginActivity.this, jsonObject.getInt("shifouxianzhi") == 1);// 保存是否分部的
                LocalDataUtils.saveBuFenWangDian(LoginActivity.this, jsonObject.getString("fenbulist"));// 保存分部的网点

                LocalDataUtils.saveMoRenWangDianId(LoginActivity.this, jsonObject.getString("morenwdid"));// 保存默认网点ID
                LocalDataUtils.saveMoRenWangDianName(LoginActivity.this, jsonObject.getString("morenwdmc"));// 保存默认网点名称
                // Fields read through JSONGetInt or JSONGetString are optional: a missing one
                // stores 0 or an empty string instead of failing the login.
                LocalDataUtils.saveMoRenFKFS(LoginActivity.this, JSONGetInt(jsonObject, "morenfkfs"));
                LocalDataUtils.saveMoRenLimitTime(LoginActivity.this, jsonObject.getString("jiedianhour"));// 保存默认节点时间限制

                LocalDataUtils.savekqzdf(this, JSONGetString(jsonObject, "kqzdf"));// 保存是否开启指定方
                LocalDataUtils.savezdfje(this, JSONGetString(jsonObject, "zdfje"));// 保存指定方基础金额
                LocalDataUtils.savekqfwf(this, JSONGetString(jsonObject, "kqfwf"));// 保存是否开启服务费
                LocalDataUtils.savefwfje(this, JSONGetString(jsonObject, "fwfje"));// 保存服务费基础金额
                LocalDataUtils.savekqxxf(this, JSONGetString(jsonObject, "kqxxf"));// 保存是否开启信息费
                LocalDataUtils.savexxfje(this, JSONGetString(jsonObject, "xxfje"));// 保存信息费基础金额
                LocalDataUtils.savekqbf(this, JSONGetString(jsonObject, "kqbf"));// 保存是否开启保费
                LocalDataUtils.savemorendzwdid(this, JSONGetString(jsonObject, "morendzwdid"));// 保存默认到站网点ID
                LocalDataUtils.savemorendzwdmc(this, JSONGetString(jsonObject, "morendzwdmc"));// 保存默认到站网点名称
                LocalDataUtils.savemorenchehao(this, JSONGetString(jsonObject, "morenchehao"));// 保存默认车号
                LocalDataUtils.savemorensiji(this, JSONGetString(jsonObject, "morensiji"));// 保存默认司机
                LocalDataUtils.savedanhaoguize(this, JSONGetString(jsonObject, "danhaoguize"));// 保存单号规则
                LocalDataUtils.savemorenfahuodanweiid(this, JSONGetString(jsonObject, "morenfahuodanweiid"));// 保存默认发货单位
                GlobalValue.quanXianLieBiao(this, jsonObject.getString("qxlist"));// 保存权限列表
                UserUtils.saveUserBeiZhu(LoginActivity.this, jsonObject.getString("yonghubeizhu"));// 保存用户备注
                Log.d("aa", LogUtils.get(jsonObject.getString("qxlist")));
                // MainActivity starts only after every setting has been stored, and this activity
                // finishes so Back does not return to the login screen.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                LoginActivity.this.finish();
            } else if (jieguo == 3) {
                CustomToast.showToast(LoginActivity.this, miaoshu, Toast.LENGTH_SHORT);
            } else {
                CustomToast.showToast(LoginActivity.this, miaoshu, Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // 返回数据无法解析时也关闭加载框
            progressDialog.dismiss();
            CustomToast.showToast(LoginActivity.this, "登录失败，返回数据有误", Toast.LENGTH_SHORT);
        }
    }
}
