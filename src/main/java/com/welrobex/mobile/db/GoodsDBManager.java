/*
 * Wraps one writable connection to the goods table and turns its rows into GoodsInfo objects.
 * Unlike the order table, updates and single deletes match yundan_id (column "id") together with
 * orderType, so updateSingle can rewrite the barcode itself. addSingle inserts inside a
 * transaction and returns the new _id. The summary methods run SQL from the caller and expect
 * named columns. Bulk deletes and counts filter by orderType, optionally with a scantime cutoff.
 */
package com.welrobex.mobile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welrobex.mobile.config.OrderConfig;
import com.welrobex.mobile.javaBean.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsDBManager {

	/**
	 * Single connection opened in the constructor; closeDB ends its use for this instance.
	 */
	private SQLiteDatabase db;

	public GoodsDBManager(Context context) {
		db = new OrderDBHelper(context).getWritableDatabase();
	}

	/**
	 * 执行sql语句
	 * 
	 * @param sql
	 */
	public void excute(String sql) {
		db.execSQL(sql);
	}
	/**
	 * 获得sql查询语句查询出来的数据数量
	 * @param sql
	 * @return
	 */
	public int getQueryDataSize(String sql,String[] parm){
		// Row count of the result, not a counted value: a count(*) query returns 1 here.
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
		// Column 0 of the first row, or 0 when the query returns no rows.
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
	public List<GoodsInfo> queryAlldata(String sql, String[] parms) {
		List<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();
		// Looks up _id, scantime and the other goods columns by name, so the query must return
		// them all, as select * on goods_table_name does.
		Cursor cursor = db.rawQuery(sql, parms);
		while (cursor.moveToNext()) {
			GoodsInfo info = new GoodsInfo();
			info.setId(cursor.getString(cursor
					.getColumnIndex(OrderDBHelper.KEY_ID)));
			info.setYundanId(cursor.getString(cursor
					.getColumnIndex(OrderConfig.yundan_id)));
			info.setHuoHao(cursor.getString(cursor
					.getColumnIndex(OrderConfig.huohao)));
			info.setNowBarcode(cursor.getString(cursor
					.getColumnIndex(OrderConfig.barcode)));
			info.setDaoZhan(cursor.getString(cursor
					.getColumnIndex(OrderConfig.daozhan)));
			info.setHuoMing(cursor.getString(cursor
					.getColumnIndex(OrderConfig.huoming)));
			info.setIsQianShou(cursor.getString(cursor
					.getColumnIndex(OrderConfig.isQianShou)));
			info.setJianShu(cursor.getString(cursor
					.getColumnIndex(OrderConfig.jianshu)));
			info.setYiSaoJianShu(cursor.getString(cursor
					.getColumnIndex(OrderConfig.yiSaoJianShu)));
			
			info.setOrderType(cursor.getString(cursor
					.getColumnIndex(OrderConfig.orderType)));
			info.setIsUpload(cursor.getString(cursor
					.getColumnIndex(OrderConfig.isUpload)));
			info.setMiaoShu(cursor.getString(cursor.getColumnIndex(OrderConfig.miaoShu)));
			info.setScanTime(cursor.getString(cursor.getColumnIndex(OrderConfig.scanTime)));
			goodsInfos.add(info);
		}
		cursor.close();
		return goodsInfos;
	}
	
	public void deleteTime(String orderType,String time){
		// Compares scantime as text; the cutoff must use the "YYYY-MM-DD HH:MM:SS" form that the
		// column default writes.
		db.execSQL("delete from "+OrderConfig.GOODS_TABLE_NAME+" where "+OrderConfig.orderType+" = ? and "+OrderConfig.scanTime+"< ?",
				new Object[] { orderType, time });
	}
	
	/**
	 * 获得某时间之前的扫描结果数量
	 * @param orderType
	 * @param time
	 * @return
	 */
	public int getTimeDbCount(String orderType,String time){
		return queryAlldata("select  * from "+OrderConfig.GOODS_TABLE_NAME+" where "+OrderConfig.orderType+" = ? and "+OrderConfig.scanTime+" < ?",
				new String[] { String.valueOf(orderType), String.valueOf(time) }).size();
	}

	/**
	 * 通过运单id修改状态
	 * @param info
	 * @return 0更新失败
	 */
	public int updateUploadState(GoodsInfo info) {
		ContentValues values = new ContentValues();
		values.put(OrderConfig.isUpload, info.getIsUpload()+"");
		values.put(OrderConfig.miaoShu, info.getMiaoShu());
		// A null yundan id becomes the text "null", so no row with a NULL id matches and the
		// update returns 0.
		String[] parm = new String[] { String.valueOf(info.getYundanId()),String.valueOf(info.getOrderType())};
		String where = OrderConfig.yundan_id + "=? and "+OrderConfig.orderType+"=?";
		return db.update(OrderConfig.GOODS_TABLE_NAME, values, where, parm);
	}
	
	
	public int updateSingle(GoodsInfo info){
		ContentValues values = new ContentValues();
		values.put(OrderConfig.huohao, info.getHuoHao());
		// The barcode is written rather than matched, so a row keeps its yundan_id key while its
		// barcode changes.
		values.put(OrderConfig.barcode, info.getNowBarcode());
		values.put(OrderConfig.daozhan, info.getDaoZhan());
		values.put(OrderConfig.huoming, info.getHuoMing());
		values.put(OrderConfig.isQianShou, info.getIsQianShou());
		values.put(OrderConfig.jianshu, info.getJianShu());
		values.put(OrderConfig.yiSaoJianShu, info.getYiSaoJianShu());
		values.put(OrderConfig.isUpload, info.getIsUpload());
		// Appending "" stores a null description as the text "null" instead of NULL.
		values.put(OrderConfig.miaoShu, info.getMiaoShu()+"");
		// scantime is NOT NULL, so a null scan time makes this update fail instead of keeping the
		// stored time.
		values.put(OrderConfig.scanTime, info.getScanTime());
		String[] parm = new String[] { String.valueOf(info.getYundanId()),String.valueOf(info.getOrderType())};
		String where = OrderConfig.yundan_id + "=? and "+OrderConfig.orderType+"=?";
		return db.update(OrderConfig.GOODS_TABLE_NAME, values, where, parm);
	}
	public int updateSingle1(GoodsInfo info){
		ContentValues values = new ContentValues();
		
		// Changes only isQianShou and leaves every other column as stored.
		values.put(OrderConfig.isQianShou, info.getIsQianShou());
		
		String[] parm = new String[] { String.valueOf(info.getYundanId()),String.valueOf(info.getOrderType())};
		String where = OrderConfig.yundan_id + "=? and "+OrderConfig.orderType+"=?";
		return db.update(OrderConfig.GOODS_TABLE_NAME, values, where, parm);
	}
	

	/**

	 * 添加一条，返回id
	 * @param info
	 * @return
	 */
	public int addSingle(GoodsInfo info) {
		db.beginTransaction(); // 开始事务
		int max=-1;
	try {
			
			// Eleven columns and eleven arguments in matching order; scantime is left out so that
			// it takes the current local time.
			db.execSQL(
			"INSERT INTO " +
					OrderConfig.GOODS_TABLE_NAME+
			"("+
			OrderConfig.yundan_id
			+","+OrderConfig.orderType
			+","+OrderConfig.huohao
			+","+OrderConfig.barcode
			+","+OrderConfig.daozhan
			+","+OrderConfig.huoming
			+","+OrderConfig.isQianShou
			+","+OrderConfig.jianshu
			+","+OrderConfig.yiSaoJianShu
			+","+OrderConfig.isUpload
			+","+OrderConfig.miaoShu
			+") VALUES(?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] {
							info.getYundanId(),
							info.getOrderType(),
							info.getHuoHao(),
							info.getNowBarcode(),
							info.getDaoZhan(),
							info.getHuoMing(),
							info.getIsQianShou(),
							info.getJianShu(),
							info.getYiSaoJianShu(),
							
							
							
							
							
							info.getIsUpload(),
							info.getMiaoShu()
							
							
							});
			// Returns the new _id, because that column is the INTEGER PRIMARY KEY and therefore
			// the rowid.
			Cursor cursor=db.rawQuery("select LAST_INSERT_ROWID() ", null);
			 cursor.moveToFirst();
			 max=cursor.getInt(0);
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
			
			
			// A NULL daozhan prints as "......" before the count, so a NULL daozhan with 总件数 2
			// gives "......2件 \n".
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
	public String getBarcodeCount(String sql){
		Cursor cursor = db.rawQuery(sql, null);
		// The query must return a row; with none, getString(0) throws.
		cursor.moveToPosition(0);
		String result=cursor.getString(0);
		cursor.close();
		return result;
		
	}
	
	/**
	 * 删除某个单条，根据运单id
	 * @param orderType
	 * @param id
	 */
	public void deleteDanTiao(String orderType,String id){
		// Deletes every goods row with this type and yundan id.
		db.execSQL("delete from "+OrderConfig.GOODS_TABLE_NAME+" where "+OrderConfig.orderType+" = ? and "+OrderConfig.yundan_id+"=?",
				new Object[] { orderType, id });
	}

	public int getDbCount(String tableName){
		// The argument is matched as an orderType value; the rows are fully loaded just to count
		// them.
		return queryAlldata("select  * from "+OrderConfig.GOODS_TABLE_NAME+" where "+OrderConfig.orderType+" = ?",
				new String[] { String.valueOf(tableName) }).size();
	}
	
	public void deleteAll(String orderType){
		// Deletes only rows of the given orderType; rows of other types remain.
		db.execSQL("delete from "+OrderConfig.GOODS_TABLE_NAME+" where "+OrderConfig.orderType+" = ?",
				new Object[] { orderType });
	}

	
	
	public void closeDB() {
		db.close();
	}

}
