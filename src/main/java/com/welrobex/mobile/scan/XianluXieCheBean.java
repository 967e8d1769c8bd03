/*
 * Plain data holder for one goods row, with every field kept as a String, including the piece
 * counts. The scan list adapter reads the goods number, goods name, total count, loaded count and
 * unloaded count to build each row. Because the counts are strings, the adapter compares them as
 * text and does not do arithmetic on them.
 */
package com.welrobex.mobile.scan;

public class XianluXieCheBean {
    private String huohao;
    private String tydid;
    private String huoming;
    private String jianshu;
    private String yizhuangjianshu;
    /**
     * The adapter compares this field with yizhuangjianshu as text to choose the row's count
     * colour.
     */
    private String yixiejianshu;
    private String weixiejianshu;
    private String weizhuangjianshu;

    public String getYizhuangjianshu() {
        return yizhuangjianshu;
    }

    public void setYizhuangjianshu(String yizhuangjianshu) {
        this.yizhuangjianshu = yizhuangjianshu;
    }

    public String getYixiejianshu() {
        return yixiejianshu;
    }

    public void setYixiejianshu(String yixiejianshu) {
        this.yixiejianshu = yixiejianshu;
    }

    public String getWeixiejianshu() {
        return weixiejianshu;
    }

    public void setWeixiejianshu(String weixiejianshu) {
        this.weixiejianshu = weixiejianshu;
    }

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
}
