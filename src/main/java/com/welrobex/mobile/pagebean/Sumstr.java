/*
 * Totals block that travels beside the row list in PageRootBean and BaseResponseBean. Many field
 * names match the ShouHuoLiShiBean row fields, such as piece count and payment amounts, and it
 * adds a few of its own: freight, a receivable total and a per-station balance. All values are
 * strings with plain store-and-return accessors, so no total is computed or checked here.
 */
package com.welrobex.mobile.pagebean;

public class Sumstr {

    /**
     * The row count here is separate from the one in Fenyestrx; nothing keeps the two equal.
     */
    private String zongtiaoshu; //总条数
    private String jianshu; //件数
    private String zhongzhuang;
    private String fazhuang;

    private String zhongxie;
    private String daoxie;

    /**
     * Freight appears only in this totals block, not in the row bean.
     */
    private String yunfei; // 运费
    private String daishou; //代收
    private String xianfu; //现付
    private String dianfu; //垫付
    /**
     * The receivable total is stored as given; it is not derived from the other amounts in this
     * class.
     */
    private String yshj; //应收合计
    private String tifu; //提付
    /**
     * Like every amount here, the balance is text and may be null or carry a sign, so parse it
     * before comparing.
     */
    private String dzyk; // 到站盈亏

    public String getFazhuang() {
        return fazhuang;
    }

    public void setFazhuang(String fazhuang) {
        this.fazhuang = fazhuang;
    }

    public String getZhongzhuang() {
        return zhongzhuang;
    }

    public void setZhongzhuang(String zhongzhuang) {
        this.zhongzhuang = zhongzhuang;
    }

    public String getDaoxie() {
        return daoxie;
    }

    public void setDaoxie(String daoxie) {
        this.daoxie = daoxie;
    }

    public void setZongtiaoshu(String zongtiaoshu) {
        this.zongtiaoshu = zongtiaoshu;
    }

    public String getZongtiaoshu() {
        return zongtiaoshu;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setDaishou(String daishou) {
        this.daishou = daishou;
    }

    public String getDaishou() {
        return daishou;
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

    public void setYshj(String yshj) {
        this.yshj = yshj;
    }

    public String getYshj() {
        return yshj;
    }

    public void setTifu(String tifu) {
        this.tifu = tifu;
    }

    public String getTifu() {
        return tifu;
    }

    public void setDzyk(String dzyk) {
        this.dzyk = dzyk;
    }

    public String getDzyk() {
        return dzyk;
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
}
