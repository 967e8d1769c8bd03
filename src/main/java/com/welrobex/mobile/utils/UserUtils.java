/*
 * Static helpers that read and write user settings through PreferenceUtils: flags and strings
 * under "user", and a per-device key under "zswl". getPhoneOnlyKey is the one method with logic.
 * It returns a stored key when there is one, and otherwise takes one from the telephony device ID
 * or Build.ID and saves it.
 */
package com.welrobex.mobile.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 用户相关
 *
 */
public class UserUtils {
	
	public static boolean getUserNameCheck(Context context){
		return PreferenceUtils.getPrefBoolean(context, "user", "userNameCheck");
	}
	public static void saveUserNameCheck(Context context,boolean value){
		PreferenceUtils.setPrefBoolean(context, "user", "userNameCheck",value);
	}
	 
	public static boolean getUserPassCheck(Context context){
		return PreferenceUtils.getPrefBoolean(context, "user", "userPassCheck");
	}
	public static void saveUserPssCheck(Context context,boolean value){
		PreferenceUtils.setPrefBoolean(context, "user", "userPassCheck",value);
	}
	
	
	public static String getPhoneOnlyKey(Context cs){
		//从本地取保存的唯一机器码值
		String jiqimaKey = PreferenceUtils.getPrefString(cs,"zswl", "jiqima");
		// A stored key counts only when it is longer than five characters. A shorter one, even an
		// empty one, makes every call look the key up again.
		if(jiqimaKey.length()>5){
			return jiqimaKey;
		}else{
			//从系统中取一个机器码
			jiqimaKey = ((TelephonyManager) cs.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
			// A null device ID becomes an empty string so the length checks below cannot fail. An
			// ID of five characters or fewer skips the prefix test and is saved unchanged.
			if(jiqimaKey==null){
				jiqimaKey="";
			}
		
		if(jiqimaKey.length()>5){
			String hzecken= jiqimaKey.substring(0, 5);
			int hezckei= StringUtils.myDecode(hzecken);
			// The device ID is kept when StringUtils.myDecode of its first five characters is
			// non-zero. Only a zero result replaces it with Build.ID.
			if(hezckei!=0){
				
			}else{
				//机器码前缀无效时改用 Build.ID 的末尾10位
				String hzecken2=Build.ID;
						// Example: a 12-character Build.ID keeps substring(2, 12), its last ten
						// characters. An ID of ten or fewer characters is used whole.
						if(hzecken2.length()>10){
							jiqimaKey=hzecken2.substring(hzecken2.length()-10,hzecken2.length());
							
						}else{
							jiqimaKey=hzecken2;
							
						}
				
		 
			}
		}
		
		}
		// Only the lookup path reaches this line, so a stored key is returned without being
		// rewritten.
		PreferenceUtils.setPrefString(cs, "zswl", "jiqima", jiqimaKey);
		return jiqimaKey;
	}
	
	
	
	public static String getUserName(Context context){   		
		return PreferenceUtils.getPrefString(context, "user", "userName");
	}
	
	public static String getUserPass(Context context){
		return PreferenceUtils.getPrefString(context, "user", "userPass");
	}
	
	public static void saveUserName(Context context,String value ){
		PreferenceUtils.setPrefString(context, "user", "userName",value);
		
		
	}
	
	public static void saveUserPass(Context context,String value ){
		
		PreferenceUtils.setPrefString(context, "user", "userPass",value);
	}
	
	public static void saveBiaoQianFenshu(Context context,String value){
		
		PreferenceUtils.setPrefString(context, "user", "biaoqianFenShu",value);
	}
	public static void getBiaoQianFenshu(Context context,String value){
		
		PreferenceUtils.setPrefString(context, "user", "biaoqianFenShu",value);
	}
	
  public static String getUserBeizhu(Context context ){
	  
	   return  PreferenceUtils.getPrefString(context, "user", "UserBeiZhu");
	   
  }
	
  public static void saveUserBeiZhu(Context context, String value){
	  
	  PreferenceUtils.setPrefString(context, "user", "UserBeiZhu", value);
  }
		
	
	
	
}
