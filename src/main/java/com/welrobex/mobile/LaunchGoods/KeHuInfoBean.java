/*
 * Holds one customer record as plain strings, with a getter and a setter for each field. It does
 * no validation and sets no defaults, so every field stays null until its setter is called.
 * KehuListAdapter in this document reads mingcheng, jingbanren, shouji, zuoji,
 * suoshujiesuandanwei, sswdmc and quyumingcheng and concatenates them into list rows. A null field
 * there appears as the text "null", because Java string concatenation turns a null reference into
 * that word. The other fields are only stored and returned.
 */
package com.welrobex.mobile.LaunchGoods;

public class KeHuInfoBean {

    private String id;/* 客户Id*/
    private String mingcheng;/*客户名称*/
    private String zuoji;/*客户电话*/
    /**
     * KehuListAdapter shows this right after jingbanren with no separator, then a space and zuoji.
     * For example jingbanren "W", shouji "S" and zuoji "Z" give "经办人:WS Z".
     */
    private String shouji;
    private String kahao;/*银行卡号*/
    private String shkdfhrsfz;/*身份证号码*/
    private String huming;/*户名*/
    private String jingbanren;
    private String kaihuhang;
    /**
     * Shown in KehuListAdapter after the label "结算单位:". If it was never set, the row shows
     * "结算单位:null".
     */
    private String suoshujiesuandanwei;
    private String zhuangtai;
    private String leixing;
    private String parentid;
    private String songhuoquyu;
    private String bianhao;
    private String sswdid;
    /**
     * KehuListAdapter shows this and quyumingcheng together on one line, joined by a single space.
     */
    private String sswdmc;
    private String sswdfid;
    private String ssfwdmc;
    private String dizhi;
    /**
     * The field order here differs from the getter order below, so search by name when mapping
     * fields to accessors.
     */
    private String  quyumingcheng;

    public String getQuyumingcheng() {
        return quyumingcheng;
    }

    public void setQuyumingcheng(String quyumingcheng) {
        this.quyumingcheng = quyumingcheng;
    }

    public String getBianhao() {
        return bianhao;
    }

    public void setBianhao(String bianhao) {
        this.bianhao = bianhao;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getSswdid() {
        return sswdid;
    }

    public void setSswdid(String sswdid) {
        this.sswdid = sswdid;
    }

    public String getSswdmc() {
        return sswdmc;
    }

    public void setSswdmc(String sswdmc) {
        this.sswdmc = sswdmc;
    }

    public String getSswdfid() {
        return sswdfid;
    }

    public void setSswdfid(String sswdfid) {
        this.sswdfid = sswdfid;
    }

    public String getSsfwdmc() {
        return ssfwdmc;
    }

    public void setSsfwdmc(String ssfwdmc) {
        this.ssfwdmc = ssfwdmc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setMingcheng(String mingcheng) {
        this.mingcheng = mingcheng;
    }

    public String getMingcheng() {
        return mingcheng;
    }

    public void setShouji(String shouji) {
        this.shouji = shouji;
    }

    public String getShouji() {
        return shouji;
    }

    public void setZuoji(String zuoji) {
        this.zuoji = zuoji;
    }

    public String getZuoji() {
        return zuoji;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setHuming(String huming) {
        this.huming = huming;
    }

    public String getHuming() {
        return huming;
    }

    public void setKahao(String kahao) {
        this.kahao = kahao;
    }

    public String getKahao() {
        return kahao;
    }

    public void setShkdfhrsfz(String shkdfhrsfz) {
        this.shkdfhrsfz = shkdfhrsfz;
    }

    public String getShkdfhrsfz() {
        return shkdfhrsfz;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setSonghuoquyu(String songhuoquyu) {
        this.songhuoquyu = songhuoquyu;
    }

    public String getSonghuoquyu() {
        return songhuoquyu;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getParentid() {
        return parentid;
    }

    public String getJingbanren() {
        return jingbanren;
    }

    public void setJingbanren(String jingbanren) {
        this.jingbanren = jingbanren;
    }

    public String getKaihuhang() {
        return kaihuhang;
    }

    public void setKaihuhang(String kaihuhang) {
        this.kaihuhang = kaihuhang;
    }

    public String getSuoshujiesuandanwei() {
        return suoshujiesuandanwei;
    }

    public void setSuoshujiesuandanwei(String suoshujiesuandanwei) {
        this.suoshujiesuandanwei = suoshujiesuandanwei;
    }
}
