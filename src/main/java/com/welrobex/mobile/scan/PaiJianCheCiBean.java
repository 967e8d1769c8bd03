/*
 * Carries one record as ten String fields, each with a plain getter and setter and no checks or
 * conversion, so any field left unset reads back as null. Implementing Serializable lets a whole
 * instance travel in an Intent extra or Bundle. With no serialVersionUID declared, the runtime
 * derives one from the class shape, so adding, removing or retyping a field makes earlier
 * serialized copies unreadable.
 */
package com.welrobex.mobile.scan;

import java.io.Serializable;

/**
 * Every field must itself be Serializable for the object to serialize; String already is, so a new
 * field of another type needs the same.
 */
public class PaiJianCheCiBean implements Serializable{

    private String id;
    private String checibianhao;
    private String wangdian;
    private String songhuoyuan;
    private String piaoshu;
    private String beizhu;
    private String quyumingcheng;
    private String chehao;
    private String zcsj;
    private String siji;

    public String getSiji() {
        return siji;
    }

    public void setSiji(String siji) {
        this.siji = siji;
    }

    public String getChehao() {
        return chehao;
    }

    public void setChehao(String chehao) {
        this.chehao = chehao;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setChecibianhao(String checibianhao) {
        this.checibianhao = checibianhao;
    }

    public String getChecibianhao() {
        return checibianhao;
    }

    public void setWangdian(String wangdian) {
        this.wangdian = wangdian;
    }

    public String getWangdian() {
        return wangdian;
    }

    public void setSonghuoyuan(String songhuoyuan) {
        this.songhuoyuan = songhuoyuan;
    }

    public String getSonghuoyuan() {
        return songhuoyuan;
    }

    public void setPiaoshu(String piaoshu) {
        this.piaoshu = piaoshu;
    }

    public String getPiaoshu() {
        return piaoshu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getQuyumingcheng() {
        return quyumingcheng;
    }

    public void setQuyumingcheng(String quyumingcheng) {
        this.quyumingcheng = quyumingcheng;
    }

    public String getZcsj() {
        return zcsj;
    }

    public void setZcsj(String zcsj) {
        this.zcsj = zcsj;
    }
}
