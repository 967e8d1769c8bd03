/*
 * Application class that sets up process-wide services at startup and exposes the application
 * context statically. attachBaseContext installs MultiDex first. onCreate then stores the context,
 * runs FixUtils, registers with Tencent XG push, and gives Cockroach the crash folder and
 * CrashActivity. That folder is the same one CrashActivity reads and deletes its daily log from.
 * onCreate next turns label printing on for a first install, runs the main-process check, routes
 * Xiaomi push logs to Logcat and creates the shared DemoHandler. getContext, getHandler and jump
 * return null or fail if used before onCreate has run.
 */
package com.welrobex.mobile.global;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.wanjian.cockroach.Cockroach;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.welrobex.mobile.login.LoginActivity;
import com.welrobex.mobile.utils.FixUtils;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.PreferenceUtils;

import java.util.List;

public class MyApp extends MultiDexApplication {

    private static RequestQueue requestQueue;

    public static final String TAG = "com.xiaomi.mipushdemo";
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    /**
     * Created once in onCreate and then shared through getHandler.
     */
    private static DemoHandler sHandler = null;

    private void showFixDialog() {
    }

    /**
     * 将消息内容输出到日志的Handler
     */
    public static class DemoHandler extends Handler {

        private Context context;

        public DemoHandler(Context context) {
            this.context = context;
        }

        /**
         * msg.obj must be a String or null, since any other type fails the cast. Null and empty
         * strings are skipped, and anything else is logged under the tag "msg".
         */
        @Override
        public void handleMessage(Message msg) {
            String s = (String) msg.obj;
            if (!TextUtils.isEmpty(s)) {
                Log.d("msg", s);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because installInitData and jump read this static field.
        context = getApplicationContext();

        new FixUtils(context);
        register();

        // Uses the same external-storage folder that CrashActivity builds its log path from, so
        // the two must change together.
        Cockroach.init(this, Environment.getExternalStorageDirectory().getPath() + "/exampleco/crash/", CrashActivity.class);

        installInitData();

        shouldInit();

        //设置小米推送SDK的日志输出
        Logger.setLogger(this, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        });
        // The null check keeps the first handler if onCreate runs again in the same process.
        if (sHandler == null) {
            sHandler = new DemoHandler(getApplicationContext());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in the secondary dex files load
        // during startup.
        MultiDex.install(this);
    }

    private void register() {
        // A successful registration logs the returned token and flag; a failure is ignored.
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.w("TPush", "+++ register push sucess. token:" + data + "flag" + flag);

            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });

    }

    /**
     * 判断当前进程是否为应用主进程
     */
    private boolean shouldInit() {
        // Returns true only when a running process has this process's pid and a name equal to the
        // package name, which is the main process.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static RequestQueue getHttpQueue() {
        return requestQueue;
    }

    //得到全局Context
    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * 安装完成后打开应用，装载初始化数据 仅限第一次安装
     */
    private void installInitData() {

        // Label printing is turned on only while the firstinit flag under "flie" reads false. The
        // flag is then written as true, so later starts skip this step.
        if (!PreferenceUtils.getPrefBoolean(context, "flie", "firstinit")) {
            //开启标签打印
            LocalDataUtils.savePrintYundanWithBiaoqian(context, true);
        }
        PreferenceUtils.setPrefBoolean(context, "flie", "firstinit", true);

    }

    public static DemoHandler getHandler() {
        return sHandler;
    }

    /**
     * 回到登陆界面
     */
    public static void jump() {
        // Uses the static application context, so onCreate must have run first. That context is
        // not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to start the login screen from
        // it.
        Intent i = new Intent(context, LoginActivity.class);
        // 从Application Context启动Activity需要新任务栈
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

}
