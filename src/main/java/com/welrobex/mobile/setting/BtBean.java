/*
 * Plain data holder for one Bluetooth device entry, with a type code, an address id, a name, a
 * bonded flag and a selected flag. Fields are reached only through the getter and setter pairs and
 * are never checked or converted.
 */
package com.welrobex.mobile.setting;

/* 蓝牙设备：设备类别、地址 id、名称、是否已配对、是否选中 */
public class BtBean {
    private int btType;
    /**
     * id and name start as empty strings, so a fresh bean returns "" rather than null until a
     * setter changes them; btType starts at 0 and both flags start false.
     */
    private String id = "";
    private String name = "";
    private boolean bond;
    private boolean selct;

    public int getBtType() {
        return btType;
    }

    public void setBtType(int btType) {
        this.btType = btType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBond() {
        return bond;
    }

    public void setBond(boolean bond) {
        this.bond = bond;
    }

    public boolean isSelct() {
        return selct;
    }

    public void setSelct(boolean selct) {
        this.selct = selct;
    }
}
