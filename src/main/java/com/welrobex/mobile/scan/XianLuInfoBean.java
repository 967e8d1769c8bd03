/*
 * Plain holder whose thirteen String fields each have an unchecked setter and getter, with no
 * logic or validation. Because every field is a String, any value a caller needs as a number has
 * to be converted by that caller, as WeiZhuangListAdapter does with StringUtils.decode for its own
 * bean.
 */
package com.welrobex.mobile.scan;

public class XianLuInfoBean {

    private String zcxlid;
    private String zclyid;
    private String leixing;
    private String leixingshuoming;
    private String fzid;
    private String fazhan;
    private String dzid;
    /**
     * Accessed through getDaozhan and setDaozhan, spelled differently from getDaoZhan in
     * WeiZhuangMXBean.
     */
    private String daozhan;
    private String checi;
    private String zhuangchepiaoshu;
    private String zhuangchejianshu;
    private String weizhuangpiaoshu;
    /**
     * Shares its name and its getter and setter names with the matching field in WeiZhuangMXBean,
     * but the two classes are unrelated types.
     */
    private String weizhuangjianshu;

    /**
     * For each field the setter comes before the getter, and every setter stores the reference it
     * is given, including null.
     */
    public void setZcxlid(String zcxlid) {
        this.zcxlid = zcxlid;
    }

    public String getZcxlid() {
        return zcxlid;
    }

    public void setZclyid(String zclyid) {
        this.zclyid = zclyid;
    }

    public String getZclyid() {
        return zclyid;
    }

    /**
     * leixing and leixingshuoming are stored independently, so setting one never updates the
     * other.
     */
    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixingshuoming(String leixingshuoming) {
        this.leixingshuoming = leixingshuoming;
    }

    public String getLeixingshuoming() {
        return leixingshuoming;
    }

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

    public void setDzid(String dzid) {
        this.dzid = dzid;
    }

    public String getDzid() {
        return dzid;
    }

    public void setDaozhan(String daozhan) {
        this.daozhan = daozhan;
    }

    public String getDaozhan() {
        return daozhan;
    }

    public void setCheci(String checi) {
        this.checi = checi;
    }

    public String getCheci() {
        return checi;
    }

    public void setZhuangchepiaoshu(String zhuangchepiaoshu) {
        this.zhuangchepiaoshu = zhuangchepiaoshu;
    }

    public String getZhuangchepiaoshu() {
        return zhuangchepiaoshu;
    }

    public void setZhuangchejianshu(String zhuangchejianshu) {
        this.zhuangchejianshu = zhuangchejianshu;
    }

    public String getZhuangchejianshu() {
        return zhuangchejianshu;
    }

    public void setWeizhuangpiaoshu(String weizhuangpiaoshu) {
        this.weizhuangpiaoshu = weizhuangpiaoshu;
    }

    public String getWeizhuangpiaoshu() {
        return weizhuangpiaoshu;
    }

    public void setWeizhuangjianshu(String weizhuangjianshu) {
        this.weizhuangjianshu = weizhuangjianshu;
    }

    public String getWeizhuangjianshu() {
        return weizhuangjianshu;
    }
}
