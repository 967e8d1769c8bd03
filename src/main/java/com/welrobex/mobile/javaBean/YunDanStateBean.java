/*
 * Pairs a barcode with its state as two strings, both starting empty; setters store any value,
 * null included, without checks.
 */
package com.welrobex.mobile.javaBean;

/* 条码及其状态 */
public class YunDanStateBean {
    private String barcode = "";
    private String state = "";

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
