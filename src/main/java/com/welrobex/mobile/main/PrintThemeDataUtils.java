/*
 * Stores and reads the chosen print theme strings, one per document type, all kept in the
 * printTheme preference group. Each save method writes its argument under a fixed key, and its
 * paired get method reads that same key back; for example, a value saved by saveBiaoQian58 is
 * returned by getBiaoQian58. What a get returns before anything has been saved depends on
 * PreferenceUtils.getPrefString.
 */
package com.welrobex.mobile.main;

import android.content.Context;

import com.welrobex.mobile.utils.PreferenceUtils;

public class PrintThemeDataUtils {

    /**
     * 存储80运单主题
     * @param yundan80s
     */
    public static void saveYunDan80(Context context,String yundan80s) {
        // The group and key must match getYunDan80 exactly; changing either side means the reader
        // no longer finds values saved earlier.
        PreferenceUtils.setPrefString(context,"printTheme","YunDan80",yundan80s);
    }

    /**
     * 读取80运单主题
     * @return
     */
    public static String getYunDan80(Context context) {
        String printTheme = PreferenceUtils.getPrefString(context,"printTheme", "YunDan80");
        return printTheme;
    }

    /**
     * 存储58运单主题
     * @param yundan80s
     */
    public static void saveYunDan58(Context context,String yundan80s) {
        PreferenceUtils.setPrefString(context,"printTheme","YunDan58",yundan80s);
    }

    /**
     * 读取58运单主题
     * @return
     */
    public static String getYunDan58(Context context) {
        // YunDan58 and YunDan80 are separate keys, so saving one leaves the other unchanged.
        String printTheme = PreferenceUtils.getPrefString(context,"printTheme", "YunDan58");
        return printTheme;
    }

    /**
     * 存储车次标签主题
     * @param yundan80s
     */
    public static void saveCheCiLabel(Context context,String yundan80s) {
        PreferenceUtils.setPrefString(context,"printTheme","CheCiLabel",yundan80s);
    }

    /**
     * 读取车次标签主题
     * @return
     */
    public static String getCheCiLabel(Context context) {
        String printTheme = PreferenceUtils.getPrefString(context,"printTheme", "CheCiLabel");
        return printTheme;
    }

    /**
     * 存储80运单标签主题
     * @param yundan80s
     */
    public static void saveYunDan80BQ(Context context,String yundan80s) {
        // YunDan80BQ is its own key, distinct from YunDan80, so both can hold different values at
        // once.
        PreferenceUtils.setPrefString(context,"printTheme","YunDan80BQ",yundan80s);
    }

    /**
     * 读取80运单标签主题
     * @return
     */
    public static String getYunDan80BQ(Context context) {
        String printTheme = PreferenceUtils.getPrefString(context,"printTheme", "YunDan80BQ");
        return printTheme;
    }

    /**
     * 存储80签收单主题
     * @param yundan80s
     */
    public static void saveQianShouDan80BQ(Context context,String yundan80s) {
        // The group name printTheme is repeated literally in every method. A method that spelled
        // it differently would read and write a separate store.
        PreferenceUtils.setPrefString(context,"printTheme","QianShouDan80BQ",yundan80s);
    }

    /**
     * 读取80签收单主题
     * @return
     */
    public static String getQianShouDan80BQ(Context context) {
        String printTheme = PreferenceUtils.getPrefString(context,"printTheme", "QianShouDan80BQ");
        return printTheme;
    }

    /**
     * 存储80标签主题
     * @param yundan80s
     */
    public static void saveBiaoQian80(Context context,String yundan80s) {
        PreferenceUtils.setPrefString(context,"printTheme","BiaoQian80",yundan80s);
    }

    /**
     * 读取80标签主题
     * @return
     */
    public static String getBiaoQian80(Context context) {
        String printTheme = PreferenceUtils.getPrefString(context,"printTheme", "BiaoQian80");
        return printTheme;
    }

    /**
     * 存储80客户标签主题
     * @param yundan80s
     */
    public static void saveKehuBiaoQian80(Context context,String yundan80s) {
        // KehuBiaoQian80 and BiaoQian80 are separate keys with no link between them in this class.
        PreferenceUtils.setPrefString(context,"printTheme","KehuBiaoQian80",yundan80s);
    }

    /**
     * 读取80客户标签主题
     * @return
     */
    public static String getKehuBiaoQian80(Context context) {
        String printTheme = PreferenceUtils.getPrefString(context,"printTheme", "KehuBiaoQian80");
        return printTheme;
    }

    /**
     * 存储58标签主题
     * @param yundan80s
     */
    public static void saveBiaoQian58(Context context,String yundan80s) {
        PreferenceUtils.setPrefString(context,"printTheme","BiaoQian58",yundan80s);
    }

    /**
     * 读取58标签主题
     * @return
     */
    public static String getBiaoQian58(Context context) {
        // Last pair of the set. Adding a new document type means adding a new save and get pair
        // that share one key string.
        String printTheme = PreferenceUtils.getPrefString(context,"printTheme", "BiaoQian58");
        return printTheme;
    }
}
