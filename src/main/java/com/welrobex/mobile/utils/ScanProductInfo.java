/*
 * Holds a string c and a ScanProductInfoContent d, each set and read through its own accessor.
 */
package com.welrobex.mobile.utils;

public class ScanProductInfo {
    private String c;
    private ScanProductInfoContent d;

    public void setC(String c) {
        this.c = c;
    }

    public String getC() {
        return c;
    }

    public void setD(ScanProductInfoContent d) {
        this.d = d;
    }

    public ScanProductInfoContent getD() {
        return d;
    }
}
