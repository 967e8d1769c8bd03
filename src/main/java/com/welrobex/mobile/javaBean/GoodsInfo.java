/*
 * Mutable record of fourteen fields, all strings except the boolean select. Each field has one
 * getter and one setter that store or return the value as given, with no checks and no conversion
 * between fields. Every string stays null until its setter runs.
 */
package com.welrobex.mobile.javaBean;

public class GoodsInfo {
	private String id;
	
	private String yundanId;
	
	/**
	 * Kept as a String like every field but select, so any numeric reading of it is left to
	 * callers; no setter here rejects null, empty or non-numeric text.
	 */
	private String yiSaoJianShu;
	
	private String orderType;
	
	/**
	 * A String rather than a boolean, so whatever flag text callers use is stored and returned
	 * unchanged.
	 */
	private String isUpload;
	
	private String miaoShu;
	
	private String scanTime;
	
	private String nowBarcode;
	
	private String daoZhan;
	
	/**
	 * Also a String flag; its getter keeps the get prefix, getIsQianShou, unlike the boolean
	 * select.
	 */
	private String isQianShou;

	/**
	 * The only primitive field, so it defaults to false and can never be null; its accessors are
	 * isSelect and setSelect rather than a get pair.
	 */
	private boolean select;
	
	private String huoHao;
	
	private String huoMing;
	
	private String jianShu;
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getYundanId() {
		return yundanId;
	}

	public void setYundanId(String yundanId) {
		this.yundanId = yundanId;
	}

	public String getHuoHao() {
		return huoHao;
	}

	public void setHuoHao(String huoHao) {
		this.huoHao = huoHao;
	}

	public String getHuoMing() {
		return huoMing;
	}

	public void setHuoMing(String huoMing) {
		this.huoMing = huoMing;
	}

	public String getJianShu() {
		return jianShu;
	}

	public void setJianShu(String jianShu) {
		this.jianShu = jianShu;
	}

	public String getYiSaoJianShu() {
		return yiSaoJianShu;
	}

	public void setYiSaoJianShu(String yiSaoJianShu) {
		this.yiSaoJianShu = yiSaoJianShu;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getIsUpload() {
		return isUpload;
	}

	public void setIsUpload(String isUpload) {
		this.isUpload = isUpload;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getScanTime() {
		return scanTime;
	}

	public void setScanTime(String scanTime) {
		this.scanTime = scanTime;
	}

	public String getNowBarcode() {
		return nowBarcode;
	}

	public void setNowBarcode(String nowBarcode) {
		this.nowBarcode = nowBarcode;
	}

	public String getDaoZhan() {
		return daoZhan;
	}

	public void setDaoZhan(String daoZhan) {
		this.daoZhan = daoZhan;
	}

	public String getIsQianShou() {
		return isQianShou;
	}

	public void setIsQianShou(String isQianShou) {
		this.isQianShou = isQianShou;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}



	
}
