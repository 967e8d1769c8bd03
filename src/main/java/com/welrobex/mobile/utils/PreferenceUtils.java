/*
 * Reads and writes single string, boolean and int values in a named SharedPreferences file, opened
 * privately on every call, and can remove one key or empty the whole file. Setters and removals
 * use commit(), so each write is saved synchronously before the method returns, and its success
 * flag is discarded. Getters return a default when the key is absent: "" for strings and 0 for
 * ints.
 */
package com.welrobex.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * preference工具类
 *
 * 读取xml文件的辅助类 ：preference文件实际上就是一个xml文件。
 */
public class PreferenceUtils {
    // 读取字符串类型 SharedPreferences
    public static String getPrefString(Context context, String fileName,
                                       String key) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        String defValue = "";
        String s = settings.getString(key, defValue);
        return s;

    }

    // 保存字符串类型 SharedPreferences
    public static void setPrefString(Context context, String fileName,
                                     String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        settings.edit().putString(key, value).commit();
    }

    // 读取布尔类型的SharedPreferences
    public static boolean getPrefBoolean(Context context, String fileName,
                                         String key) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        boolean defValue = Boolean.parseBoolean("");
        return settings.getBoolean(key, defValue);
    }

    // 保存布尔类型的SharedPreferences
    public static void setPrefBoolean(Context context, String fileName,
                                      String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);

        settings.edit().putBoolean(key, value).commit();
    }

    // 读取int类型的SharedPreferences
    public static int getPrefInt(Context context, String fileName, String key) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        // If the key holds a value of another type, getInt throws ClassCastException instead of
        // returning 0.
        return settings.getInt(key, 0);
    }

    // 保存int类型的SharedPreferences
    public static void setPrefInt(Context context, String fileName,
                                  String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        settings.edit().putInt(key, value).commit();
    }

    // 删除preference
    public static void removePreference(Context context, String fileName,
                                        String key)
    {
        // Mode 0 is the value of Context.MODE_PRIVATE, so this opens the same file as the typed
        // getters and setters.
        context.getSharedPreferences(fileName, 0).edit()
                .remove(key).commit();
    }

    // 清空preference （慎用）
    public static void clearPreference(Context context, String fileName) {
        // Removes every key in fileName, not only keys written through this class.
        context.getSharedPreferences(fileName, 0).edit().clear()
                .commit();
    }


}
