/*
 * Holds an activity and runs the update flow for it. checkVersionCode asks the server for its
 * version; a newer one leads to a dialog, and accepting it downloads the apk through DownloadUtil
 * under a progress dialog. A finished download is handed to the system installer through a
 * FileProvider URI. Each step starts from the callback of the one before, so the flow always runs
 * in that order.
 */
package com.welrobex.mobile.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.config.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Asks the server for the current app version (x=getbanben: jieguo, banben = versionCode, url =
 * apk, miaoshu = what is new) and offers to download and install it when it is newer than this app.
 */
public class UpdateUtils {

    /**
     * Used for dialogs, file directories and the installer intent; each later step runs against
     * this same activity.
     */
    private Activity activity;

    public UpdateUtils(Activity activity) {
        this.activity = activity;
    }

    public void checkVersionCode() {
        // The query is appended to the base URL from UrlConfig for this activity.
        String url = UrlConfig.getAllUrl(activity) + "&x=getbanben";
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                Log.d("update", "version check failed: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // Any jieguo other than 1, or a missing one, ends the check without a dialog.
                    if (jo.optInt("jieguo") != 1) return;
                    int banben = jo.optInt("banben");
                    String apkUrl = jo.optString("url");
                    // A newer version with an empty url shows no dialog; with an unknown local
                    // version (0), any positive banben counts as newer.
                    if (banben > AppUtils.getVersionCode(activity) && apkUrl.length() > 0) {
                        showUpdateDialog(apkUrl, jo.optString("miaoshu"));
                    }
                } catch (JSONException e) {
                    Log.d("update", "bad answer: " + response);
                }
            }
        });
    }

    private void showUpdateDialog(final String apkUrl, String miaoshu) {
        // The answer can arrive after the activity started finishing; showing a dialog then would
        // have no window to attach to.
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(miaoshu)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(apkUrl);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(String apkUrl) {
        // getExternalFilesDir returns null when shared storage is not available; the apk then goes
        // to internal storage.
        File dir = activity.getExternalFilesDir("apk");
        if (dir == null) dir = new File(activity.getFilesDir(), "apk");
        // The name comes from the same getNameFromUrl that DownloadUtil uses to save the file, so
        // this File points at the downloaded apk.
        final File apk = new File(dir, DownloadUtil.getNameFromUrl(apkUrl));
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载...");
        dialog.setMax(100);
        // The dialog cannot be cancelled, so it stays up until the listener reports success or
        // failure and dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        DownloadUtil.download(apkUrl, dir.getPath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                dialog.dismiss();
                install(apk);
            }

            @Override
            public void onDownloading(int progress) {
                dialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                dialog.dismiss();
                CustomToast.showToast(activity, "下载失败", Toast.LENGTH_SHORT);
            }
        });
    }

    private void install(File apk) {
        try {
            // The authority must equal the one the manifest declares for the FileProvider;
            // otherwise getUriForFile throws and the catch below runs.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // no FileProvider declared or no installer: say where the apk is
            CustomToast.showToast(activity, "下载完成：" + apk.getPath(), Toast.LENGTH_LONG);
        }
    }
}
