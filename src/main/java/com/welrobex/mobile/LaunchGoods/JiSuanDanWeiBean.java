/*
 * Plain data holder with five String fields, each with a getter and a setter, and each starting as
 * an empty string.
 */
package com.welrobex.mobile.LaunchGoods;

/* 结算单位（getjsdw 的 shujustrx 项） */
public class JiSuanDanWeiBean {
    /**
     * With empty defaults, a bean whose setters were never called returns "" rather than null; a
     * setter given null does store null.
     */
    private String jsdwid = "";
    private String beizhu = "";
    private String zhujima = "";
    private String bianhao = "";
    private String mingcheng = "";

    public String getJsdwid() {
        return jsdwid;
    }

    public void setJsdwid(String jsdwid) {
        this.jsdwid = jsdwid;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getZhujima() {
        return zhujima;
    }

    public void setZhujima(String zhujima) {
        this.zhujima = zhujima;
    }

    public String getBianhao() {
        return bianhao;
    }

    public void setBianhao(String bianhao) {
        this.bianhao = bianhao;
    }

    public String getMingcheng() {
        return mingcheng;
    }

    public void setMingcheng(String mingcheng) {
        this.mingcheng = mingcheng;
    }
}
