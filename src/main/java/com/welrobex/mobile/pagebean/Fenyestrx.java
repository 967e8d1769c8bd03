/*
 * Paging information for a list response, held entirely as strings: total row count, current page,
 * page count, and first, previous, next and last page values. It does no arithmetic and no checks;
 * callers that need numbers must parse them and handle null themselves.
 */
package com.welrobex.mobile.pagebean;

public class Fenyestrx {

    /**
     * Counts and page numbers stay as text here, so a value such as "3" must be parsed before any
     * comparison or page step.
     */
    private String zongtiaoshu; //总条数
    private String dijiye; //第几页
    private String gongjiye; //共几页
    private String shouye; //首页
    private String shangye; //上页
    private String xiaye; // 下页
    private String moye; //末页

    public void setZongtiaoshu(String zongtiaoshu) {
        this.zongtiaoshu = zongtiaoshu;
    }

    public String getZongtiaoshu() {
        return zongtiaoshu;
    }

    public void setDijiye(String dijiye) {
        this.dijiye = dijiye;
    }

    public String getDijiye() {
        return dijiye;
    }

    public void setGongjiye(String gongjiye) {
        this.gongjiye = gongjiye;
    }

    public String getGongjiye() {
        return gongjiye;
    }

    public void setShouye(String shouye) {
        this.shouye = shouye;
    }

    public String getShouye() {
        return shouye;
    }

    public void setShangye(String shangye) {
        this.shangye = shangye;
    }

    public String getShangye() {
        return shangye;
    }

    public void setXiaye(String xiaye) {
        this.xiaye = xiaye;
    }

    public String getXiaye() {
        return xiaye;
    }

    public void setMoye(String moye) {
        this.moye = moye;
    }

    public String getMoye() {
        return moye;
    }
}
