/*
 * Base activity for screens that make network requests. It implements IRequestEvent with empty
 * responseSuccess and responseError bodies for subclasses to override, and keeps an IRequest built
 * as a RequestController over itself. A fresh controller replaces iRequest in onCreate, in
 * onResume and on every getRequest call.
 */
package com.welrobex.mobile.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.welrobex.mobile.Resquset.IRequest;
import com.welrobex.mobile.Resquset.IRequestEvent;
import com.welrobex.mobile.Resquset.RequestController;

@SuppressLint("Registered")
public class NetActivity extends AppCompatActivity implements  IRequestEvent {
    public IRequest iRequest;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so iRequest is already set while the base class's
        // creation runs.
        iRequest = new RequestController(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        iRequest = new RequestController(this);
        super.onResume();
    }

    public IRequest getRequest() {
        // Each call builds a new controller and overwrites the field, so callers holding an
        // earlier instance keep that one.
        iRequest = new RequestController(this);
       return iRequest ;
    }

    @Override
    public void responseSuccess(String response, int requestId) {

    }

    @Override
    public void responseError(int requestId) {

    }

}
