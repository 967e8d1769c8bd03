/*
 * Pairs a tiaoshu string with a list of KeHuInfoBean records; setShuju keeps the caller's list
 * reference, so later edits to that list show through getShuju.
 */
package com.welrobex.mobile.javaBean;

import com.welrobex.mobile.LaunchGoods.KeHuInfoBean;

import java.util.List;

public class KeHuChaZhaoBean {
	private String tiaoshu;
	private List<KeHuInfoBean> shuju;
	public void setTiaoshu(String tiaoshu) {
		this.tiaoshu = tiaoshu;
	}
	public String getTiaoshu() {
		return tiaoshu;
	}
	public void setShuju(List<KeHuInfoBean> shuju) {
		this.shuju = shuju;
	}
	public List<KeHuInfoBean> getShuju() {
		return shuju;
	}
	
}
