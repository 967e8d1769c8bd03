/*
 * Holds one line's data as a flat set of String fields. It has the per-stop fields of
 * CheCiBean.Xllist, plus the 车次, the 卸车 and 委卸 counts, and the start and finish times of
 * unloading. Setters store values and getters return them unchanged, with no conversion or checks,
 * so a field that was never set reads as null. Unlike CheCiBean, it does not implement
 * Serializable and is not nested in any other class, so an instance has no link to a parent
 * record.
 */
package com.welrobex.mobile.scan;

/**
 * 新车次（路线）
 */
public class NewXianLuBean {

    /**
     * No description is given for zclyid or zcxlid; both are stored as text and returned
     * unchanged.
     */
    private String zclyid;
    private String zcxlid;
    /**
     * 到站id
     */
    private String dzid;
    /**
     * 发站名称
     */

    private String fazhan;
    /**
     * 到站名称
     */

    private String daozhan;
    /**
     * 装车票数
     */

    private String zhuangchepiaoshu;
    /**
     * 类型
     */

    private String leixing;
    /**
     * 类型说明
     */

    private String leixingshuoming;

    /**
     * 卸车票数
     */

    private String xiechepiaoshu;
    /**
     * 卸车件数
     */

    private String xiechejianshu;
    /**
     * 委卸票数
     */

    private String weixiepiaoshu;
    /**
     * 委卸件数
     */

    private String weixiejianshu;
    /**
     * 卸车开始时间
     */

    private String kaishixiecheshijian;
    /**
     * 卸车完成时间
     */

    private String wanchengxiecheshijian;
    /**
     * 车次
     */

    private String checi;

    /**
     * Kept as uncommented text; no time format is enforced or parsed.
     */
    private String jingqueshijian;
    /**
     * 发站id
     */

    private String fzid;
    /**
     * 装车件数
     */

    private String zhuangchejianshu;
    /**
     * 到站状态
     */
    private String daozhanzhuangtai;

    /**
     * 到站操作人
     */
    private String daozhancaozuoren;

    /**
     * 到站时间
     */
    private String daozhanshijian;


    public void setZcxlid(String zcxlid) {
        this.zcxlid = zcxlid;
    }

    public String getZcxlid() {
        return this.zcxlid;
    }

    public void setZclyid(String zclyid) {
        this.zclyid = zclyid;
    }

    public String getZclyid() {
        return this.zclyid;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getLeixing() {
        return this.leixing;
    }

    public void setLeixingshuoming(String leixingshuoming) {
        this.leixingshuoming = leixingshuoming;
    }

    public String getLeixingshuoming() {
        return this.leixingshuoming;
    }

    public void setJingqueshijian(String jingqueshijian) {
        this.jingqueshijian = jingqueshijian;
    }

    public String getJingqueshijian() {
        return this.jingqueshijian;
    }

    public void setFzid(String fzid) {
        this.fzid = fzid;
    }

    public String getFzid() {
        return this.fzid;
    }

    public void setFazhan(String fazhan) {
        this.fazhan = fazhan;
    }

    public String getFazhan() {
        return this.fazhan;
    }

    public void setDzid(String dzid) {
        this.dzid = dzid;
    }

    public String getDzid() {
        return this.dzid;
    }

    public void setDaozhan(String daozhan) {
        this.daozhan = daozhan;
    }

    public String getDaozhan() {
        return this.daozhan;
    }

    /**
     * A single 车次 string on this object, with no reference to any CheCiBean instance.
     */
    public void setCheci(String checi) {
        this.checi = checi;
    }

    public String getCheci() {
        return this.checi;
    }

    public void setZhuangchepiaoshu(String zhuangchepiaoshu) {
        this.zhuangchepiaoshu = zhuangchepiaoshu;
    }

    public String getZhuangchepiaoshu() {
        return this.zhuangchepiaoshu;
    }

    public void setZhuangchejianshu(String zhuangchejianshu) {
        this.zhuangchejianshu = zhuangchejianshu;
    }

    public String getZhuangchejianshu() {
        return this.zhuangchejianshu;
    }

    public void setDaozhanzhuangtai(String daozhanzhuangtai) {
        this.daozhanzhuangtai = daozhanzhuangtai;
    }

    public String getDaozhanzhuangtai() {
        return this.daozhanzhuangtai;
    }

    public void setDaozhancaozuoren(String daozhancaozuoren) {
        this.daozhancaozuoren = daozhancaozuoren;
    }

    public String getDaozhancaozuoren() {
        return this.daozhancaozuoren;
    }

    public void setDaozhanshijian(String daozhanshijian) {
        this.daozhanshijian = daozhanshijian;
    }

    public String getDaozhanshijian() {
        return this.daozhanshijian;
    }


    /**
     * Start and finish times are two independent strings; nothing here checks that the finish
     * comes after the start, or that either is set.
     */
    public void setKaishixiecheshijian(String kaishixiecheshijian) {
        this.kaishixiecheshijian = kaishixiecheshijian;
    }

    public String getKaishixiecheshijian() {
        return this.kaishixiecheshijian;
    }

    public void setWanchengxiecheshijian(String wanchengxiecheshijian) {
        this.wanchengxiecheshijian = wanchengxiecheshijian;
    }

    public String getWanchengxiecheshijian() {
        return this.wanchengxiecheshijian;
    }

    /**
     * The 卸车 counts and the 委卸 counts are stored separately, and neither pair is compared with
     * zhuangchepiaoshu or zhuangchejianshu here.
     */
    public void setXiechepiaoshu(String xiechepiaoshu) {
        this.xiechepiaoshu = xiechepiaoshu;
    }

    public String getXiechepiaoshu() {
        return this.xiechepiaoshu;
    }

    public void setXiechejianshu(String xiechejianshu) {
        this.xiechejianshu = xiechejianshu;
    }

    public String getXiechejianshu() {
        return this.xiechejianshu;
    }

    /**
     * Like the other counts, this is returned as text; callers parse it and handle null
     * themselves.
     */
    public void setWeixiepiaoshu(String weixiepiaoshu) {
        this.weixiepiaoshu = weixiepiaoshu;
    }

    public String getWeixiepiaoshu() {
        return this.weixiepiaoshu;
    }

    public void setWeixiejianshu(String weixiejianshu) {
        this.weixiejianshu = weixiejianshu;
    }

    public String getWeixiejianshu() {
        return this.weixiejianshu;
    }
}
