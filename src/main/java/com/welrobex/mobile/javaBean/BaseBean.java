/*
 * Mutable holder for two strings, jieguo and miaoshu; both stay null until their setter runs.
 */
package com.welrobex.mobile.javaBean;

public class BaseBean {
	private String jieguo;
	private String miaoshu;
	public String getJieguo() {
		return jieguo;
	}
	public void setJieguo(String jieguo) {
		this.jieguo = jieguo;
	}
	public String getMiaoshu() {
		return miaoshu;
	}
	public void setMiaoshu(String miaoshu) {
		this.miaoshu = miaoshu;
	}
	
}
