/*
 * Holds one summary row that Gson parses from the shujustrx array of the getywymrhz response.
 * Every field is a String, and Gson fills the fields by name, so the names must match the JSON
 * keys.
 */
package com.welrobex.mobile.goodsHistory;

public class ShouHuoMxBean {
    /**
     * ShouHuoMxActivity shows fazhan, zhidanren, piaoshu, jianshu, zhongxiejianshu, xianfu and
     * dianfu in each row, and sends zdrid as the query value when a row is tapped.
     */
    private String fzid;
    private String fazhan;
    private String zdrid;
    private String zhidanren;
    private String piaoshu;
    private String jianshu;
    private String zhongxiejianshu;
    private String xianfu;
    private String dianfu;
    private String xianjiandian;

    public void setFzid(String fzid) {
        this.fzid = fzid;
    }

    public String getFzid() {
        return fzid;
    }

    public void setFazhan(String fazhan) {
        this.fazhan = fazhan;
    }

    public String getFazhan() {
        return fazhan;
    }

    public void setZdrid(String zdrid) {
        this.zdrid = zdrid;
    }

    public String getZdrid() {
        return zdrid;
    }

    public void setZhidanren(String zhidanren) {
        this.zhidanren = zhidanren;
    }

    public String getZhidanren() {
        return zhidanren;
    }

    public void setPiaoshu(String piaoshu) {
        this.piaoshu = piaoshu;
    }

    public String getPiaoshu() {
        return piaoshu;
    }

    public void setZhongxiejianshu(String zhongxiejianshu) {
        this.zhongxiejianshu = zhongxiejianshu;
    }

    public String getZhongxiejianshu() {
        return zhongxiejianshu;
    }

    public void setXianfu(String xianfu) {
        this.xianfu = xianfu;
    }

    public String getXianfu() {
        return xianfu;
    }

    public void setDianfu(String dianfu) {
        this.dianfu = dianfu;
    }

    public String getDianfu() {
        return dianfu;
    }

    public void setXianjiandian(String xianjiandian) {
        this.xianjiandian = xianjiandian;
    }

    public String getXianjiandian() {
        return xianjiandian;
    }

    /**
     * Values stay as the server sent them, so counts such as jianshu are displayed without being
     * parsed as numbers.
     */
    public String getJianshu() {
        return jianshu;
    }

    public void setJianshu(String jianshu) {
        this.jianshu = jianshu;
    }
}
