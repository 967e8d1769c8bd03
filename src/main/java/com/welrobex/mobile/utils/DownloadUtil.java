/*
 * Downloads one URL into a file in saveDir using a single shared OkHttp client. The request runs
 * on OkHttp's threads, and every listener call is posted to the main looper, including a failure
 * on a bad URL. Progress is reported only when the server gives a length and the whole percent
 * changes. A failed copy deletes the partial file.
 */
package com.welrobex.mobile.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a directory with OkHttp; the listener is called on the main thread.
 */
public class DownloadUtil {

    /**
     * The callbacks arrive on the main thread, so an implementation may touch views directly; the
     * listener must not be null.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /**
     * One client is shared by every download, so all of them use its connection pool and
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    // the file name a download of url is saved under
    public static String getNameFromUrl(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.length() > 0 ? name : "download.apk";
    }

    public static void download(String url, final String saveDir, final OnDownloadListener listener) {
        final Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for text that is not an http or
            // https URL.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // The failure is still posted to the main looper, so the listener runs after download
            // returns, just as it does for network errors.
            failed(listener);
            return;
        }
        final String fileName = getNameFromUrl(url);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // The response is closed before returning so its connection goes back to the
                // client.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    failed(listener);
                    return;
                }
                File dir = new File(saveDir);
                File file = new File(dir, fileName);
                InputStream is = null;
                OutputStream os = null;
                try {
                    // Creating the directory inside the try makes a failure to create it follow
                    // the same path as a write error: partial file deleted, listener told.
                    if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                    is = body.byteStream();
                    os = new FileOutputStream(file);
                    // contentLength is -1 when the server sends no length; the total > 0 test then
                    // skips all progress reports, and only success or failure is reported.
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // The product is computed in long before dividing, so large files do
                            // not overflow; for example, 4096 of 10000 bytes gives 40.
                            final int progress = (int) (sum * 100 / total);
                            // Posting only when the whole percent changes limits updates to about
                            // 101 for a whole file, instead of one per 8 KB buffer.
                            if (progress != last) {
                                last = progress;
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    }
                    os.flush();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess();
                        }
                    });
                } catch (IOException e) {
                    // Deletes the partly written file so no truncated copy is left under the final
                    // name.
                    file.delete();
                    failed(listener);
                } finally {
                    try {
                        if (is != null) is.close();
                        if (os != null) os.close();
                    } catch (IOException ignored) {
                    }
                    // Closing the response in finally returns the connection on every path through
                    // the copy.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts so that onDownloadFailed, like the other callbacks, runs on the main thread.
     */
    private static void failed(final OnDownloadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }
}
