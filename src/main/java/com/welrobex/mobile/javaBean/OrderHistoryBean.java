/*
 * Mutable record of sixteen fields, fifteen strings plus the int qianShouBiaoZhi. Each field has
 * one getter and one setter that store and return the value unchanged, with no validation, parsing
 * or derived values, so every string is null until set.
 */
package com.welrobex.mobile.javaBean;

public class OrderHistoryBean {
	private String id;

	/**
	 * Plain text with no parsing, so its format is whatever the caller sets.
	 */
	private String riqi;

	private String huohao;

	private String shouhuoren;

	private String fahuoren;

	private String huoming;

	private String jianshu;

	private String beizhu;

	/**
	 * A String, not a number; like xianFu and dianFu it is never parsed here, so any arithmetic
	 * needs a conversion by the caller that copes with null and bad text.
	 */
	private String yunfei;

	/**
	 * Primitive int, so it reads 0 until setQianShouBiaoZhi runs; unlike the String fields it
	 * can't be null, so an unset value can't be told apart from an explicit 0.
	 */
	private int qianShouBiaoZhi;

	/**
	 * Accessors here are getFaZhan and getDaoZhan, while OrderInfo uses getFazhan and getDaozhan,
	 * so copying between the two beans by accessor name needs each pair mapped by hand.
	 */
	private String faZhan;

	private String daoZhan;

	private String zhongxie;

	private String xianFu;

	private String dianFu;

	private String fazhuang;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRiqi() {
		return riqi;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	public String getHuohao() {
		return huohao;
	}

	public void setHuohao(String huohao) {
		this.huohao = huohao;
	}

	public String getShouhuoren() {
		return shouhuoren;
	}

	public void setShouhuoren(String shouhuoren) {
		this.shouhuoren = shouhuoren;
	}

	public String getFahuoren() {
		return fahuoren;
	}

	public void setFahuoren(String fahuoren) {
		this.fahuoren = fahuoren;
	}

	public String getHuoming() {
		return huoming;
	}

	public void setHuoming(String huoming) {
		this.huoming = huoming;
	}

	public String getJianshu() {
		return jianshu;
	}

	public void setJianshu(String jianshu) {
		this.jianshu = jianshu;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public String getYunfei() {
		return yunfei;
	}

	public void setYunfei(String yunfei) {
		this.yunfei = yunfei;
	}

	public int getQianShouBiaoZhi() {
		return qianShouBiaoZhi;
	}

	public void setQianShouBiaoZhi(int qianShouBiaoZhi) {
		this.qianShouBiaoZhi = qianShouBiaoZhi;
	}

	public String getFaZhan() {
		return faZhan;
	}

	public void setFaZhan(String faZhan) {
		this.faZhan = faZhan;
	}

	public String getDaoZhan() {
		return daoZhan;
	}

	public void setDaoZhan(String daoZhan) {
		this.daoZhan = daoZhan;
	}

	public String getZhongxie() {
		return zhongxie;
	}

	public void setZhongxie(String zhongxie) {
		this.zhongxie = zhongxie;
	}

	public String getXianFu() {
		return xianFu;
	}

	public void setXianFu(String xianFu) {
		this.xianFu = xianFu;
	}

	public String getDianFu() {
		return dianFu;
	}

	public void setDianFu(String dianFu) {
		this.dianFu = dianFu;
	}

	public String getFazhuang() {
		return fazhuang;
	}

	public void setFazhuang(String fazhuang) {
		this.fazhuang = fazhuang;
	}
}
