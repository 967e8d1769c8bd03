/*
 * Holds six String fields that describe one goods detail row, each with a plain getter and setter.
 * No logic, validation or defaults are involved.
 */
package com.welrobex.mobile.goodsHistory;

public class MyMxBean {
    /**
     * Every field stays null until its setter is called, and callers must handle null from any
     * getter.
     */
    private String tydid;
    private String huohao;
    private String huoming;
    private String jianshu;
    private String zhongxie;
    private String daozhan;

    public void setTydid(String tydid) {
        this.tydid = tydid;
    }

    public String getTydid() {
        return tydid;
    }

    public void setHuohao(String huohao) {
        this.huohao = huohao;
    }

    public String getHuohao() {
        return huohao;
    }

    public void setHuoming(String huoming) {
        this.huoming = huoming;
    }

    public String getHuoming() {
        return huoming;
    }

    public void setJianshu(String jianshu) {
        this.jianshu = jianshu;
    }

    public String getJianshu() {
        return jianshu;
    }

    public void setZhongxie(String zhongxie) {
        this.zhongxie = zhongxie;
    }

    public String getZhongxie() {
        return zhongxie;
    }

    public void setDaozhan(String daozhan) {
        this.daozhan = daozhan;
    }

    public String getDaozhan() {
        return daozhan;
    }


}
