/*
 * Plain data holder of five String fields, each with a getter and a setter, all starting as empty
 * strings.
 */
package com.welrobex.mobile.javaBean;

/* 到站联系人：姓名、网点、手机、座机 */
public class AddressListBean {
    /**
     * Empty defaults let display code read any field without a null check, until a setter stores
     * null.
     */
    private String id = "";
    private String name = "";
    private String wangDianName = "";
    private String phoneNum = "";
    private String zj = "";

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

    public String getWangDianName() {
        return wangDianName;
    }

    public void setWangDianName(String wangDianName) {
        this.wangDianName = wangDianName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }
}
