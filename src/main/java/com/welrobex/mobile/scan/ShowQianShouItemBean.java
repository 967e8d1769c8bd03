/*
 * Holds one row of the list ShowQianShouActivity shows, as String fields that Gson fills by
 * matching JSON keys to field names. The getters feed the row labels and the id handed on to other
 * pages. Gson writes the fields directly, so it does not go through the setters.
 */
package com.welrobex.mobile.scan;

/**
 * With no constructor declared, Gson uses the implicit no-argument one. No other key name is given
 * for any field, so renaming a field breaks its JSON mapping. Unlike PaiJianCheCiBean this class
 * is not Serializable, so it cannot be put into an Intent extra as a whole.
 */
public class ShowQianShouItemBean {

    private String fazhan;
    private String daozhan;
    /**
     * Passed unchanged as the "id" extra to both the detail page and the sign page opened from a
     * row.
     */
    private String id;
    private String huoming;
    private String riqi;
    private String huohao;
    private String shouhuoren;
    private String fahuoren;
    /**
     * jianshu and paijian are shown only as text, as in "件数:5 派件件数:3"; nothing here parses them as
     * numbers.
     */
    private String jianshu;
    private String zhongxie;
    private String paijian;
    private String xianfu;
    private String tifu;
    private String daishou;
    private String dianfu;
    private String shbz;
    /**
     * Compared with "1" to pick the sign-off label, so it is read as text, not as a boolean.
     */
    private String qsbz;
    private String dzzhj;
    /**
     * Appended after the fazhan→daozhan pair on the address line.
     */
    private String songhuoquyu;

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setHuohao(String huohao) {
        this.huohao = huohao;
    }

    public String getHuohao() {
        return huohao;
    }

    public void setShouhuoren(String shouhuoren) {
        this.shouhuoren = shouhuoren;
    }

    public String getShouhuoren() {
        return shouhuoren;
    }

    public void setFahuoren(String fahuoren) {
        this.fahuoren = fahuoren;
    }

    public String getFahuoren() {
        return fahuoren;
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

    public void setZhongxie(String zhongxie) {
        this.zhongxie = zhongxie;
    }

    public String getZhongxie() {
        return zhongxie;
    }

    public void setPaijian(String paijian) {
        this.paijian = paijian;
    }

    public String getPaijian() {
        return paijian;
    }

    public void setXianfu(String xianfu) {
        this.xianfu = xianfu;
    }

    public String getXianfu() {
        return xianfu;
    }

    public void setTifu(String tifu) {
        this.tifu = tifu;
    }

    public String getTifu() {
        return tifu;
    }

    public void setDaishou(String daishou) {
        this.daishou = daishou;
    }

    public String getDaishou() {
        return daishou;
    }

    public void setDianfu(String dianfu) {
        this.dianfu = dianfu;
    }

    public String getDianfu() {
        return dianfu;
    }

    public void setDzzhj(String dzzhj) {
        this.dzzhj = dzzhj;
    }

    public String getDzzhj() {
        return dzzhj;
    }

    public void setQsbz(String qsbz) {
        this.qsbz = qsbz;
    }

    public String getQsbz() {
        return qsbz;
    }

    public void setShbz(String shbz) {
        this.shbz = shbz;
    }

    public String getShbz() {
        return shbz;
    }

    public String getFazhan() {
        return fazhan;
    }

    public void setFazhan(String fazhan) {
        this.fazhan = fazhan;
    }

    public String getDaozhan() {
        return daozhan;
    }

    public void setDaozhan(String daozhan) {
        this.daozhan = daozhan;
    }


    public String getSonghuoquyu() {
        return songhuoquyu;
    }

    public void setSonghuoquyu(String songhuoquyu) {
        this.songhuoquyu = songhuoquyu;
    }
}
