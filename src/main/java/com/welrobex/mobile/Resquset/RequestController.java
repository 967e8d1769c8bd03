/*
 * Forwards IRequest calls to OkHttpManager's asynchronous GET and reports each outcome to the one
 * IRequestEvent given at construction. Both request methods first rewrite the URL through
 * OkHttpManager.getDecodeJSONStr and then log it. They echo the caller's whichCall code back in
 * responseSuccess or responseError, so one listener can tell several outstanding calls apart.
 * getStringRequestNormal differs only in showing a toast when a failure was caused by a socket
 * timeout.
 */
package com.welrobex.mobile.Resquset;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.welrobex.mobile.global.MyApp;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LogUtils;
import com.welrobex.mobile.utils.PreferenceUtils;

import java.net.SocketTimeoutException;

public class RequestController implements IRequest {

    /**
     * Every result goes to this listener, and it is never null-checked, so it must be non-null
     * before a request completes.
     */
    private IRequestEvent iRequestEvent;
    private String TAG = "error";

    public RequestController(IRequestEvent iRequestEvent) {
        this.iRequestEvent = iRequestEvent;
    }

    @Override
    public void getStringRequest(String url, final int whichCall) {
        // The URL is rewritten before it is logged, so the log shows the form that is actually
        // requested.
        url = OkHttpManager.getDecodeJSONStr(url);
        Log.d("url", LogUtils.get(url));
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Exception request) {
                // The exception itself is dropped, so the listener learns only which call failed,
                // not why.
                iRequestEvent.responseError(whichCall);
            }

            @Override
            public void onResponse(String response) {
                Log.d("content", LogUtils.get(response));
                // The raw body string is passed on unparsed, together with the same whichCall code
                // the caller supplied.
                iRequestEvent.responseSuccess(response, whichCall);
            }
        });

    }

    @Override
    public void getStringRequestNormal(String url, final int whichCall) {
        url = OkHttpManager.getDecodeJSONStr(url);
        Log.d("url", LogUtils.get(url));
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Exception request) {
                // 判断 失败原因是否是 网络 超时 导致
                if (request.getCause() instanceof SocketTimeoutException){
                    // This checks only getCause(), so the toast appears only when the timeout is
                    // wrapped as the exception's cause. A SocketTimeoutException passed in
                    // directly would not match.
                    CustomToast.showToast(MyApp.getContext(), "网络太慢了，检查网络再试试", Toast.LENGTH_SHORT);
                }
                // The listener is notified whether or not the toast was shown.
                iRequestEvent.responseError(whichCall);
            }

            @Override
            public void onResponse(String response) {
                Log.d("content", LogUtils.get(response));
                iRequestEvent.responseSuccess(response, whichCall);
            }
        });
    }

    private void setErrorType(Exception error , int whichCall) {

        Class c = error.getClass();

        if (error != null && error.getMessage() != null) {
            Log.d(TAG, error.getMessage().toString());
            PreferenceUtils.setPrefString(MyApp.getContext(), "file", "error", error.getMessage().toString());
        }

        //auth failure
        if (c == AuthFailureError.class) {
            Log.d(TAG, "AuthFailureError");
        }
        //connect failure
        else if (c == NetworkError.class) {
            Log.d(TAG, "NetworkError");
        }
        //no connection
        else if (c == NoConnectionError.class) {
            Log.d(TAG, "NoConnectionError");
        }
        //service error
        else if (c == ServerError.class) {
            Log.d(TAG, "ServerError");
        }
        //timeout error
        else if (c == TimeoutError.class) {
            if (whichCall == 20) {
                CustomToast.showToast(MyApp.getContext(), "网络太慢了，请检查网络", Toast.LENGTH_LONG);
            }
            Log.d(TAG, "TimeoutError");
        }
        //parse error
        else if (c == ParseError.class) {
            Log.d(TAG, "ParseError");

        }
        //general error
        else if (c == VolleyError.class) {
            Log.d(TAG, "General error");
        }
    }

    @Override
    public void cancle(String tag) {

    }
}
