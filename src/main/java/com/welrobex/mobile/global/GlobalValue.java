/*
 * Static getter and setter pairs that keep a few app-wide strings in preferences through
 * PreferenceUtils, so the values outlast the process. Every pair uses the same first string,
 * "GlobalValue", and a key equal to its method name. The setter overload takes the value and the
 * getter overload takes only a Context. A getter and its setter agree only because they repeat the
 * same two strings, so renaming a key on one side means the getter no longer finds what the setter
 * stored.
 */
package com.welrobex.mobile.global;

import android.content.Context;

import com.welrobex.mobile.utils.PreferenceUtils;

/**
 * 用于整个应用生命周期过程中需要频繁使用的数据
 * 在此处结合sp进行保存
 **/

public class GlobalValue {

    /**
     * 用户Id
     */
    public static void userId(Context context, String userId) {
        // Writes under the same two strings that userId(Context) reads at the next method.
        PreferenceUtils.setPrefString(context, "GlobalValue", "userId", userId);
    }

    public static String userId(Context context) {
        return PreferenceUtils.getPrefString(context, "GlobalValue", "userId");
    }

    /**
     * 工厂快递网点基本名称
     */
    public static void gongSimingChen(Context context, String gongSimingChen) {
        PreferenceUtils.setPrefString(context, "GlobalValue", "gongSimingChen", gongSimingChen);
    }

    public static String gongSimingChen(Context context) {
        return PreferenceUtils.getPrefString(context, "GlobalValue", "gongSimingChen");
    }

    /**
     * 工厂快递网点名称第二个
     */
    public static void gongSimingChen2(Context context, String gongSimingChen2) {
        // Stored under its own key, separate from gongSimingChen, so setting one leaves the other
        // unchanged.
        PreferenceUtils.setPrefString(context, "GlobalValue", "gongSimingChen2", gongSimingChen2);
    }

    public static String gongSimingChen2(Context context) {
        return PreferenceUtils.getPrefString(context, "GlobalValue", "gongSimingChen2");
    }

    /**
     * 运输协议
     */
    public static void yunShuXieYi(Context context, String yunsuxieyi) {
        PreferenceUtils.setPrefString(context, "GlobalValue", "yunShuXieYi", yunsuxieyi);
    }

    public static String yunShuXieYi(Context context) {
        return PreferenceUtils.getPrefString(context, "GlobalValue", "yunShuXieYi");
    }

    /**
     * 物品名称类型
     */
    public static void wxStr(Context context, String wxstr) {
        PreferenceUtils.setPrefString(context, "GlobalValue", "wxStr", wxstr);
    }

    public static String wxStr(Context context) {
        return PreferenceUtils.getPrefString(context, "GlobalValue", "wxStr");
    }

    /**
     * 微信说明
     */
    public static String wxShuoming;

    /**
     * Neither of these methods reads or writes the public static field wxShuoming declared above.
     * Assigning that field does not change the stored value, and storing a value does not update
     * the field.
     */
    public static void wxShuoming(Context context, String wxstr) {
        PreferenceUtils.setPrefString(context, "GlobalValue", "wxShuoming", wxstr);
    }

    public static String wxShuoming(Context context) {
        return PreferenceUtils.getPrefString(context, "GlobalValue", "wxShuoming");
    }

    /**
     * 权限列表
     */
    public static void quanXianLieBiao(Context context, String quanxianliebiao) {
        // The list is stored as a single string, so any splitting into entries is up to the
        // caller.
        PreferenceUtils.setPrefString(context, "GlobalValue", "quanXianLieBiao", quanxianliebiao);
    }

    public static String quanXianLieBiao(Context context) {
        return PreferenceUtils.getPrefString(context, "GlobalValue", "quanXianLieBiao");
    }
}
