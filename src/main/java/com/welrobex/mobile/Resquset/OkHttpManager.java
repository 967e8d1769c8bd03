package com.welrobex.mobile.Resquset;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one HTTP client. Requests run on OkHttp's threads; every callback is posted to the
 * main thread because callers touch views in it.
 */
public class OkHttpManager {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * onResponse takes the body as a String whatever T is, so raw and typed callers both override it.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Exception e);

        public abstract void onResponse(String response);
    }

    /**
     * Returns the URL in the form it is sent: query values that are not yet encoded (spaces,
     * Chinese text, ...) are percent-encoded, already encoded ones are kept. An unparsable URL is
     * returned unchanged so the request reports the error.
     */
    public static String getDecodeJSONStr(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl == null ? url : httpUrl.toString();
    }

    public static void getAsyn(String url, ResultCallback cb) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            deliverError(cb, e);
            return;
        }
        enqueue(request, cb);
    }

    /**
     * Form POST (application/x-www-form-urlencoded, UTF-8); a null value is sent empty.
     */
    public static void postAsyn(String url, ResultCallback cb, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (Exception e) {
            deliverError(cb, e);
            return;
        }
        enqueue(request, cb);
    }

    private static void enqueue(Request request, final ResultCallback cb) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Wrapped so that getCause() is the transport failure (SocketTimeoutException on a timeout).
                deliverError(cb, new IOException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        deliverError(cb, new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    deliverResponse(cb, body);
                } catch (IOException e) {
                    deliverError(cb, new IOException(e.getMessage(), e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final ResultCallback cb, final Exception e) {
        if (cb == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onError(e);
            }
        });
    }

    private static void deliverResponse(final ResultCallback cb, final String body) {
        if (cb == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onResponse(body);
            }
        });
    }
}
