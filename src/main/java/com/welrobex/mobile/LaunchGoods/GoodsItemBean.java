/*
 * Holds one goods row as plain strings, including numbers such as counts, weight, volume, prices
 * and freight, so values move between JSON strings and text fields without conversion.
 * GoodListFragment fills rows from JSON in setListDataAndNoti, builds them from the dialog's
 * inputs, and writes them back to JSON in refreshAllView. Each getter and setter only reads or
 * writes its field, with no checks or conversion.
 */
package com.welrobex.mobile.LaunchGoods;

/**
 * Field names map to JSON keys as follows: goodsId to hmid, goodsName to huoming, danJiaType to
 * djlx, and the per-unit prices to jsdj, tjdj, zldj and tsdj.
 */
public class GoodsItemBean {
    /**
     * Defaults to false; GoodListFragment never sets or reads it.
     */
    private boolean isAddBtn;
    private String goodsName;//货物名称
    /**
     * Empty for rows added in the dialog unless a name was picked from the loaded list.
     */
    private String goodsId;//货物ID
    private String taoShu;//套数
    /**
     * Rows saved from the dialog always hold text that NumberUtils.toInt reads as above 0; "0" and
     * "2.5" are refused.
     */
    private String jianShu;//件数
    /**
     * Rows saved from the dialog never hold "" or "0", the placeholder's id.
     */
    private String baoZhuangID;//包装ID
    private String baoZhuang;//包装
    private String zhongLiang;//重量
    private String tiJi;//体积
    /**
     * This field and the ones after it, up to taoShuDanJia, are set only from JSON; a row replaced
     * or added through the dialog leaves them null.
     */
    private String danJia;//单价
    private String danJiaType;//单价类型
    private String huanSuan;//换算
    private String qiBuJia;//起步价
    private String jianShuDanJia;//件数单价
    private String tiJiDanJia;//体积单价
    private String zhongLiangDanJia;//重量单价
    private String taoShuDanJia;//套数单价
    private String yunFei;//单条货物运费

    public boolean isAddBtn() {
        return isAddBtn;
    }

    public void setAddBtn(boolean addBtn) {
        isAddBtn = addBtn;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTaoShu() {
        return taoShu;
    }

    public void setTaoShu(String taoShu) {
        this.taoShu = taoShu;
    }

    public String getJianShu() {
        return jianShu;
    }

    public void setJianShu(String jianShu) {
        this.jianShu = jianShu;
    }

    public String getBaoZhuangID() {
        return baoZhuangID;
    }

    public void setBaoZhuangID(String baoZhuangID) {
        this.baoZhuangID = baoZhuangID;
    }

    public String getZhongLiang() {
        return zhongLiang;
    }

    public void setZhongLiang(String zhongLiang) {
        this.zhongLiang = zhongLiang;
    }

    public String getTiJi() {
        return tiJi;
    }

    public void setTiJi(String tiJi) {
        this.tiJi = tiJi;
    }

    public String getDanJia() {
        return danJia;
    }

    public void setDanJia(String danJia) {
        this.danJia = danJia;
    }

    public String getDanJiaType() {
        return danJiaType;
    }

    public void setDanJiaType(String danJiaType) {
        this.danJiaType = danJiaType;
    }

    public String getYunFei() {
        return yunFei;
    }

    public void setYunFei(String yunFei) {
        this.yunFei = yunFei;
    }

    public String getZhongLiangDanJia() {
        return zhongLiangDanJia;
    }

    public void setZhongLiangDanJia(String zhongLiangDanJia) {
        this.zhongLiangDanJia = zhongLiangDanJia;
    }

    public String getTiJiDanJia() {
        return tiJiDanJia;
    }

    public void setTiJiDanJia(String tiJiDanJia) {
        this.tiJiDanJia = tiJiDanJia;
    }

    public String getJianShuDanJia() {
        return jianShuDanJia;
    }

    public void setJianShuDanJia(String jianShuDanJia) {
        this.jianShuDanJia = jianShuDanJia;
    }

    public String getTaoShuDanJia() {
        return taoShuDanJia;
    }

    public void setTaoShuDanJia(String taoShuDanJia) {
        this.taoShuDanJia = taoShuDanJia;
    }

    public String getQiBuJia() {
        return qiBuJia;
    }

    public void setQiBuJia(String qiBuJia) {
        this.qiBuJia = qiBuJia;
    }

    public String getHuanSuan() {
        return huanSuan;
    }

    public void setHuanSuan(String huanSuan) {
        this.huanSuan = huanSuan;
    }

    public String getBaoZhuang() {
        return baoZhuang;
    }

    public void setBaoZhuang(String baoZhuang) {
        this.baoZhuang = baoZhuang;
    }
}
