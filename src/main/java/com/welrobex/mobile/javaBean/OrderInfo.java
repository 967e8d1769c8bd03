/*
 * Mutable order record that mixes private fields behind accessors with five public fields,
 * barcode, orderInputType, orderType, goodsName and goodsNum, which callers can also read and
 * write directly. Several accessor names differ from the field they touch: getYundanId and
 * setYundanId use id, getBarCode and setBarCode use barcode, getScanType and setScanType use
 * orderInputType, and getFaHuoRen and setFaHuoRen use fahuoRen. The string fields isUpload and
 * isChuanHuo are read through is-prefixed methods that return String. No accessor checks, trims or
 * converts its value.
 */
package com.welrobex.mobile.javaBean;

/**
 * 订单信息
 */
public class OrderInfo {
	/**
	 * Its accessors are getYundanId and setYundanId; the class has no getId or setId.
	 */
	private String id;// 运单Id

	private String huohao;// 货号

	private String fahuoRen;// 发货人

	private String shouHuoRen;// 收货人

	private String date;// 日期

	private String tiFu;// 提付

	private String daiShou;// 代收

	private String dianFu;// 垫付

	private String fazhan;// 发站

	private String daozhan;// 到站

	private String huidan;// 回单

	private String qsbz;// 签收

	private String shbz;// 送货

	private String mdd;// 目的地

	private String zhiLiuYuanYin;// 滞留原因

	private String dzzhj;

	private String dzwdId;// 到站网点Id

	private String receiverMobliePhone;// 收件人手机

	private String receiverLanlinePhone;// 收件人座机

	/**
	 * 服务方式
	 */
	private String fwfs;

	/**
	 * 工作人
	 */
	private String userId;

	/**
	 * Primitive, so it defaults to false; isCheck() reads it and setCheck writes it, so the getter
	 * shares the field's own name.
	 */
	private boolean isCheck;

	/**
	 * 是否上传
	 */
	private String isUpload;

	/**
	 * 车号
	 */
	private String chehao;

	/**
	 * 第几车
	 */
	private String dijiche;

	/**
	 * 条形码
	 */
	public String barcode;
	/**
	 * 扫码方式
	 */
	public String orderInputType;
	/**
	 * 单据类型
	 */
	public String orderType;
	/**
	 * 货名
	 */
	public String goodsName;
	/**
	 * 货的件数
	 */
	public String goodsNum;
	/**
	 * 其他描述
	 */
	private String miaoShu;
	/**
	 * 是否传货
	 */
	private String isChuanHuo;
	/**
	 * 派件员Id
	 */
	private String paijianyuanId;
	/**
	 * 派件员Name
	 */
	private String paijianyuanName;

	/**
	 * 派件备注
	 */
	private String paijianBeizhu;

	/**
	 * Stored as given text; no date parsing or format check happens here.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Reads the id field; the yundan name appears only in these two accessors.
	 */
	public String getYundanId() {
		return id;
	}

	public void setYundanId(String yundanId) {
		this.id = yundanId;
	}

	/**
	 * goodsNum is public, so direct field writes bypass setGoodsNum, and since it is a String any
	 * count it holds must be parsed by the reader.
	 */
	public String getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getTiFu() {
		return tiFu;
	}

	public void setTiFu(String tiFu) {
		this.tiFu = tiFu;
	}

	public String getDaiShou() {
		return daiShou;
	}

	public void setDaiShou(String daiShou) {
		this.daiShou = daiShou;
	}

	public String getDianFu() {
		return dianFu;
	}

	public void setDianFu(String dianFu) {
		this.dianFu = dianFu;
	}

	public String getDzzhj() {
		return dzzhj;
	}

	public void setDzzhj(String dzzhj) {
		this.dzzhj = dzzhj;
	}

	public String getQsbz() {
		return qsbz;
	}

	public void setQsbz(String qsbz) {
		this.qsbz = qsbz;
	}

	public String getShbz() {
		return shbz;
	}

	public void setShbz(String shbz) {
		this.shbz = shbz;
	}

	public String getHuidan() {
		return huidan;
	}

	public void setHuidan(String huidan) {
		this.huidan = huidan;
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

	public String getMdd() {
		return mdd;
	}

	public void setMdd(String mdd) {
		this.mdd = mdd;
	}

	public String getFwfs() {
		return fwfs;
	}

	public void setFwfs(String fwfs) {
		this.fwfs = fwfs;
	}

	public String getDzwdId() {
		return dzwdId;
	}

	public void setDzwdId(String dzwdId) {
		this.dzwdId = dzwdId;
	}

	public String getReceiverMobliePhone() {
		return receiverMobliePhone;
	}

	public void setReceiverMobliePhone(String receiverMobliePhone) {
		this.receiverMobliePhone = receiverMobliePhone;
	}

	public String getShouHuoRen() {
		return shouHuoRen;
	}

	public void setShouHuoRen(String shouHuoRen) {
		this.shouHuoRen = shouHuoRen;
	}

	public String getReceiverLanlinePhone() {
		return receiverLanlinePhone;
	}

	public void setReceiverLanlinePhone(String receiverLanlinePhone) {
		this.receiverLanlinePhone = receiverLanlinePhone;
	}

	/**
	 * Reads fahuoRen; the accessor capitalises the H, so a lookup by field name will not match it.
	 */
	public String getFaHuoRen() {
		return fahuoRen;
	}

	public void setFaHuoRen(String fahuoRen) {
		this.fahuoRen = fahuoRen;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getPaijianyuanName() {
		return paijianyuanName;
	}

	public void setPaijianyuanName(String paijianyuanName) {
		this.paijianyuanName = paijianyuanName;
	}

	public String getPaijianyuanId() {
		return paijianyuanId;
	}

	public void setPaijianyuanId(String paijianyuanId) {
		this.paijianyuanId = paijianyuanId;
	}

	public String getChehao() {
		return chehao;
	}

	public void setChehao(String chehao) {
		this.chehao = chehao;
	}

	public String getDijiche() {
		return dijiche;
	}

	public void setDijiche(String dijiche) {
		this.dijiche = dijiche;
	}

	/**
	 * Reads the public barcode field, so a value assigned straight to barcode shows here and
	 * setBarCode writes are seen by direct readers; the capital C differs from the field name.
	 */
	public String getBarCode() {
		return barcode;
	}

	public void setBarCode(String barcode) {
		this.barcode = barcode;
	}

	/**
	 * Returns orderInputType, as there is no scanType field; setScanType and direct writes to the
	 * public orderInputType both change what this returns.
	 */
	public String getScanType() {
		return orderInputType;
	}

	public void setScanType(String orderInputType) {
		this.orderInputType = orderInputType;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	/**
	 * Returns the String isUpload despite the is prefix, so callers compare text rather than test
	 * a boolean; null until setUpload runs.
	 */
	public String isUpload() {
		return isUpload;
	}

	public void setUpload(String isUpload) {
		this.isUpload = isUpload;
	}

	/**
	 * orderType is public as well, so this getter and direct field access always see the same
	 * value.
	 */
	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHuohao() {
		return huohao;
	}

	public void setHuohao(String huohao) {
		this.huohao = huohao;
	}

	/**
	 * Same String-returning is pattern as isUpload; setChuanHuo is the only setter for isChuanHuo.
	 */
	public String isChuanHuo() {
		return isChuanHuo;
	}

	public void setChuanHuo(String isChuanHuo) {
		this.isChuanHuo = isChuanHuo;
	}

	public String getPaijianBeizhu() {
		return paijianBeizhu;
	}

	public void setPaijianBeizhu(String paijianBeizhu) {
		this.paijianBeizhu = paijianBeizhu;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getZhiLiuYuanYin() {
		return zhiLiuYuanYin;
	}

	public void setZhiLiuYuanYin(String zhiLiuYuanYin) {
		this.zhiLiuYuanYin = zhiLiuYuanYin;
	}
}
