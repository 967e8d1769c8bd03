/*
 * Defines eight public string constants, each holding a short Chinese label, so callers share one
 * exact spelling of each value instead of repeating the literals.
 */
package com.welrobex.mobile.config;

public class OrderType {
	public static final String DAO_XIE="到卸";
	public static final String ZHONG_ZHUAN="中转";
	public static final String FA_ZHUANG="发装";
	public static final String ZHONG_ZHUANG="中装";
	public static final String ZHONG_XIE="中卸";
	public static final String PAI_JIAN="派件";
	public static final String ZHI_LIU="滞留";
	public static final String QIAN_SHOU="签收";
}
