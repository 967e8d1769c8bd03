/*
 * Wraps one writable connection to the order table and turns its rows into OrderInfo objects.
 * addSingle adds rows inside a transaction and returns the new _id. Other methods update, delete
 * or count rows by matching barcode with orderType, or orderType with a scantime cutoff. Several
 * methods run SQL built by the caller and rely on it returning specific column names: every
 * OrderInfo column for queryAlldata, or daozhan and "总件数" for getBarcodeHeJi. The connection stays
 * open until closeDB.
 */
package com.welrobex.mobile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welrobex.mobile.config.OrderConfig;
import com.welrobex.mobile.javaBean.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

	/**
	 * Opened once in the constructor and shared by every method; after closeDB this instance
	 * cannot be used again.
	 */
	private SQLiteDatabase db;

	public DBManager(Context context) {
		// getWritableDatabase first runs OrderDBHelper.onCreate or onUpgrade when the file is new
		// or its version is older.
		db = new OrderDBHelper(context).getWritableDatabase();
	}

	/**
	 * 执行sql语句
	 * 
	 * @param sql
	 */
	public void excute(String sql) {
		// Takes no bind arguments, so any values must already be written into the statement text.
		db.execSQL(sql);
	}
	/**
	 * 获得sql查询语句查询出来的数据数量
	 * @param sql
	 * @return
	 */
	public int getQueryDataSize(String sql,String[] parm){
		
		
		// getCount is the number of result rows, so for "select count(*) ..." this returns 1;
		// getDataCount reads the counted value instead.
		Cursor cursor = db.rawQuery(sql, parm);
		int result=cursor.getCount();
		Log.d("aa", result+">>"+cursor.getColumnCount());
		cursor.close();
		return result;
				
	}
	/**
	 * 获得sql查询语句查询出来的数量
	 * @param sql
	 * @return
	 */
	public int getDataCount(String sql){
		Cursor cursor = db.rawQuery(sql, null);
        int count=0;
		// Reads column 0 of the first row; an empty result leaves count at 0, and a count(*) query
		// returning 7 gives 7.
		if(cursor.moveToFirst()){
        	count=cursor.getInt(0);
		}
        cursor.close();
        return count;
	}
	

	

	/**
	 * 
	 * @param sql
	 * @return
	 */
	public List<OrderInfo> queryAlldata(String sql, String[] parms) {
		List<OrderInfo> orders = new ArrayList<OrderInfo>();
		// Each column below is looked up by name, so the query must return all of them, as select
		// * on order_table_name does; huohao and scantime are not copied into the object.
		Cursor cursor = db.rawQuery(sql, parms);
		while (cursor.moveToNext()) {
			OrderInfo info = new OrderInfo();
			info.setBarCode(cursor.getString(cursor
					.getColumnIndex(OrderConfig.barcode)));
			info.setYundanId(cursor.getString(cursor
					.getColumnIndex(OrderConfig.yundan_id)));
			info.setDaozhan(cursor.getString(cursor
					.getColumnIndex(OrderConfig.daozhan)));
			info.setGoodsName(cursor.getString(cursor
					.getColumnIndex(OrderConfig.huoming)));
			info.setScanType(cursor.getString(cursor
					.getColumnIndex(OrderConfig.scanType)));
			info.setGoodsNum(cursor.getString(cursor
					.getColumnIndex(OrderConfig.jianshu)));
			info.setDzwdId(cursor.getString(cursor
					.getColumnIndex(OrderConfig.daozhanId)));
			info.setUpload(cursor.getString(cursor
					.getColumnIndex(OrderConfig.isUpload)));
			info.setOrderType(cursor.getString(cursor
					.getColumnIndex(OrderConfig.orderType)));
			info.setChuanHuo(cursor.getString(cursor
					.getColumnIndex(OrderConfig.chuanhuo)));
			
			info.setPaijianyuanId(cursor.getString(cursor
					.getColumnIndex(OrderConfig.paijianyuanId)));
			info.setPaijianyuanName(cursor.getString(cursor
					.getColumnIndex(OrderConfig.paijianyuanName)));
			info.setPaijianBeizhu(cursor.getString(cursor
					.getColumnIndex(OrderConfig.paijianyuanBeizhu)));
			
			info.setMiaoShu(cursor.getString(cursor.getColumnIndex(OrderConfig.miaoShu)));
			info.setChehao(cursor.getString(cursor.getColumnIndex(OrderConfig.chehao)));
			info.setDijiche(cursor.getString(cursor.getColumnIndex(OrderConfig.dijiche)));
			info.setShouHuoRen(cursor.getString(cursor.getColumnIndex(OrderConfig.shouhuoren)));
			info.setZhiLiuYuanYin(cursor.getString(cursor.getColumnIndex(OrderConfig.zhiliuyuanyin)));
			orders.add(info);
		}
		cursor.close();
		return orders;
	}

	/**
	 * 更新上传状态
	 * @param order
	 * @return 0更新失败
	 */
	public int updateUploadState(OrderInfo order) {
		ContentValues values = new ContentValues();
		values.put(OrderConfig.isUpload, order.isUpload()+"");
		values.put(OrderConfig.miaoShu, order.getMiaoShu());
		// String.valueOf turns a null barcode or type into the text "null", which never matches a
		// NULL column, so the update then changes 0 rows.
		String[] parm = new String[] { String.valueOf(order.getBarCode()),String.valueOf(order.getOrderType())};
		String where = OrderConfig.barcode + "=? and "+OrderConfig.orderType+"=?";
		// Returns the number of rows changed: 0 when no row has this barcode and type, and more
		// than 1 if duplicates exist.
		return db.update(OrderConfig.ORDER_TABLE_NAME, values, where, parm);
	}
	
	/**
	 * 根据条码和类型修改一条
	 * @param order
	 * @return
	 */
	public int updateSingle(OrderInfo order){
		ContentValues values = new ContentValues();
		values.put(OrderConfig.daozhan, order.getDaozhan());
		// Fills yundan_id and the other detail columns that addSingle leaves NULL, keyed by the
		// same barcode and orderType pair.
		values.put(OrderConfig.yundan_id, order.getYundanId());
		values.put(OrderConfig.daozhanId, order.getDzwdId());
		values.put(OrderConfig.huoming, order.getGoodsName());
		values.put(OrderConfig.jianshu, order.getGoodsNum());
		values.put(OrderConfig.huohao, order.getHuohao());
		values.put(OrderConfig.chuanhuo, order.isChuanHuo());
		values.put(OrderConfig.isUpload, order.isUpload()+"");
		values.put(OrderConfig.miaoShu, order.getMiaoShu());
		values.put(OrderConfig.shouhuoren, order.getShouHuoRen());
		String[] parm = new String[] { String.valueOf(order.getBarCode()),String.valueOf(order.getOrderType())};
		String where = OrderConfig.barcode + "=? and "+OrderConfig.orderType+"=?";
		Log.d("test", "C"+order.getBarCode());
		return db.update(OrderConfig.ORDER_TABLE_NAME, values, where, parm);				
	}
	
	
	/**

	 * 添加一条，返回id
	 * @param order
	 * @return
	 */
	public int addSingle(OrderInfo order) {
		// The insert and the rowid read share a transaction; if either throws, endTransaction in
		// finally rolls the insert back and the exception propagates.
		db.beginTransaction(); // 开始事务
		int max=-1;
		try {
			
			// The column list and the argument array must stay in the same order, 12 each.
			// yundan_id, daozhan, huoming, jianshu and the other unlisted columns stay NULL, and
			// scantime takes its default local time.
			db.execSQL(
			"INSERT INTO " +
			OrderConfig.ORDER_TABLE_NAME+
			"("+
			OrderConfig.userId
			+","+OrderConfig.orderType
			+","+OrderConfig.scanType
			+","+OrderConfig.chehao
			+","+OrderConfig.dijiche
			+","+OrderConfig.isUpload
			+","+OrderConfig.chuanhuo
			+","+OrderConfig.paijianyuanId
			+","+OrderConfig.paijianyuanName
			+","+OrderConfig.paijianyuanBeizhu
			+","+OrderConfig.zhiliuyuanyin
			+","+OrderConfig.barcode
			+") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] {
							order.getUserId(),
							order.getOrderType(),
							order.getScanType(),
							order.getChehao(),
							order.getDijiche(),
							order.isUpload(),
							order.isChuanHuo(),
							order.getPaijianyuanId(),
							order.getPaijianyuanName(),
							order.getPaijianBeizhu(),
							order.getZhiLiuYuanYin(),
							order.getBarCode(),
							
							
							});
			// LAST_INSERT_ROWID gives the rowid of the insert just made on this connection; since
			// _id is INTEGER PRIMARY KEY, it equals the new _id.
			Cursor cursor=db.rawQuery("select LAST_INSERT_ROWID() ", null);
			 cursor.moveToFirst();
			 max=cursor.getInt(0);
			// Without this call endTransaction would roll the insert back.
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
			cursor.close();
		} finally {
			 db.endTransaction(); // 处理完成
		}
		
		return max;
	}
	
	/**
	 * 获得到站：总件数
	 * @param sql
	 * @return
	 */
	public String getBarcodeHeJi(String sql){
		StringBuilder sb=new StringBuilder();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			
			
			// A NULL daozhan is shown as "......". Each row adds one line with no separator
			// between the two values, so daozhan "A" with 总件数 "5" gives "A5件 \n".
			if(cursor.getString(cursor.getColumnIndex(OrderConfig.daozhan))==null){
				sb.append("......");
				sb.append(cursor.getString(cursor.getColumnIndex("总件数")));
				sb.append("件 \n");
			}else{
				
				
				sb.append(cursor.getString(cursor.getColumnIndex(OrderConfig.daozhan)));
				sb.append(cursor.getString(cursor.getColumnIndex("总件数")));
				sb.append("件 \n");
			}
			
		}
		cursor.close();
		return sb.toString();
		
	}
	
	/**
	 * 获得员工-到站-总件数
	 * @param sql
	 * @return
	 */
	public String getBarcodeHeJi2(String sql){
		StringBuilder sb=new StringBuilder();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			// Needs the column aliases yuangong_name, dzmc and 总件数; the row ("X","Y","3") becomes
			// "X-Y-3件 \n".
			sb.append(cursor.getString(cursor.getColumnIndex("yuangong_name")));
			sb.append("-");
			sb.append(cursor.getString(cursor.getColumnIndex("dzmc")));
			sb.append("-");
			sb.append(cursor.getString(cursor.getColumnIndex("总件数")));
			sb.append("件 \n");
			
		}
		cursor.close();
		return sb.toString();
		
	}
	

	/**
	 * 获得查询到数据的count
	 * @param sql
	 * @return
	 */
	public String getBarcodeCount(String sql){
		Cursor cursor = db.rawQuery(sql, null);
		// Assumes at least one row; on an empty result the cursor is not on a row and getString(0)
		// throws.
		cursor.moveToPosition(0);
		String result=cursor.getString(0);
		cursor.close();
		return result;
		
	}
	
	/**
	 * 删除某个单条，根据条码
	 * @param orderType
	 * @param info
	 */
	public void deleteDanTiao(String orderType,String info){
		// Removes every row with this type and barcode, duplicates included.
		db.execSQL("delete from "+OrderConfig.ORDER_TABLE_NAME+" where "+OrderConfig.orderType+" = ? and "+OrderConfig.barcode+"=?",
				new Object[] { orderType, info });
	}

	/**
	 * The argument is bound as an orderType value, not a table name; the count comes from loading
	 * every matching row into OrderInfo objects.
	 */
	public int getDbCount(String tableName){
		return queryAlldata("select  * from "+OrderConfig.ORDER_TABLE_NAME+" where "+OrderConfig.orderType+" = ?",
				new String[] { String.valueOf(tableName) }).size();
	}
	
	/**
	 * 删除所有
	 * @param orderType
	 */
	public void deleteAll(String orderType){
		db.execSQL("delete from "+OrderConfig.ORDER_TABLE_NAME+" where "+OrderConfig.orderType+" = ?",
				new Object[] { orderType });
	}
	
	public void deleteTime(String orderType,String dateTime){
		// scantime holds "YYYY-MM-DD HH:MM:SS" text from datetime('now','localtime'), so the
		// comparison is on text and the cutoff must use the same format to order by time.
		db.execSQL("delete from "+OrderConfig.ORDER_TABLE_NAME+" where "+OrderConfig.orderType+" = ? and scantime<?",
				new Object[] { orderType, dateTime });
	}

	/**
	 * 获得某时间之前扫描的数据数量
	 * @param orderType
	 * @param time
	 * @return
	 */
	public int getTimeDbCount(String orderType,String time){
		// Uses the same text comparison on scantime as deleteTime, and counts by loading the
		// matching rows through queryAlldata.
		return queryAlldata("select  * from "+OrderConfig.ORDER_TABLE_NAME+" where "+OrderConfig.orderType+" = ? and scantime<?",
				new String[] { String.valueOf(orderType), String.valueOf(time) }).size();
	}
	
	public void closeDB() {
		db.close();
	}

}
