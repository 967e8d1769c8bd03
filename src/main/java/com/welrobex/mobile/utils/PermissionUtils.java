/*
 * Decides whether a given permission code is in the stored permission list read from
 * GlobalValue.quanXianLieBiao; the constants here are those codes. The list is wrapped in
 * brackets, parsed as a JSON array, and each element is compared as text. The Context overload
 * shows a no-permission toast whenever it answers false, including when the list is missing or
 * cannot be parsed. The one-argument overload stays silent and grants NOT_NEED_PERMISSION without
 * reading the list.
 */
package com.welrobex.mobile.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.welrobex.mobile.R;
import com.welrobex.mobile.global.GlobalValue;
import com.welrobex.mobile.global.MyApp;

import org.json.JSONArray;
import org.json.JSONException;

public class PermissionUtils {


    /**
     * Only checkPermission(String) treats this code as always granted; the Context overload looks
     * it up in the list like any other code.
     */
    public static final String NOT_NEED_PERMISSION = "0";//不需要权限

    public static final String SHOU_JI_KAI_DAN = "435";//手机订单
    public static final String SHOU_JI_KAI_DAN_LI_SHI = "436";//手机开单历史
    public static final String SHOU_JI_YI_JIAN_TI_HUO = "471";//手机订单（客户）





    public static final String SHOU_JI_HUI_DAN_PAI_ZHAO = "451";//手机回单拍照
    public static final String SHOU_JI_SAO_DAN_QIAN_SHOU = "450";//手机扫单签收
    public static final String SHOU_JI_YU_HUO_GUAN_LI = "449";//手机预/货管理
    public static final String SHOU_JI_ZHI_LIU_GUAN_LI = "445";//手机滞流管理

    public static final String DAO_XIE = "443";//手机到卸
    public static final String PAI_JIAN = "444";//手机派送
    public static final String ZHONG_ZHUANG = "442";//手机装车
    public static final String FA_ZHUANG = "441";//手机发运
    public static final String SHOU_JI_SAO_MIAO_CHA_XUN = "333";//手机扫描查询

    public static final String SHOU_JI_DA_YIN_SHE_ZHI = "439";//手机打印设置（客户）
    public static final String SHOU_JI_PRINT = "412";//手机打印（客户）
    public static final String SHOU_JI_FU_JIA_FEI = "419";//手机附加费（客户）

    public static final String FAN_FA_ZHUANG = "531";//翻发运
    public static final String ZHONG_XIE = "532";//中卸
    public static final String FAN_ZHONG_XIE = "533";//翻中卸
    public static final String FAN_ZHONG_ZHUANG = "534";//翻中装
    public static final String FAN_DAO_XIE = "535";//翻到卸
    public static final String FAN_PAI_JIAN = "536";//翻派件




    /**
     * 检查权限
     *
     * @param context      上下文
     * @param permissionid 权限代码
     * @return 是否拥有此权限
     */
    public static boolean checkPermission(Context context, String permissionid) {
        // Both logs use the passed context, while the check below reads the list through
        // MyApp.getContext().
        Log.d("per", LogUtils.get(GlobalValue.quanXianLieBiao(context) + ""));
        Log.d("per", LogUtils.get(permissionid));
        if (GlobalValue.quanXianLieBiao(MyApp.getContext()) != null) {
            // A stored list of comma-separated codes such as 435,436 becomes [435,436]; getString
            // returns each element as text, so 435 matches "435".
            String permissionlist = "[" + GlobalValue.quanXianLieBiao(MyApp.getContext()) + "]";
            JSONArray permissions;
            try {
                permissions = new JSONArray(permissionlist);
                for (int i = 0; i < permissions.length(); i++) {
                    if (permissions.getString(i).equals(permissionid)) {

                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached when no element matched or parsing failed, so both cases show the same
            // toast.
            CustomToast.showToast(context, context.getResources().getString(R.string.no_perimission_toast), Toast.LENGTH_LONG);
            return false;

        } else {
            CustomToast.showToast(context, context.getResources().getString(R.string.no_perimission_toast), Toast.LENGTH_LONG);
            return false;
        }

    }


    /**
     * 检查权限
     *
     * @param permissionid 权限代码
     * @return 是否拥有此权限
     */
    public static boolean checkPermission(String permissionid) {
        // A null permissionid throws here, before the list is read.
        if (permissionid.equals(NOT_NEED_PERMISSION)) {
            //该操作不需要权限
            return true;
        }
        if (GlobalValue.quanXianLieBiao(MyApp.getContext()) != null) {
            String permissionlist = "[" + GlobalValue.quanXianLieBiao(MyApp.getContext()) + "]";
            JSONArray permissions;
            try {
                permissions = new JSONArray(permissionlist);
                for (int i = 0; i < permissions.length(); i++) {
                    if (permissions.getString(i).equals(permissionid)) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A missing list, a parse failure and no match all end here without any toast.
        return false;

    }

}
