/*
 * Plain data holder for one row of a receiving-history list, with sender, receiver, goods,
 * stations and payment fields. Every value is a String, counts and money included, except the
 * select flag, which is the only boolean. Accessors only store and return the given reference,
 * with no parsing, trimming or checks, so null stays null.
 */
package com.welrobex.mobile.pagebean;

public class ShouHuoLiShiBean {

    private String id; //id
    private String riqi; //日期
    private String huohao; //货号

    private String huoming; //货名
    private String fahuoren; //发货人
    private String shouhuoren; //收货人

    private String songhuoyuan; //送货员
    private String songhuoquyu;
    private String jingqueshijian;

    /**
     * Defaults to false; it is the only field that is not a String, and isSelect and setSelect
     * read and write it.
     */
    private boolean select; //是否被选中

    private String laiyuan; //来源

    private String fazhan; //发站
    private String daozhan; //到站
    /**
     * The piece count is text, so summing rows needs a parse step that deals with null and blank
     * values.
     */
    private String jianshu; //件数
    private String zhongzhuang;
    private String fazhuang;

    private String zhongxie;
    private String daoxie;
    /**
     * Each payment amount is kept as received text; null means the value was never set.
     */
    private String xianfu; //现付
    private String tifu; //提付
    private String daishou; //代收
    private String dianfu; //垫付



    /**
     * These short names are used as they stand; their accessors follow the same plain
     * store-and-return pattern.
     */
    private String shbz;
    private String qsbz;
    private String dzzhj;
    private String daozhanjiesuanzhuangtai; //到站结算状态


    /**
     * The receipt count sits next to the flag as a separate string, and nothing here ties one to
     * the other.
     */
    private String huidanbiaozhi; // 回单标志
    private String huidanfenshu; // 回单份数
    private String shrzj; // 收货人证件
    private String shrsj; // 收货人手机
    private String shrdz; // 收货人地址


    public String getDaoxie() {
        return daoxie;
    }

    public void setDaoxie(String daoxie) {
        this.daoxie = daoxie;
    }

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

    public String getHuidanbiaozhi() {
        return huidanbiaozhi;
    }

    public void setHuidanbiaozhi(String huidanbiaozhi) {
        this.huidanbiaozhi = huidanbiaozhi;
    }

    public String getHuidanfenshu() {
        return huidanfenshu;
    }

    public void setHuidanfenshu(String huidanfenshu) {
        this.huidanfenshu = huidanfenshu;
    }

    public String getShrzj() {
        return shrzj;
    }

    public void setShrzj(String shrzj) {
        this.shrzj = shrzj;
    }

    public String getShrsj() {
        return shrsj;
    }

    public void setShrsj(String shrsj) {
        this.shrsj = shrsj;
    }

    public String getShrdz() {
        return shrdz;
    }

    public void setShrdz(String shrdz) {
        this.shrdz = shrdz;
    }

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



    public void setFazhan(String fazhan) {
        this.fazhan = fazhan;
    }

    public String getFazhan() {
        return fazhan;
    }

    public void setDaozhan(String daozhan) {
        this.daozhan = daozhan;
    }

    public String getDaozhan() {
        return daozhan;
    }

    public String getSonghuoyuan() {
        return songhuoyuan;
    }

    public void setSonghuoyuan(String songhuoyuan) {
        this.songhuoyuan = songhuoyuan;
    }

    public String getDaozhanjiesuanzhuangtai() {
        return daozhanjiesuanzhuangtai;
    }

    public void setDaozhanjiesuanzhuangtai(String daozhanjiesuanzhuangtai) {
        this.daozhanjiesuanzhuangtai = daozhanjiesuanzhuangtai;
    }

    public String getSonghuoquyu() {
        return songhuoquyu;
    }

    public void setSonghuoquyu(String songhuoquyu) {
        this.songhuoquyu = songhuoquyu;
    }

    public String getLaiyuan() {
        return laiyuan;
    }

    public void setLaiyuan(String laiyuan) {
        this.laiyuan = laiyuan;
    }

    /**
     * The boolean getter uses the is prefix, so bean-property tools see the property as select.
     */
    public boolean isSelect() {
        return select;
    }

    /**
     * Sets only the in-memory flag; no other field changes with it.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getJingqueshijian() {
        return jingqueshijian;
    }

    public void setJingqueshijian(String jingqueshijian) {
        this.jingqueshijian = jingqueshijian;
    }
}
