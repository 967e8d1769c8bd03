/*
 * Mutable holder for one record: string id, Double feeLv, int leiXing and string shuoMing, each
 * read and written through its own getter and setter.
 */
package com.welrobex.mobile.javaBean;

public class FeeRetureBean {
	private String id;
	
	/**
	 * Boxed Double, so getFeeLv returns null until set, and unboxing that into a double would
	 * throw.
	 */
	private Double feeLv;
	
	private int leiXing;
	
	private String shuoMing;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Double getFeeLv() {
		return feeLv;
	}

	public void setFeeLv(Double feeLv) {
		this.feeLv = feeLv;
	}

	public int getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(int leiXing) {
		this.leiXing = leiXing;
	}

	public String getShuoMing() {
		return shuoMing;
	}

	public void setShuoMing(String shuoMing) {
		this.shuoMing = shuoMing;
	}


	
	
}
