/*
 * Contract for a printer backend: connect to an address, print lines, then close.
 */
package com.welrobex.mobile.newPrint;

import android.content.Context;

import java.util.List;

public interface IPrintManager {

    void connect(Context mContext, String address);

    void print(List<String> data);

    void close();
}
