/*
 * Implements the print contract with empty bodies, so every call returns at once and has no
 * effect.
 */
package com.welrobex.mobile.newPrint;

import android.content.Context;

import java.util.List;

public class YRPrintManager implements IPrintManager {
    @Override
    public void connect(Context mContext, String address) {

    }

    @Override
    public void print(List<String> data) {

    }

    @Override
    public void close() {

    }
}
