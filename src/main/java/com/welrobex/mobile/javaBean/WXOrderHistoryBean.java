/*
 * Holds one history record as a serializable bean of thirty-six String fields, each reachable
 * through its own getter and setter. Nothing is parsed, checked or computed: every field starts as
 * null and returns whatever was last set, so identifiers, amounts and counts are all carried as
 * text. Because every field is a String, instances can go through Java serialization with no
 * custom handling.
 */
package com.welrobex.mobile.javaBean;

import java.io.Serializable;

/**
 * Implements Serializable; each field is a String, and String is itself serializable, so the whole
 * object graph can be written as it is.
 */
public class WXOrderHistoryBean implements Serializable {
    /**
     * The identifier is kept as text with no format rule, so an empty or non-numeric id is
     * accepted unchanged.
     */
    private String id;
    private String shenhezhuangtai;
    private String riqi;
    private String shr;
    private String shrshouji;
    private String shrzuoji;
    private String huoming;
    private String jianshu;
    private String zhongliang;
    private String tiji;
    /**
     * huokuan is an amount held as text; no decimal handling or rounding happens here.
     */
    private String huokuan;
    private String fukuanfangshi;
    private String fhrid;
    private String fhr;
    private String fhrshouji;
    private String fhrzuoji;
    private String fazhan;
    /**
     * shwdfid and shwdid are two independent values; this bean does not enforce any relation
     * between them.
     */
    private String shwdfid;
    private String shwdid;
    private String daozhan;
    /**
     * dzwdfid and dzwdid follow the same pattern as shwdfid and shwdid: two separate strings that
     * are set one by one.
     */
    private String dzwdfid;
    private String dzwdid;
    private String shrdizhi;
    private String hmid;
    private String baozhuang;
    private String kaihuhang;
    private String fhrdizhi;
    /**
     * shkdfhrhm and shkdfhrkh are stored separately and never checked against each other or
     * against kaihuhang.
     */
    private String shkdfhrhm;
    private String shkdfhrkh;
    private String fwfs;
    private String jsdwid;
    private String huidanbeizhu;
    private String shkdbeizhu;
    private String shjbr;
    private String fhjbr;
    /**
     * baozhuangID is a separate field from baozhuang, so setting one does not fill in the other;
     * readers that need both must have both set.
     */
    private String baozhuangID;

    public String getBaozhuangID() {
        return baozhuangID;
    }

    public void setBaozhuangID(String baozhuangID) {
        this.baozhuangID = baozhuangID;
    }

    public String getFhjbr() {
        return fhjbr;
    }

    public void setFhjbr(String fhjbr) {
        this.fhjbr = fhjbr;
    }

    public String getShjbr() {
        return shjbr;
    }

    public void setShjbr(String shjbr) {
        this.shjbr = shjbr;
    }

    /**
     * Stores the id exactly as given, null included; the setter does no trimming or validation.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setShenhezhuangtai(String shenhezhuangtai) {
        this.shenhezhuangtai = shenhezhuangtai;
    }

    public String getShenhezhuangtai() {
        return shenhezhuangtai;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    public String getShr() {
        return shr;
    }

    public void setShrshouji(String shrshouji) {
        this.shrshouji = shrshouji;
    }

    public String getShrshouji() {
        return shrshouji;
    }

    public void setShrzuoji(String shrzuoji) {
        this.shrzuoji = shrzuoji;
    }

    public String getShrzuoji() {
        return shrzuoji;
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

    public void setZhongliang(String zhongliang) {
        this.zhongliang = zhongliang;
    }

    public String getZhongliang() {
        return zhongliang;
    }

    public void setTiji(String tiji) {
        this.tiji = tiji;
    }

    public String getTiji() {
        return tiji;
    }

    /**
     * Stores the amount string unchanged, so "10" and "10.00" remain different values for anyone
     * comparing them.
     */
    public void setHuokuan(String huokuan) {
        this.huokuan = huokuan;
    }

    public String getHuokuan() {
        return huokuan;
    }

    public void setFukuanfangshi(String fukuanfangshi) {
        this.fukuanfangshi = fukuanfangshi;
    }

    public String getFukuanfangshi() {
        return fukuanfangshi;
    }

    public void setFhrid(String fhrid) {
        this.fhrid = fhrid;
    }

    public String getFhrid() {
        return fhrid;
    }

    public void setFhr(String fhr) {
        this.fhr = fhr;
    }

    public String getFhr() {
        return fhr;
    }

    public void setFhrshouji(String fhrshouji) {
        this.fhrshouji = fhrshouji;
    }

    public String getFhrshouji() {
        return fhrshouji;
    }

    public void setFhrzuoji(String fhrzuoji) {
        this.fhrzuoji = fhrzuoji;
    }

    public String getFhrzuoji() {
        return fhrzuoji;
    }

    public void setFazhan(String fazhan) {
        this.fazhan = fazhan;
    }

    public String getFazhan() {
        return fazhan;
    }

    public void setShwdfid(String shwdfid) {
        this.shwdfid = shwdfid;
    }

    public String getShwdfid() {
        return shwdfid;
    }

    public void setShwdid(String shwdid) {
        this.shwdid = shwdid;
    }

    public String getShwdid() {
        return shwdid;
    }

    public void setDaozhan(String daozhan) {
        this.daozhan = daozhan;
    }

    public String getDaozhan() {
        return daozhan;
    }

    public void setDzwdfid(String dzwdfid) {
        this.dzwdfid = dzwdfid;
    }

    public String getDzwdfid() {
        return dzwdfid;
    }

    public void setDzwdid(String dzwdid) {
        this.dzwdid = dzwdid;
    }

    public String getDzwdid() {
        return dzwdid;
    }

    public String getShrdizhi() {
        return shrdizhi;
    }

    public void setShrdizhi(String shrdizhi) {
        this.shrdizhi = shrdizhi;
    }

    public String getHmid() {
        return hmid;
    }

    public void setHmid(String hmid) {
        this.hmid = hmid;
    }

    public String getBaozhuang() {
        return baozhuang;
    }

    public void setBaozhuang(String baozhuang) {
        this.baozhuang = baozhuang;
    }

    public String getKaihuhang() {
        return kaihuhang;
    }

    public void setKaihuhang(String kaihuhang) {
        this.kaihuhang = kaihuhang;
    }

    public String getFhrdizhi() {
        return fhrdizhi;
    }

    public void setFhrdizhi(String fhrdizhi) {
        this.fhrdizhi = fhrdizhi;
    }

    public String getShkdfhrhm() {
        return shkdfhrhm;
    }

    public void setShkdfhrhm(String shkdfhrhm) {
        this.shkdfhrhm = shkdfhrhm;
    }

    public String getShkdfhrkh() {
        return shkdfhrkh;
    }

    public void setShkdfhrkh(String shkdfhrkh) {
        this.shkdfhrkh = shkdfhrkh;
    }

    public String getFwfs() {
        return fwfs;
    }

    public void setFwfs(String fwfs) {
        this.fwfs = fwfs;
    }

    public String getJsdwid() {
        return jsdwid;
    }

    public void setJsdwid(String jsdwid) {
        this.jsdwid = jsdwid;
    }

    public String getHuidanbeizhu() {
        return huidanbeizhu;
    }

    public void setHuidanbeizhu(String huidanbeizhu) {
        this.huidanbeizhu = huidanbeizhu;
    }

    public String getShkdbeizhu() {
        return shkdbeizhu;
    }

    public void setShkdbeizhu(String shkdbeizhu) {
        this.shkdbeizhu = shkdbeizhu;
    }
}
