/*
 * Holds four text values for one row. None is derived from another, so changing jianshu or danjia
 * leaves yunfei as it was.
 */
package com.welrobex.mobile.javaBean;

public class YunFeiListBean {
    private String huoming;
    private String yunfei;
    private String jianshu;
    /**
     * Like the other three fields, danjia is stored as text with no parsing or range check on set.
     */
    private String danjia  ;

    public String getHuoming() {
        return huoming;
    }

    public void setHuoming(String huoming) {
        this.huoming = huoming;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public String getJianshu() {
        return jianshu;
    }

    public void setJianshu(String jianshu) {
        this.jianshu = jianshu;
    }

    public String getDanjia() {
        return danjia;
    }

    public void setDanjia(String danjia) {
        this.danjia = danjia;
    }
}
