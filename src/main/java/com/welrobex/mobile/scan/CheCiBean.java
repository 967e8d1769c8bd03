/*
 * Holds one 车次 record as plain text fields, together with a list of Xllist rows. Each row carries
 * its own 发站 and 到站 data, counts and times. Every field, including counts, fees and times, is a
 * String: setters store it and getters return it unchanged, with no parsing, checks or defaults,
 * so a field that was never set reads as null. Both the outer class and Xllist implement
 * Serializable, so a filled record can be written with Java serialization, for example as an
 * Intent extra. Outer fields and row fields that share a name are stored separately and never kept
 * in step.
 */
package com.welrobex.mobile.scan;

import java.io.Serializable;
import java.util.List;

/**
 * 车次
 */
public class CheCiBean implements Serializable {

    /**
     * Held apart from the zclyid of every Xllist row; setting this one leaves the rows unchanged,
     * and the rows never change it.
     */
    private String zclyid;
    /**
     * 车次类型
     */
    private String leixing;
    /**
     * 车次类型说明
     */
    private String leixingshuoming;
    /**
     * 发车操作人
     */
    private String fachecaozuoren;
    /**
     * 车次装车时间
     */
    private String zhuangcheshijian;
    /**
     * 车次号
     */
    private String checi;
    /**
     * 装车票数
     */
    private String zhuangchepiaoshu;
    /**
     * 车號
     */
    private String chehao;
    /**
     * 司机
     */
    private String siji;
    /**
     * 成运费
     */
    private String chengyunfei;
    /**
     * 现付成运费
     */
    private String xianfuchengyunfei;
    /**
     * 到付成运费
     */
    private String daofuchengyunfei;
    /**
     * 回付成运费
     */
    private String huifuchengyunfei;
    /**
     * 油卡成运费
     */
    private String youkachengyunfei;
    /**
     * 司机借款
     */
    private String sijijiekuan;
    /**
     * 已扫件数
     */
    private String yisaojianshu;
    /**
     * 装车件数
     */
    private String zhuangchejianshu;
    /**
     * 装车网点
     */
    private String zhuangchewangdian;
    /**
     * 到达网点
     */
    private String daodawangdian;
    /**
     * 卸车件数
     */
    private String xiechejianshu;

    /**
     * Returns the count as stored text, or null if setYisaojianshu was never called. A caller that
     * needs a number must parse it itself and handle both null and non-numeric text.
     */
    public String getYisaojianshu() {
        return yisaojianshu;
    }

    public void setYisaojianshu(String yisaojianshu) {
        this.yisaojianshu = yisaojianshu;
    }

    public String getFachecaozuoren() {
        return fachecaozuoren;
    }

    public void setFachecaozuoren(String fachecaozuoren) {
        this.fachecaozuoren = fachecaozuoren;
    }

    /**
     * Null until setXllist is called; nothing here creates an empty list, so callers must
     * null-check before iterating.
     */
    private List<Xllist> xllist;
    /**
     * picurl and minpic are two independent strings; setting one never fills or changes the other.
     */
    private String picurl;
    private String minpic;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getMinpic() {
        return minpic;
    }

    public void setMinpic(String minpic) {
        this.minpic = minpic;
    }

    /**
     * A single value kept apart from zcwdlist; the bean never derives one from the other.
     */
    public String getZhuangchewangdian() {
        return zhuangchewangdian;
    }

    public void setZhuangchewangdian(String zhuangchewangdian) {
        this.zhuangchewangdian = zhuangchewangdian;
    }
    /**
     * Held as one String rather than a List, so any separator or format inside it is whatever the
     * sender used, and the reader must split it.
     */
    private String zcwdlist;//装车网点列表
    private String ddwdlist;//到达网点列表

    /**
     * Returns the text exactly as it was set; no splitting or trimming happens here.
     */
    public String getZcwdlist() {
        return zcwdlist;
    }

    public void setZcwdlist(String zcwdlist) {
        this.zcwdlist = zcwdlist;
    }

    public String getDdwdlist() {
        return ddwdlist;
    }

    public void setDdwdlist(String ddwdlist) {
        this.ddwdlist = ddwdlist;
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

    public void setZhuangcheshijian(String zhuangcheshijian) {
        this.zhuangcheshijian = zhuangcheshijian;
    }

    public String getZhuangcheshijian() {
        return this.zhuangcheshijian;
    }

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

    public void setChehao(String chehao) {
        this.chehao = chehao;
    }

    public String getChehao() {
        return this.chehao;
    }

    public void setSiji(String siji) {
        this.siji = siji;
    }

    public String getSiji() {
        return this.siji;
    }

    /**
     * The total fee and the four split fees (现付, 到付, 回付, 油卡) are separate fields, and nothing here
     * checks that the parts add up to the total. A caller that shows or sums them must parse each
     * string itself.
     */
    public void setChengyunfei(String chengyunfei) {
        this.chengyunfei = chengyunfei;
    }

    public String getChengyunfei() {
        return this.chengyunfei;
    }

    public void setXianfuchengyunfei(String xianfuchengyunfei) {
        this.xianfuchengyunfei = xianfuchengyunfei;
    }

    public String getXianfuchengyunfei() {
        return this.xianfuchengyunfei;
    }

    public void setDaofuchengyunfei(String daofuchengyunfei) {
        this.daofuchengyunfei = daofuchengyunfei;
    }

    public String getDaofuchengyunfei() {
        return this.daofuchengyunfei;
    }

    public void setHuifuchengyunfei(String huifuchengyunfei) {
        this.huifuchengyunfei = huifuchengyunfei;
    }

    public String getHuifuchengyunfei() {
        return this.huifuchengyunfei;
    }

    public void setYoukachengyunfei(String youkachengyunfei) {
        this.youkachengyunfei = youkachengyunfei;
    }

    public String getYoukachengyunfei() {
        return this.youkachengyunfei;
    }

    /**
     * Kept apart from the fee fields; it is not added to or taken from any of them here.
     */
    public void setSijijiekuan(String sijijiekuan) {
        this.sijijiekuan = sijijiekuan;
    }

    public String getSijijiekuan() {
        return this.sijijiekuan;
    }

    /**
     * Stores the caller's list reference as is, not a copy, so later changes the caller makes to
     * that list show through getXllist.
     */
    public void setXllist(List<Xllist> xllist) {
        this.xllist = xllist;
    }

    /**
     * Returns the same list object that was set, or null; adding or removing rows through it
     * changes this bean's contents directly.
     */
    public List<Xllist> getXllist() {
        return this.xllist;
    }

    /**
     * The bean-level count is independent of the zhuangchejianshu of each Xllist row; no sum over
     * the rows is kept or checked.
     */
    public String getZhuangchejianshu() {
        return zhuangchejianshu;
    }

    public void setZhuangchejianshu(String zhuangchejianshu) {
        this.zhuangchejianshu = zhuangchejianshu;
    }

    public String getDaodawangdian() {
        return daodawangdian;
    }

    public void setDaodawangdian(String daodawangdian) {
        this.daodawangdian = daodawangdian;
    }

    public String getXiechejianshu() {
        return xiechejianshu;
    }

    public void setXiechejianshu(String xiechejianshu) {
        this.xiechejianshu = xiechejianshu;
    }

    /**
     * A non-static inner class, so each instance holds a reference to the CheCiBean that created
     * it, and serializing a row also writes that enclosing bean.
     */
    public class Xllist implements Serializable {
        /**
         * 到站id
         */
        private String dzid;
        /**
         * 发站
         */
        private String fazhan;
        /**
         * 到站
         */
        private String daozhan;
        /**
         * 装车票数
         */
        private String zhuangchepiaoshu;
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
        /**
         * The fields from here on have no descriptions; like the rest, they are plain strings
         * passed through without interpretation.
         */
        private String zcxlid;
        /**
         * The same name as the outer zclyid, but stored separately per row; the two are not linked
         * by any code here.
         */
        private String zclyid;
        private String leixing;
        private String leixingshuoming;
        private String jingqueshijian;
        private String fzid;
        private String zhuangchejianshu;
        private String xiechejianshu;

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

        public void setZhuangchepiaoshu(String zhuangchepiaoshu) {
            this.zhuangchepiaoshu = zhuangchepiaoshu;
        }

        public String getZhuangchepiaoshu() {
            return this.zhuangchepiaoshu;
        }

        /**
         * A per-row count, separate from the outer bean's zhuangchejianshu and xiechejianshu, with
         * nothing here to total the rows.
         */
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
         * Returns null until setXiechejianshu is called on this row.
         */
        public String getXiechejianshu() {
            return xiechejianshu;
        }

        public void setXiechejianshu(String xiechejianshu) {
            this.xiechejianshu = xiechejianshu;
        }
    }
}
