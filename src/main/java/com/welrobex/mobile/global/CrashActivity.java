/*
 * Screen shown after a crash that lets the user view and submit the crash log for the current day.
 * onCreate binds the views and shows a prompt. Tapping the checkbox runs readFileAsyncTask, which
 * reads the log off the main thread and shows it in a dialog. Tapping submit runs
 * readFileAsyncTask2, which reads the same file and passes its text to uploadBug. uploadBug posts
 * the text with the user's input and device, user and version details, and on a response deletes
 * the file and closes the screen. Each of these steps builds the file name from getDay() on its
 * own, so a read and a delete that fall on different days refer to different files.
 */
package com.welrobex.mobile.global;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.utils.AppUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.FileUtils;
import com.welrobex.mobile.utils.UserUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CrashActivity extends AppCompatActivity {

    /**
     * These fields are set by ButterKnife.inject in onCreate and stay null before that call.
     */
    @InjectView(R.id.input_et)
    EditText inputEt;
    @InjectView(R.id.mytoolbar)
    Toolbar mytoolbar;
    @InjectView(R.id.error_rb)
    CheckBox error_rb;
    @InjectView(R.id.submit_btn)
    Button submitBtn;
    @InjectView(R.id.err_tv)
    TextView errTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        // Must follow setContentView, because the views are looked up in the layout it inflates.
        ButterKnife.inject(this);
        mytoolbar.setTitle("错误反馈");
        setSupportActionBar(mytoolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // add back arrow to toolbar
        }
        errTv.setVisibility(View.VISIBLE);
        errTv.setText("APP出现错误，请填写错误信息，点击下方的提交按钮，帮助我们更好的完善APP");
    }

    @OnClick({R.id.error_rb, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.error_rb://显示错误信息
                // Forces the box back to checked even when the tap unchecked it, so every tap
                // reloads the log and shows it again.
                error_rb.setChecked(true);
                // The string argument is ignored by doInBackground.
                new readFileAsyncTask().execute("");
                break;
            case R.id.submit_btn://提交错误信息
                new readFileAsyncTask2().execute("");
                break;
        }
    }

    /**
     * 显示错误信息的Dialog展示方式
     */
    private void showErrorInfoDialog(String errinfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("错误信息");
        builder.setMessage(errinfo);
        builder.show();
    }

    /**
     * Formats today's date in the device's default locale with the pattern yyyy-MM-dd; appending
     * ".txt" gives the name of that day's log file in the crash folder.
     */
    private static String getDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // handle arrow click here
        if (id == android.R.id.home) {
            super.finish(); // close this activity
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 提交错误信息
     *
     * @param info 崩溃日志内容
     */
    public void uploadBug(String info, Context context) {
        Map<String, String> errmap = new HashMap<>();
        errmap.put("qiyedaihao", UrlConfig.getQiyedaihao(context));
        errmap.put("username", UserUtils.getUserName(context));
        errmap.put("shebei", "品牌:" + Build.BRAND + "，设备名称:" + Build.PRODUCT + "，设备型号:" + Build.MODEL + "," + Build.VERSION.SDK_INT);
        errmap.put("wangzhi", UrlConfig.getRemoteIp(context));
        errmap.put("banben", AppUtils.getVersionName(context));
        String errStr = inputEt.getText().toString() + "\n" + info;
        // Every single quote becomes a space, for example "can't" is sent as "can t".
        errStr = errStr.replaceAll("'", " ");
        errmap.put("errstr", errStr);
        // The post runs asynchronously. onError does nothing, so after a failed post there is no
        // toast, the log file is kept and the screen stays open.
        OkHttpManager.postAsyn("http://bug.crashreport.example/danji/android_get.asp?x=savebug", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception errorMsg) {
            }

            @Override
            public void onResponse(String response) {
                Log.d("rrr", response);
                CustomToast.showToast("提交完成，感谢你的反馈");
                // The log is deleted only after the server answers, so a failed upload leaves it
                // in place for another try.
                String path = Environment.getExternalStorageDirectory().getPath() + "/exampleco/crash/";
                String filename = getDay() + ".txt";
                FileUtils.deleteFile(path + filename);
                finish();
            }
        }, errmap);
    }

    /**
     * Unlike readFileAsyncTask, it opens the file without checking that it exists. A missing file
     * ends in the caught FileNotFoundException and yields an empty string, which is still
     * uploaded.
     */
    private class readFileAsyncTask2 extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            String path = Environment.getExternalStorageDirectory().getPath() + "/exampleco/crash/";
            String filename = getDay() + ".txt";
            String content;
            StringBuffer logBuffer = new StringBuffer();
            try {
                FileReader logReader = new FileReader(new File(path + filename));
                int ch = 0;
                // Reads one char at a time until read() returns -1, appending each to the buffer.
                while ((ch = logReader.read()) != -1) {
                    logBuffer.append((char) ch);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            content = logBuffer.toString();
            return content;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(final String info) {
            super.onPostExecute(info);
            // onPostExecute runs on the main thread, which is what uploadBug needs in order to
            // read inputEt.
            uploadBug(info, CrashActivity.this);
        }
    }

    /**
     * 读取当天的崩溃日志并显示错误信息
     */
    private class readFileAsyncTask extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            String path = Environment.getExternalStorageDirectory().getPath() + "/exampleco/crash/";
            String filename = getDay() + ".txt";
            String content;
            StringBuffer logBuffer = new StringBuffer();
            try {
                File file = new File(path + filename);
                // When today's file is absent nothing is read, and the dialog opens with an empty
                // message.
                if (file.exists()) {
                    FileReader logReader = new FileReader(file);
                    int ch = 0;
                    while ((ch = logReader.read()) != -1) {
                        logBuffer.append((char) ch);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            content = logBuffer.toString();
            return content;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String info) {
            super.onPostExecute(info);
            showErrorInfoDialog(info);
        }
    }

}
