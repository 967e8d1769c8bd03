package com.welrobex.mobile.scan;

/**
 * 承运单位（客户）: one kehuchazhao row as AddCheCiActivity lists it.
 */
public class KeHuBean {
    private String id;
    private String name;
    /**
     * 名称 手机 座机, the line shown in the list.
     */
    private String des;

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
