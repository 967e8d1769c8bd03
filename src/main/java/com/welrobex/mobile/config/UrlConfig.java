/*
 * Builds the server request URL from values kept in the "user" preferences file. getAllUrl joins
 * the stored remote address, the fixed baseUrl path and the query string from getUserBaseUrl. That
 * query string carries the user name, password, a per-phone key and the stored qiyedaihao. The
 * save methods here write the stored values and every call re-reads them, so a change takes effect
 * on the next URL built.
 */
package com.welrobex.mobile.config;

import android.content.Context;
import android.net.Uri;

import com.welrobex.mobile.utils.PreferenceUtils;
import com.welrobex.mobile.utils.UserUtils;

public class UrlConfig {
	/**
	 * Ends with "?", so the query string from getUserBaseUrl is appended directly with no
	 * separator.
	 */
	public static final String baseUrl="/danji/android_get.asp?";
	
	
	/**
	 * 保存用户配置中的IP地址
	 * @param context
	 * @param remote_ip
	 */
	public static void saveRemoteIp(Context context,String remote_ip){	
		PreferenceUtils.setPrefString(context, "user", "universalIp", remote_ip);
		
	}
	
	/**
	 * 获取用户配置中的IP地址
	 * @param context
	 * @return
	 */
	public static String getRemoteIp(Context context)
	{
	    return  PreferenceUtils.getPrefString(context, "user", "universalIp");	   
	}
	
	/**
	 * Stores its argument under the "qiyedaihao" key, despite the parameter name.
	 */
	public static void saveQiyedaihao(Context context,String remote_ip){	
		PreferenceUtils.setPrefString(context, "user", "qiyedaihao", remote_ip);
		
	}
	
	public static String getQiyedaihao(Context context)
	{
	    return  PreferenceUtils.getPrefString(context, "user", "qiyedaihao");	   
	}
	
	
	public static String getUserBaseUrl(Context context){
		StringBuilder sb=new StringBuilder();
		// Each value goes through Uri.encode so that characters such as "&", "=" or spaces in a
		// password cannot split or corrupt the query.
		sb.append("username="+Uri.encode(UserUtils.getUserName(context)));
		sb.append("&password="+Uri.encode(UserUtils.getUserPass(context)));
		sb.append("&yhbsm="+Uri.encode(UserUtils.getPhoneOnlyKey(context)));
		sb.append("&qiyedaihao="+Uri.encode(getQiyedaihao(context)));
		return sb.toString();
	}
	
	
	public static String getAllUrl(Context context){
		StringBuilder sb=new StringBuilder();
		// The stored address is prepended as it is, with no scheme or slash added, so it must
		// already form the start of the URL before "/danji/...".
		sb.append(getRemoteIp(context));
		sb.append(baseUrl);
		sb.append(getUserBaseUrl(context));		
		return sb.toString();
	}
	
	
	
}
