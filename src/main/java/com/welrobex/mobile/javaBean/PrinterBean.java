/*
 * Carries a large set of text values for one record as a plain mutable bean: every field is a
 * String except biaoQianArr, which is a List of Strings, and each field has its own getter and
 * setter. Nothing is computed, validated or formatted here, so a field starts as null and returns
 * exactly what was last set. No field is derived from another, so totals and fee fields stay
 * independent and a caller must set each one it needs. Only the default constructor exists, so the
 * bean is filled through setters, in any order, before its getters are read.
 */
package com.welrobex.mobile.javaBean;

import java.util.List;

/**
 * 打印机要用的数据
 */
public class PrinterBean {

    /**
     * 单号
     */
    private String danHao;
    /**
     * 回单状态
     */
    private String huiDanState;
    /**
     * 回单份数
     */
    private String huidanFenShu;
    /**
     * 日期
     */
    private String riqi;

    /**
     * 回单备注
     */
    private String huidanBeiZhu;

    /**
     * 货号
     */
    private String huoHao;

    /**
     * 回单编号
     */
    private String huidanNum;

    /**
     * 结算单位
     */
    private String jiesuanDanWei;
    /**
     * 送货区域
     */
    private String songHuoQuYu;
    /**
     * 送货费
     */
    private String songHuoFee;
    /**
     * 回扣
     */
    private String huiKou;
    /**
     * 公司名称
     */
    private String gongSiMingChen;
    /**
     * 公司电话
     */
    private String dianHua;
    /**
     * 包装
     */
    private String baozhuang;
    /**
     * 保费
     */
    private String baoFee;
    /**
     * 中转
     */
    private String zhongZhuan;

    /**
     * 回付
     */
    private String huifu;
    /**
     * 代中扣
     */
    private String daizhongkou;
    /**
     * 运输协议
     */
    private String yunShuXieYi;

    /**
     * 代收货款
     */
    private String daiShou;

    /**
     * 送货区域名称
     */
    private String songhuoquyustr;

    /**
     * 货名
     */
    private String huoMing;
    /**
     * 件数
     */
    private String jianShu;
    /**
     * 重量
     */
    private String zhongLiang;
    /**
     * 体积
     */
    private String tiJi;

    /**
     * 限付
     */
    private String shkdxianfu;
    /**
     * 收货经办人
     */
    private String shjbr;

    /**
     * 发货经办人
     */
    private String fhjbr;

    /**
     * 发站网点
     */
    private String faZhanWangDian;
    /**
     * 到站网点
     */
    private String daoZhanWangDian;

    /**
     * 目的地
     */
    private String muDiDi;

    /**
     * 收方名称
     */
    private String shouFangName;

    /**
     * 收方手机
     */
    private String shoufangSj;
    /**
     * 收方座机
     */
    private String shoufangZj;

    /**
     * 寄方名称
     */
    private String jifangName;

    /**
     * 寄方手机
     */
    private String jifangSj;
    /**
     * 寄方座机
     */
    private String jifangZj;

    /**
     * 转账户名
     */
    private String zhuanZhanHuMing;
    /**
     * 转账卡号
     */
    private String zhuanZhangKaHao;

    /**
     * 运费
     */
    private String yunFei;

    /**
     * 套数
     */
    private String taoshu;
    /**
     * 签收日期
     */
    private String qianshouriqi;
    /**
     * 签收备注
     */
    private String qianshoubeizhu;

    /**
     * 发站电话
     */
    private String faZhanDianHua;

    /**
     * 到站电话
     */
    private String daoZhanDianHua;

    /**
     * 标签
     */
    private List<String> biaoQianArr;

    /**
     * 库位编号
     */
    private String kuweiBianHao;

    /**
     * 结算单位
     */
    private String jieSuanDanWei;

    /**
     * 备注
     */
    private String beiZhu;


    /**
     * 提付
     */
    private String tiFu;


    /**
     * 总合计
     */
    private String zongHeji;

    /**
     * 发站开支
     */
    private String faZhanKaiZhi;

    /**
     * 发站开支类型
     */
    private String faZhanKaiZhiType;


    /**
     * Like every getter in this class, this returns the stored reference unchanged, so null means
     * the field was never set or was set to null; code that prints the value has to handle null
     * itself.
     */
    public String getShjbr() {
        return shjbr;
    }

    public void setShjbr(String shjbr) {
        this.shjbr = shjbr;
    }

    /**
     * jiesuanDanWei, with a lower-case s, and jieSuanDanWei, with an upper-case S and read through
     * getJieSuanDanWei, are two separate fields. Writing one leaves the other null or stale, so
     * the code that fills the bean and the code that reads it must use the same pair.
     */
    public String getJiesuanDanWei() {
        return jiesuanDanWei;
    }

    public void setJiesuanDanWei(String jiesuanDanWei) {
        this.jiesuanDanWei = jiesuanDanWei;
    }

    /**
     * Reads yuejie, which is declared further down the class; a method can use a field declared
     * anywhere in its class, so where the declaration sits has no effect on this accessor.
     */
    public String getYuejie() {
        return yuejie;
    }

    public void setYuejie(String yuejie) {
        this.yuejie = yuejie;
    }

    public String getHuifu() {
        return huifu;
    }

    public void setHuifu(String huifu) {
        this.huifu = huifu;
    }

    public String getDaizhongkou() {
        return daizhongkou;
    }

    public void setDaizhongkou(String daizhongkou) {
        this.daizhongkou = daizhongkou;
    }

    public String getShkdxianfu() {
        return shkdxianfu;
    }

    /**
     * Stores the value exactly as passed, with no trimming, no numeric parsing and no null check,
     * so an empty string and null stay distinguishable to whoever reads it back.
     */
    public void setShkdxianfu(String shkdxianfu) {
        this.shkdxianfu = shkdxianfu;
    }

    public String getFaZhanWangDian() {
        return faZhanWangDian;
    }

    public void setFaZhanWangDian(String faZhanWangDian) {
        this.faZhanWangDian = faZhanWangDian;
    }

    public String getHuoHao() {
        return huoHao;
    }

    public void setHuoHao(String huoHao) {
        this.huoHao = huoHao;
    }

    public String getDaoZhanWangDian() {
        return daoZhanWangDian;
    }

    public void setDaoZhanWangDian(String daoZhanWangDian) {
        this.daoZhanWangDian = daoZhanWangDian;
    }

    public String getMuDiDi() {
        return muDiDi;
    }

    public void setMuDiDi(String muDiDi) {
        this.muDiDi = muDiDi;
    }

    public String getShouFangName() {
        return shouFangName;
    }

    public void setShouFangName(String shouFangName) {
        this.shouFangName = shouFangName;
    }

    public String getShoufangSj() {
        return shoufangSj;
    }

    public void setShoufangSj(String shoufangSj) {
        this.shoufangSj = shoufangSj;
    }

    public String getShoufangZj() {
        return shoufangZj;
    }

    public void setShoufangZj(String shoufangZj) {
        this.shoufangZj = shoufangZj;
    }

    public String getJifangName() {
        return jifangName;
    }

    public void setJifangName(String jifangName) {
        this.jifangName = jifangName;
    }

    public String getJifangSj() {
        return jifangSj;
    }

    public void setJifangSj(String jifangSj) {
        this.jifangSj = jifangSj;
    }

    public String getJifangZj() {
        return jifangZj;
    }

    public void setJifangZj(String jifangZj) {
        this.jifangZj = jifangZj;
    }

    public String getZhuanZhanHuMing() {
        return zhuanZhanHuMing;
    }

    public void setZhuanZhanHuMing(String zhuanZhanHuMing) {
        this.zhuanZhanHuMing = zhuanZhanHuMing;
    }

    public String getZhuanZhangKaHao() {
        return zhuanZhangKaHao;
    }

    public void setZhuanZhangKaHao(String zhuanZhangKaHao) {
        this.zhuanZhangKaHao = zhuanZhangKaHao;
    }

    public String getHuoMing() {
        return huoMing;
    }

    public void setHuoMing(String huoMing) {
        this.huoMing = huoMing;
    }

    /**
     * The piece count is kept as text, so "0", "" or non-numeric input are all accepted; any
     * arithmetic on it means parsing it first and handling a parse failure.
     */
    public String getJianShu() {
        return jianShu;
    }

    public void setJianShu(String jianShu) {
        this.jianShu = jianShu;
    }

    public String getZhongLiang() {
        return zhongLiang;
    }

    public void setZhongLiang(String zhongLiang) {
        this.zhongLiang = zhongLiang;
    }

    /**
     * Fee values such as this one are held as strings, so no rounding or decimal formatting
     * happens here: setting "12.5" returns "12.5", not "12.50".
     */
    public String getYunFei() {
        return yunFei;
    }

    public void setYunFei(String yunFei) {
        this.yunFei = yunFei;
    }

    public String getSongHuoFee() {
        return songHuoFee;
    }

    public void setSongHuoFee(String songHuoFee) {
        this.songHuoFee = songHuoFee;
    }

    public String getBaoFee() {
        return baoFee;
    }

    public void setBaoFee(String baoFee) {
        this.baoFee = baoFee;
    }

    /**
     * dianFu is declared just below this pair; as with yuejie, that placement changes nothing
     * about how the accessors behave.
     */
    public String getDianFu() {
        return dianFu;
    }

    public void setDianFu(String dianFu) {
        this.dianFu = dianFu;
    }

    /**
     * 垫付
     */
    private String dianFu;

    public String getDaiShou() {
        return daiShou;
    }

    public void setDaiShou(String daiShou) {
        this.daiShou = daiShou;
    }

    /**
     * 月结
     */
    private String yuejie;

    public String getFuKuanFangShi() {
        return fuKuanFangShi;
    }

    public void setFuKuanFangShi(String fuKuanFangShi) {
        this.fuKuanFangShi = fuKuanFangShi;
    }

    /**
     * 付款方式
     */
    private String fuKuanFangShi;

    /**
     * 到站总收
     */
    private String daoZhanZongShou;

    /**
     * Not computed from tiFu, daiShou or any other field. It changes only through
     * setDaoZhanZongShou, so if those fields are updated alone this value can disagree with them.
     */
    public String getDaoZhanZongShou() {
        return daoZhanZongShou;
    }

    public void setDaoZhanZongShou(String daoZhanZongShou) {
        this.daoZhanZongShou = daoZhanZongShou;
    }

    /**
     * This is the upper-case-S counterpart of getJiesuanDanWei and reads a different field; a
     * value set through setJiesuanDanWei never appears here.
     */
    public String getJieSuanDanWei() {
        return jieSuanDanWei;
    }

    public void setJieSuanDanWei(String jieSuanDanWei) {
        this.jieSuanDanWei = jieSuanDanWei;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public String getFaZhanDianHua() {
        return faZhanDianHua;
    }

    public void setFaZhanDianHua(String faZhanDianHua) {
        this.faZhanDianHua = faZhanDianHua;
    }

    public String getDaoZhanDianHua() {
        return daoZhanDianHua;
    }

    public void setDaoZhanDianHua(String daoZhanDianHua) {
        this.daoZhanDianHua = daoZhanDianHua;
    }

    public String getHuidanNum() {
        return huidanNum;
    }

    public void setHuidanNum(String huidanNum) {
        this.huidanNum = huidanNum;
    }

    public String getTiJi() {
        return tiJi;
    }

    public void setTiJi(String tiJi) {
        this.tiJi = tiJi;
    }

    public String getHuidanFenShu() {
        return huidanFenShu;
    }

    public void setHuidanFenShu(String huidanFenShu) {
        this.huidanFenShu = huidanFenShu;
    }

    /**
     * Returns the same List instance that was stored, or null if none was set, so changes the
     * caller makes to the returned list also change what this bean holds.
     */
    public List<String> getBiaoQianArr() {
        return biaoQianArr;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * through getBiaoQianArr. Null is accepted and simply stored.
     */
    public void setBiaoQianArr(List<String> biaoQianArr) {
        this.biaoQianArr = biaoQianArr;
    }

    public String getYunShuXieYi() {
        return yunShuXieYi;
    }

    public void setYunShuXieYi(String yunShuXieYi) {
        this.yunShuXieYi = yunShuXieYi;
    }

    public String getDianHua() {
        return dianHua;
    }

    public void setDianHua(String dianHua) {
        this.dianHua = dianHua;
    }

    public String getGongSiMingChen() {
        return gongSiMingChen;
    }

    public void setGongSiMingChen(String gongSiMingChen) {
        this.gongSiMingChen = gongSiMingChen;
    }

    public String getHuiDanState() {
        return huiDanState;
    }

    public void setHuiDanState(String huiDanState) {
        this.huiDanState = huiDanState;
    }

    /**
     * The fuWuFangShi field sits below this pair. Its value is free text with no fixed set of
     * allowed values enforced here.
     */
    public String getFuWuFangShi() {
        return fuWuFangShi;
    }

    public void setFuWuFangShi(String fuWuFangShi) {
        this.fuWuFangShi = fuWuFangShi;
    }

    /**
     * 服务方式
     */
    private String fuWuFangShi;

    public String getHuiKou() {
        return huiKou;
    }

    public void setHuiKou(String huiKou) {
        this.huiKou = huiKou;
    }

    public String getZhongZhuan() {
        return zhongZhuan;
    }

    public void setZhongZhuan(String zhongZhuan) {
        this.zhongZhuan = zhongZhuan;
    }

    public String getTiFu() {
        return tiFu;
    }

    public void setTiFu(String tiFu) {
        this.tiFu = tiFu;
    }

    /**
     * kaiHuHang is stored apart from zhuanZhanHuMing and zhuanZhangKaHao; the three are set one by
     * one and never checked against each other.
     */
    public String getKaiHuHang() {
        return kaiHuHang;
    }

    public void setKaiHuHang(String kaiHuHang) {
        this.kaiHuHang = kaiHuHang;
    }

    /**
     * 开户行
     */
    private String kaiHuHang;

    public String getShoufangDizhi() {
        return shoufangDizhi;
    }

    public void setShoufangDizhi(String shoufangDizhi) {
        this.shoufangDizhi = shoufangDizhi;
    }

    public String getSongHuoQuYu() {
        return songHuoQuYu;
    }

    public void setSongHuoQuYu(String songHuoQuYu) {
        this.songHuoQuYu = songHuoQuYu;
    }

    /**
     * 收方地址
     */
    private String shoufangDizhi;

    /**
     * 服务费
     */
    private String fuwuFee;

    /**
     * 制单费
     */
    private String zhiDanFee;


    /**
     * fuwuFee, zhiDanFee and xinXiFee are three independent text fees; none is added into zongHeji
     * or any other field by this class.
     */
    public String getFuwuFee() {
        return fuwuFee;
    }

    public void setFuwuFee(String fuwuFee) {
        this.fuwuFee = fuwuFee;
    }

    public String getZhiDanFee() {
        return zhiDanFee;
    }

    public void setZhiDanFee(String zhiDanFee) {
        this.zhiDanFee = zhiDanFee;
    }

    public String getXinXiFee() {
        return xinXiFee;
    }

    public void setXinXiFee(String xinXiFee) {
        this.xinXiFee = xinXiFee;
    }

    /**
     * 信息费
     */
    private String xinXiFee;

    public String getFaZhanDiZhi() {
        return faZhanDiZhi;
    }

    public void setFaZhanDiZhi(String faZhanDiZhi) {
        this.faZhanDiZhi = faZhanDiZhi;
    }

    /**
     * 发站地址
     */
    private String faZhanDiZhi;

    /**
     * Returns the stored total as set. The bean never sums yunFei, baoFee, songHuoFee or the other
     * fees into it, so if yunFei is set to "30" after zongHeji was set to "50", zongHeji still
     * returns "50".
     */
    public String getZongHeji() {
        return zongHeji;
    }

    public void setZongHeji(String zongHeji) {
        this.zongHeji = zongHeji;
    }

    public String getZhidanRen() {
        return zhidanRen;
    }

    public void setZhidanRen(String zhidanRen) {
        this.zhidanRen = zhidanRen;
    }

    /**
     * 制单人
     */
    private String zhidanRen;

    /**
     * The amount and its type are stored in two separate fields; setting faZhanKaiZhi leaves
     * faZhanKaiZhiType untouched, so both need setting when either changes.
     */
    public String getFaZhanKaiZhi() {
        return faZhanKaiZhi;
    }

    public void setFaZhanKaiZhi(String faZhanKaiZhi) {
        this.faZhanKaiZhi = faZhanKaiZhi;
    }

    public String getFaZhanKaiZhiType() {
        return faZhanKaiZhiType;
    }

    public void setFaZhanKaiZhiType(String faZhanKaiZhiType) {
        this.faZhanKaiZhiType = faZhanKaiZhiType;
    }

    /**
     * Mirrors the faZhanKaiZhi pair: daoZhanKaiZhi and daoZhanKaiZhiType are independent fields
     * declared below, and each is set only through its own setter.
     */
    public String getDaoZhanKaiZhi() {
        return daoZhanKaiZhi;
    }

    public void setDaoZhanKaiZhi(String daoZhanKaiZhi) {
        this.daoZhanKaiZhi = daoZhanKaiZhi;
    }

    public String getDaoZhanKaiZhiType() {
        return daoZhanKaiZhiType;
    }

    public void setDaoZhanKaiZhiType(String daoZhanKaiZhiType) {
        this.daoZhanKaiZhiType = daoZhanKaiZhiType;
    }

    /**
     * 到站开支
     */
    private String daoZhanKaiZhi;

    /**
     * 到站开支类型
     */
    private String daoZhanKaiZhiType;

    /**
     * 预单ID
     */
    private String yudanId;

    /**
     * yudanId is held as text like every other identifier here, with no format or emptiness check
     * on set.
     */
    public String getYudanId() {
        return yudanId;
    }

    public void setYudanId(String yudanId) {
        this.yudanId = yudanId;
    }

    public String getFhjbr() {
        return fhjbr;
    }

    public void setFhjbr(String fhjbr) {
        this.fhjbr = fhjbr;
    }

    public String getBaozhuang() {
        return baozhuang;
    }

    public void setBaozhuang(String baozhuang) {
        this.baozhuang = baozhuang;
    }

    public String getHuidanBeiZhu() {
        return huidanBeiZhu;
    }

    public void setHuidanBeiZhu(String huidanBeiZhu) {
        this.huidanBeiZhu = huidanBeiZhu;
    }

    public String getDanHao() {
        return danHao;
    }

    public void setDanHao(String danHao) {
        this.danHao = danHao;
    }

    /**
     * kuweiBianHao is returned exactly as stored; this class does not link it to any other field.
     */
    public String getKuweiBianHao() {
        return kuweiBianHao;
    }

    public void setKuweiBianHao(String kuweiBianHao) {
        this.kuweiBianHao = kuweiBianHao;
    }

    /**
     * songhuoquyustr is a separate field from songHuoQuYu; setting one does not fill in the other,
     * so a reader that needs both has to have both set.
     */
    public String getSonghuoquyustr() {
        return songhuoquyustr;
    }

    public void setSonghuoquyustr(String songhuoquyustr) {
        this.songhuoquyustr = songhuoquyustr;
    }

    /**
     * taoshu, like jianShu and huidanFenShu, is a count kept as a string and is not checked for
     * being numeric or positive.
     */
    public String getTaoshu() {
        return taoshu;
    }

    public void setTaoshu(String taoshu) {
        this.taoshu = taoshu;
    }

    /**
     * qianshouriqi is stored as plain text, so no date format is parsed or enforced; it is
     * returned in whatever form it was given.
     */
    public String getQianshouriqi() {
        return qianshouriqi;
    }

    public void setQianshouriqi(String qianshouriqi) {
        this.qianshouriqi = qianshouriqi;
    }

    /**
     * qianshoubeizhu is returned as stored, including an empty string or null if that is what was
     * set.
     */
    public String getQianshoubeizhu() {
        return qianshoubeizhu;
    }

    public void setQianshoubeizhu(String qianshoubeizhu) {
        this.qianshoubeizhu = qianshoubeizhu;
    }
}
