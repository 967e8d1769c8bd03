/*
 * Plain holder for one row shown by WeiZhuangListAdapter; every field is a String with an
 * unchecked getter and setter.
 */
package com.welrobex.mobile.scan;

public class WeiZhuangMXBean {

    /**
     * tydid is not read by WeiZhuangListAdapter.
     */
    private String tydid;
    private String huohao;
    private String huoming;
    private String riqi;
    /**
     * The adapter passes this through StringUtils.decode and also shows it raw after the slash.
     */
    private String jianshu;
    /**
     * Must be non-null when the row is bound, because the adapter calls equals on it and decodes
     * it.
     */
    private String weizhuangjianshu;
    private String daozhan;

    public String getTydid() {
        return tydid;
    }

    public void setTydid(String tydid) {
        this.tydid = tydid;
    }

    public String getHuohao() {
        return huohao;
    }

    public void setHuohao(String huohao) {
        this.huohao = huohao;
    }

    public String getHuoming() {
        return huoming;
    }

    public void setHuoming(String huoming) {
        this.huoming = huoming;
    }

    public String getJianshu() {
        return jianshu;
    }

    public void setJianshu(String jianshu) {
        this.jianshu = jianshu;
    }

    public String getWeizhuangjianshu() {
        return weizhuangjianshu;
    }

    public void setWeizhuangjianshu(String weizhuangjianshu) {
        this.weizhuangjianshu = weizhuangjianshu;
    }
    /**
     * Named getDaoZhan here, unlike getDaozhan in XianLuInfoBean; the adapter appends the value
     * directly to huohao.
     */
    public String getDaoZhan() {
        return daozhan;
    }

    public void setDaoZhan(String daozhan) {
        this.daozhan = daozhan;
    }
    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }
}
