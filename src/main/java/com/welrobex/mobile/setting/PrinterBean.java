/*
 * Plain data holder for one paired Bluetooth printer, with its name, address and a checked flag,
 * reached through getter and setter pairs.
 */
package com.welrobex.mobile.setting;

/* 已配对的蓝牙打印机：名称、地址、是否选用 */
public class PrinterBean {
    private String btName = "";
    private String btAddress = "";
    /**
     * ischeck defaults to false, and both strings default to "" until set.
     */
    private boolean ischeck;

    public String getBtName() {
        return btName;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public String getBtAddress() {
        return btAddress;
    }

    public void setBtAddress(String btAddress) {
        this.btAddress = btAddress;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
