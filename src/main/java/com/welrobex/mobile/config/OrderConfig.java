/*
 * Names the two SQLite tables and every column as string constants. OrderDBHelper builds both
 * schemas from these names, and DBManager and GoodsDBManager reuse them in inserts, updates, where
 * clauses and cursor lookups. Changing a value here therefore renames the column across all three,
 * and an existing database only picks the change up when onUpgrade rebuilds the tables.
 */
package com.welrobex.mobile.config;

public class OrderConfig {

	public static final String GOODS_TABLE_NAME="goods_table_name";
	public static final String ORDER_TABLE_NAME="order_table_name";

	public static final String userId="userId";
	public static final String huohao="huohao";
	public static final String daozhan="daozhan";
	public static final String daozhanId="daozhanid";
	/**
	 * Maps to the column "id", a text column separate from the "_id" integer primary key.
	 */
	public static final String yundan_id="id"; 
	public static final String huoming="huoming";
	public static final String jianshu="jianshu";
	public static final String yiSaoJianShu="yiSaojianshu";
	public static final String scanType="scantype";
	public static final String orderType="ordertype";
	public static final String isQianShou="isqianshou";
	public static final String shouhuoren="shouhuoren";
	public static final String paijianyuanId="paijianyuanid";
	public static final String paijianyuanName="paijianyuanname";
	public static final String paijianyuanBeizhu="paijianyuanbeizhu";
	public static final String chehao="chehao";
	public static final String dijiche="dijiche";
	public static final String barcode="barcode";
	public static final String chuanhuo="chuanhuo";
	public static final String zhiliuyuanyin="zhiliuyuanyin";
	public static final String isUpload="isUpload";
	public static final String miaoShu="miaoShu";
	public static final String scanTime="scantime";
}
