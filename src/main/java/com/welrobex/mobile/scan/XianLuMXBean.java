/*
 * Plain holder for one goods line of a shipper order: order number, goods code and name, and its
 * ordered, loaded and unloaded counts.
 */
package com.welrobex.mobile.scan;

public class XianLuMXBean {


    /**
     * tydid : 4 货主订单号
     * huohao : 4 货品货号
     * huoming : 测试货品   货品货名
     * jianshu : 5  开单数量
     * weizhuangjianshu : 3 未装车数量
     * yizhuangjianshu : 1  已装车数量
     * yixiejianshu : 0     已卸数量
     * weixiejianshu : 4    未卸数量
     *
     */

    private String tydid;
    private String huohao;
    private String huoming;
    /**
     * Counts are kept as text exactly as set, so callers must parse them before any arithmetic or
     * comparison.
     */
    private String jianshu;
    private String weizhuangjianshu;
    private String yizhuangjianshu;
    private String yixiejianshu;
    private String weixiejianshu;

    /**
     * Accessors only read and write the fields; no setter parses, checks or normalises its value.
     */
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
}
