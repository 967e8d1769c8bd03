/*
 * Holds a response with jieguo and miaoshu strings and a shuju list of PrintStyleBean items,
 * behind plain getters and setters. getShuju returns the stored list itself.
 */
package com.welrobex.mobile.setting;

import java.util.List;

public class PrintStyleList {
    private String jieguo;
    private String miaoshu;
    private List<PrintStyleBean> shuju;

    public void setJieguo(String jieguo) {
        this.jieguo = jieguo;
    }

    public String getJieguo() {
        return jieguo;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setShuju(List<PrintStyleBean> shuju) {
        this.shuju = shuju;
    }

    public List<PrintStyleBean> getShuju() {
        return shuju;
    }

}
