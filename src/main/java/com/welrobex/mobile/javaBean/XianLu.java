/*
 * Holds one list entry as an id and a name, both strings, plus a selection flag that starts false
 * until set.
 */
package com.welrobex.mobile.javaBean;

/* 线路列表 */
public class XianLu {
    private String xianLuId;
    private String xianLuName;
    private boolean isSelect;

    public String getXianLuId() {
        return xianLuId;
    }

    public void setXianLuId(String xianLuId) {
        this.xianLuId = xianLuId;
    }

    public String getXianLuName() {
        return xianLuName;
    }

    public void setXianLuName(String xianLuName) {
        this.xianLuName = xianLuName;
    }

    /**
     * The flag is read through isSelect and written through setSelect, so under bean naming its
     * property name is select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
