/*
 * Opens the SQLite database "zhisu_app_db" at schema version 16 and defines its two tables from
 * OrderConfig names. onCreate builds both tables on first open. onUpgrade drops and rebuilds both,
 * so any version bump discards every stored row. Both managers get their connection through
 * getWritableDatabase on this helper, and that call is what triggers these callbacks.
 */
package com.welrobex.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welrobex.mobile.config.OrderConfig;

public class OrderDBHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "zhisu_app_db";
	/**
	 * Autoincrement integer primary key in both tables; GoodsDBManager reads it back as the goods
	 * id, and LAST_INSERT_ROWID returns it after each insert.
	 */
	public static final String KEY_ID = "_id";
	/**
	 * Raising this runs onUpgrade and wipes both tables; lowering it reaches SQLiteOpenHelper's
	 * default onDowngrade, which throws.
	 */
	private static final int VERSION = 16;


	public OrderDBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	/**
	 * Lets a caller choose another file name, cursor factory or version; the tables it builds are
	 * the same.
	 */
	public OrderDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Every column is TEXT, so counts such as jianshu are stored as strings. scantime defaults
		// to datetime('now','localtime') text, which the time-cutoff queries compare against.
		String sql_create_order_table="CREATE TABLE "
				+ OrderConfig.ORDER_TABLE_NAME + "("+KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ OrderConfig.yundan_id + " TEXT,"
				+ OrderConfig.barcode + " TEXT,"
				+ OrderConfig.userId + " TEXT,"
				+ OrderConfig.huohao + " TEXT,"
				+ OrderConfig.daozhan + " TEXT,"
				+ OrderConfig.daozhanId + " TEXT,"
				+ OrderConfig.huoming + " TEXT,"
				+ OrderConfig.jianshu + " TEXT,"
				+ OrderConfig.scanType + " TEXT,"
				+ OrderConfig.shouhuoren + " TEXT,"
				+ OrderConfig.orderType + " TEXT,"
				+ OrderConfig.paijianyuanId + " TEXT,"
				+ OrderConfig.paijianyuanName + " TEXT,"
				+ OrderConfig.paijianyuanBeizhu + " TEXT,"
				+ OrderConfig.zhiliuyuanyin + " TEXT,"
				+ OrderConfig.chehao + " TEXT,"
				+ OrderConfig.dijiche + " TEXT,"
				+ OrderConfig.chuanhuo + " TEXT,"
				+ OrderConfig.isUpload + " TEXT,"
				+ OrderConfig.miaoShu + " TEXT,"
				+ OrderConfig.scanTime + " TimeStamp NOT NULL DEFAULT (datetime('now', 'localtime'))"
						+ ")";
		db.execSQL(sql_create_order_table);
		
		// The goods table has no userId, daozhanId, paijianyuan, chehao or dijiche columns, but it
		// adds isQianShou and yiSaoJianShu.
		String sql_create_goods_table="CREATE TABLE "
				+ OrderConfig.GOODS_TABLE_NAME + "("+KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ OrderConfig.yundan_id + " TEXT,"
				+ OrderConfig.orderType + " TEXT,"
				+ OrderConfig.huohao + " TEXT,"
				+ OrderConfig.barcode + " TEXT,"
				+ OrderConfig.daozhan + " TEXT,"
				+ OrderConfig.huoming + " TEXT,"
				+ OrderConfig.isQianShou + " TEXT,"
				+ OrderConfig.jianshu + " TEXT,"
				+ OrderConfig.yiSaoJianShu + " TEXT,"
				
				+ OrderConfig.isUpload + " TEXT,"
				+ OrderConfig.miaoShu + " TEXT,"
				+ OrderConfig.scanTime + " TimeStamp NOT NULL DEFAULT (datetime('now', 'localtime'))"
						+ ")";
		db.execSQL(sql_create_goods_table);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the table before recreating it so the new definition replaces the old one. This
		// DDL repeats onCreate's and the two must stay identical, or fresh and upgraded installs
		// will have different tables.
		db.execSQL("DROP TABLE   IF  EXISTS "+OrderConfig.ORDER_TABLE_NAME);
		String sql_create_order_table="CREATE TABLE "
				+ OrderConfig.ORDER_TABLE_NAME + "("+KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ OrderConfig.yundan_id + " TEXT,"
				+ OrderConfig.barcode + " TEXT,"
				+ OrderConfig.userId + " TEXT,"
				+ OrderConfig.huohao + " TEXT,"
				+ OrderConfig.daozhan + " TEXT,"
				+ OrderConfig.daozhanId + " TEXT,"
				+ OrderConfig.huoming + " TEXT,"
				+ OrderConfig.jianshu + " TEXT,"
				+ OrderConfig.scanType + " TEXT,"
				+ OrderConfig.shouhuoren + " TEXT,"
				+ OrderConfig.orderType + " TEXT,"
				+ OrderConfig.paijianyuanId + " TEXT,"
				+ OrderConfig.paijianyuanName + " TEXT,"
				+ OrderConfig.paijianyuanBeizhu + " TEXT,"
				+ OrderConfig.zhiliuyuanyin + " TEXT,"
				+ OrderConfig.chehao + " TEXT,"
				+ OrderConfig.dijiche + " TEXT,"
				+ OrderConfig.chuanhuo + " TEXT,"
				+ OrderConfig.isUpload + " TEXT,"
				+ OrderConfig.miaoShu + " TEXT,"
				+ OrderConfig.scanTime + " TimeStamp NOT NULL DEFAULT (datetime('now', 'localtime'))"
				+ ")";

		
		db.execSQL(sql_create_order_table);
		// The goods table is rebuilt the same way and loses all its rows.
		db.execSQL("DROP TABLE   IF  EXISTS "+OrderConfig.GOODS_TABLE_NAME);
		String sql_create_goods_table="CREATE TABLE "
				+ OrderConfig.GOODS_TABLE_NAME + "("+KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ OrderConfig.yundan_id + " TEXT,"
				+ OrderConfig.orderType + " TEXT,"
				+ OrderConfig.huohao + " TEXT,"
				+ OrderConfig.barcode + " TEXT,"
				+ OrderConfig.daozhan + " TEXT,"
				+ OrderConfig.huoming + " TEXT,"
				+ OrderConfig.isQianShou + " TEXT,"
				+ OrderConfig.jianshu + " TEXT,"
				+ OrderConfig.yiSaoJianShu + " TEXT,"
				+ OrderConfig.isUpload + " TEXT,"
				+ OrderConfig.miaoShu + " TEXT,"
				+ OrderConfig.scanTime + " TimeStamp NOT NULL DEFAULT (datetime('now', 'localtime'))"
						+ ")";
		
		db.execSQL(sql_create_goods_table);
	}

	

}
