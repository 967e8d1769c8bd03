/*
 * Plain data holder for one print template entry, with category, name and content strings, each
 * reached through a getter and setter pair.
 */
package com.welrobex.mobile.setting;

/* 打印模板（getprinter 的 shuju 项）：类别、名称、内容 */
public class PrintStyleBean {
    /**
     * All three strings start empty, so an unset field reads as "" rather than null.
     */
    private String leibie = "";
    private String mingcheng = "";
    private String neirong = "";

    public String getLeibie() {
        return leibie;
    }

    public void setLeibie(String leibie) {
        this.leibie = leibie;
    }

    public String getMingcheng() {
        return mingcheng;
    }

    public void setMingcheng(String mingcheng) {
        this.mingcheng = mingcheng;
    }

    public String getNeirong() {
        return neirong;
    }

    public void setNeirong(String neirong) {
        this.neirong = neirong;
    }
}
