/*
 * Persists app settings and cached lists as single values in one preference file named "file",
 * through PreferenceUtils. Each value has a save method and a get method that must use the same
 * key string and type; most values are strings, with a few ints and booleans. getBtnAddForBiaoQian
 * is the only getter with logic, and FixUtils relies on the version and fix-version entries.
 */
package com.welrobex.mobile.utils;

import android.content.Context;

public class LocalDataUtils {


    /**
     * The key is the literal "wangdainlsit", spelled differently from the method name; renaming it
     * would hide every value already saved under the old key.
     */
    public static void saveWangdianData(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","wangdainlsit",data);
    }


    public static String getWangdianData(Context context){
        return PreferenceUtils.getPrefString(context,"file","wangdainlsit");
    }



    /**
     * Kept under its own key, apart from the list saved by saveWangdianData, so saving one leaves
     * the other as it was.
     */
    public static void saveSelectWangdianData(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","selectWangDianList",data);
    }


    public static String getSelectWangdianData(Context context){
        return PreferenceUtils.getPrefString(context,"file","selectWangDianList");
    }


    /**
     * Lists are stored as one opaque string each; nothing here parses or checks them, so callers
     * serialise before saving and parse after reading.
     */
    public static void saveYuanGongList(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","yuangonglist",data);
    }


    public static String getYuanGongList(Context context){
        return PreferenceUtils.getPrefString(context,"file","yuangonglist");
    }


    /**
     * Each save replaces the whole previous string under "zhiliuList"; there is no merging or
     * appending.
     */
    public static void saveZhiLiuList(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","zhiliuList",data);
    }


    public static String getZhiLiuList(Context context){
        return PreferenceUtils.getPrefString(context,"file","zhiliuList");
    }



    /**
     * "fahuoWangdianList" is independent of the other list keys; each list key is read and written
     * on its own.
     */
    public static void saveFaHuoWangDianList(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","fahuoWangdianList",data);
    }


    public static String getFaHuoWangDianList(Context context){
        return PreferenceUtils.getPrefString(context,"file","fahuoWangdianList");
    }



    /**
     * Saved as "chehaolist", a separate entry from the single value saved by savemorenchehao
     * further down.
     */
    public static void saveCheHaoList(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","chehaolist",data);
    }


    public static String getCheHaoList(Context context){
        return PreferenceUtils.getPrefString(context,"file","chehaolist");
    }

    /**
     * The key is "BtnAddForYuoYunDan", while the getter is named getBtnAddForTuoYunDan; both
     * methods must keep this exact key.
     */
    public static void saveBtAddForTuoYunDan(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","BtnAddForYuoYunDan",data);
    }


    public static String getBtnAddForTuoYunDan(Context context){
        return PreferenceUtils.getPrefString(context,"file","BtnAddForYuoYunDan");
    }

    public static void saveBtAddForBiaoQian(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","BtnAddForBiaoQian",data);
    }


    /**
     * Falls back on read only: an empty stored value is replaced by the TuoYunDan value if that is
     * non-empty, e.g. "" and "X" give "X", "Y" stays "Y", and two empty values give "". This
     * getter does not write the fallback back.
     */
    public static String getBtnAddForBiaoQian(Context context){
        String btnbiaoqian = PreferenceUtils.getPrefString(context,"file","BtnAddForBiaoQian");
        if (btnbiaoqian.length()<=0){
            if (getBtnAddForTuoYunDan(context).length()>0){
                btnbiaoqian = getBtnAddForTuoYunDan(context);
            }
        }
        return btnbiaoqian;
    }

    /**
     * Stored as a string despite the Num suffix; converting it to a number is left to the caller.
     */
    public static void saveBiaoQianNum(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","BiaoQianNum",data);
    }


    public static String getBiaoQianNum(Context context){
        return PreferenceUtils.getPrefString(context,"file","BiaoQianNum");
    }


    /**
     * TuoYunDanNum is stored separately from BiaoQianNum, and unlike the BtnAdd getters there is
     * no fallback between them.
     */
    public static void saveTuoYunDanNum(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","TuoYunDanNum",data);
    }


    public static String getTuoYunDanNum(Context context){
        return PreferenceUtils.getPrefString(context,"file","TuoYunDanNum");
    }


    /**
     * An int under "version"; FixUtils passes this value as a string to PatchManager.init, so
     * saving it after a FixUtils is built does not affect that instance.
     */
    public static void saveVersionCode(Context context, int data){
        PreferenceUtils.setPrefInt(context,"file","version",data);
    }


    public static int getVersionCode(Context context){
        return PreferenceUtils.getPrefInt(context,"file","version");
    }


    /**
     * The button-name keys end in "BtNameKey" and are independent of the BtnAdd keys above;
     * reading one never falls back to another.
     */
    public static void saveBiaoQianBtName(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","BiaoQianBtNameKey",data);
    }


    public static String getBiaoQianBtName(Context context){
        return PreferenceUtils.getPrefString(context,"file","BiaoQianBtNameKey");
    }


    public static void saveYundanBtName(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","YundanBtNameKey",data);
    }


    public static String getYundanBtName(Context context){
        return PreferenceUtils.getPrefString(context,"file","YundanBtNameKey");
    }



    /**
     * The type-data strings are returned exactly as saved; an empty or unset value is not replaced
     * with a default here.
     */
    public static void saveHuowuJiazhiTypeData(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","HuowuJiazhiTypeData",data);
    }


    public static String getHuowuJiazhiTypeData(Context context){
        return PreferenceUtils.getPrefString(context,"file","HuowuJiazhiTypeData");
    }



    public static void saveSongHuoFeeTypeData(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","SongHuoFeeTypeData",data);
    }


    public static String getSongHuoFeeTypeData(Context context){
        return PreferenceUtils.getPrefString(context,"file","SongHuoFeeTypeData");
    }

    /**
     * PrinterType and BQPrinterType are separate keys, and neither getter reads the other.
     */
    public static void savePrinterType(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","PrinterType",data);
    }


    public static String getPrinterType(Context context){
        return PreferenceUtils.getPrefString(context,"file","PrinterType");
    }


    public static void saveBQPrinterType(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","BQPrinterType",data);
    }


    public static String getBQPrinterType(Context context){
        return PreferenceUtils.getPrefString(context,"file","BQPrinterType");
    }

    /**
     * From here some entries are booleans, stored and read with the boolean PreferenceUtils calls;
     * each key keeps one type, as every pair in this class does.
     */
    public static void savePrintYundanWithBiaoqian(Context context, boolean data){
        PreferenceUtils.setPrefBoolean(context,"file","PrintYundanWithBiaoqian",data);
    }


    public static boolean getPrintYundanWithBiaoqian(Context context){
        return PreferenceUtils.getPrefBoolean(context,"file","PrintYundanWithBiaoqian");
    }


    /**
     * IsPrintUse58 and IsPrintBQUse58 are separate flags; setting one leaves the other unchanged.
     */
    public static void saveIsPrintUse58(Context context, boolean data){
        PreferenceUtils.setPrefBoolean(context,"file","IsPrintUse58",data);
    }


    public static boolean getIsPrintUse58(Context context){
        return PreferenceUtils.getPrefBoolean(context,"file","IsPrintUse58");
    }


    public static void saveIsPrintBQUse58(Context context, boolean data){
        PreferenceUtils.setPrefBoolean(context,"file","IsPrintBQUse58",data);
    }


    public static boolean getIsPrintBQUse58(Context context){
        return PreferenceUtils.getPrefBoolean(context,"file","IsPrintBQUse58");
    }



    public static void saveIsWangZhuan(Context context, boolean data){
        PreferenceUtils.setPrefBoolean(context,"file","IsWangZhuan",data);
    }


    public static boolean getIsWangZhuan(Context context){
        return PreferenceUtils.getPrefBoolean(context,"file","IsWangZhuan");
    }


    /**
     * An int rather than a list string, read back with getPrefInt under the same key.
     */
    public static void saveGoodsListSize(Context context, int data){
        PreferenceUtils.setPrefInt(context,"file","GoodsListSize",data);
    }


    public static int getGoodsListSize(Context context){
        return PreferenceUtils.getPrefInt(context,"file","GoodsListSize");
    }


    /**
     * An int under "ZiDongFaDuanXinPos"; each int entry is read with getPrefInt using the
     * identical key.
     */
    public static void saveZiDongFaDuanXinPos(Context context, int data){
        PreferenceUtils.setPrefInt(context,"file","ZiDongFaDuanXinPos",data);
    }


    public static int getZiDongFaDuanXinPos(Context context){
        return PreferenceUtils.getPrefInt(context,"file","ZiDongFaDuanXinPos");
    }


    /**
     * MustHaveHuidan and PrintHuidan are independent booleans, and neither getter looks at the
     * other.
     */
    public static void saveMustHaveHuidan(Context context, boolean data){
        PreferenceUtils.setPrefBoolean(context,"file","MustHaveHuidan",data);
    }


    public static boolean getMustHaveHuidan(Context context){
        return PreferenceUtils.getPrefBoolean(context,"file","MustHaveHuidan");
    }


    public static void savePrintHuidan(Context context, boolean data){
        PreferenceUtils.setPrefBoolean(context,"file","PrintHuidan",data);
    }


    public static boolean getPrintHuidan(Context context){
        return PreferenceUtils.getPrefBoolean(context,"file","PrintHuidan");
    }

    /**
     * The IsBuFenWangDian flag and the BuFenWangDian string are separate keys; getBuFenWangDian
     * returns the string whatever the flag holds.
     */
    public static void saveIsBuFenWangDian(Context context, boolean data){
        PreferenceUtils.setPrefBoolean(context,"file","IsBuFenWangDian",data);
    }


    public static boolean getIsBuFenWangDian(Context context){
        return PreferenceUtils.getPrefBoolean(context,"file","IsBuFenWangDian");
    }


    public static void saveBuFenWangDian(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","BuFenWangDian",data);
    }


    public static String getBuFenWangDian(Context context){
        return PreferenceUtils.getPrefString(context,"file","BuFenWangDian");
    }



    /**
     * "YingHangListData" follows the same opaque-string rule as the other list keys.
     */
    public static void saveYingHangListData(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","YingHangListData",data);
    }


    public static String getYingHangListData(Context context){
        return PreferenceUtils.getPrefString(context,"file","YingHangListData");
    }


    /**
     * "AllWangDianData" is a third key beside "wangdainlsit" and "selectWangDianList", and the
     * three never share values.
     */
    public static void saveAllWangDianData(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","AllWangDianData",data);
    }


    public static String getAllWangDianData(Context context){
        return PreferenceUtils.getPrefString(context,"file","AllWangDianData");
    }


	/**
	 * BaoZhuangListData and userlist are opaque strings too; the userlist key is all lowercase,
	 * unlike its neighbours, and must stay that way to find saved data.
	 */
	public static void saveBaoZhuangListData(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","BaoZhuangListData",data);
    }


    public static String getBaoZhuangListData(Context context){
        return PreferenceUtils.getPrefString(context,"file","BaoZhuangListData");
    }



	public static void saveuserlistData(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","userlist",data);
    }


    public static String getuserlistData(Context context){
        return PreferenceUtils.getPrefString(context,"file","userlist");
    }



	/**
	 * The MoRenWangDian id and name are saved by separate calls, so nothing here keeps them in
	 * step; save both together to keep them matching.
	 */
	public static void saveMoRenWangDianId(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","MoRenWangDianId",data);
    }


    public static String getMoRenWangDianId(Context context){
        return PreferenceUtils.getPrefString(context,"file","MoRenWangDianId");
    }




	public static void saveMoRenWangDianName(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","MoRenWangDianName",data);
    }


    public static String getMoRenWangDianName(Context context){
        return PreferenceUtils.getPrefString(context,"file","MoRenWangDianName");
    }


    /**
     * MoRenFKFS is the only int among the MoRen entries; MoRenLimitTime and the rest are strings.
     */
    public static void saveMoRenFKFS(Context context, int data){
        PreferenceUtils.setPrefInt(context,"file","MoRenFKFS",data);
    }


    public static int getMoRenFKFS(Context context){
        return PreferenceUtils.getPrefInt(context,"file","MoRenFKFS");
    }

	public static void saveMoRenLimitTime(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","MoRenLimitTime",data);
    }


    public static String getMoRenLimitTime(Context context){
        return PreferenceUtils.getPrefString(context,"file","MoRenLimitTime");
    }

        /**
         * The kq and je keys (kqzdf with zdfje, kqfwf with fwfje, kqxxf with xxfje) are stored as
         * independent strings, and kqbf has no je partner; nothing links the values of a pair.
         */
        public static void savekqzdf(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","kqzdf",data);
    }


    public static String getkqzdf(Context context){
        return PreferenceUtils.getPrefString(context,"file","kqzdf");
    }

        /**
         * Like the MoRenWangDian pair, morendzwdid and morendzwdmc are saved separately and are
         * not kept in step here.
         */
        public static void savemorendzwdid(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","morendzwdid",data);
    }


    public static String getmorendzwdid(Context context){
        return PreferenceUtils.getPrefString(context,"file","morendzwdid");
    }

        public static void savemorendzwdmc(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","morendzwdmc",data);
    }


    public static String getmorendzwdmc(Context context){
        return PreferenceUtils.getPrefString(context,"file","morendzwdmc");
    }

        /**
         * morenchehao and morensiji are plain strings returned exactly as saved.
         */
        public static void savemorenchehao(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","morenchehao",data);
    }


    public static String getmorenchehao(Context context){
        return PreferenceUtils.getPrefString(context,"file","morenchehao");
    }

        public static void savemorensiji(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","morensiji",data);
    }


    public static String getmorensiji(Context context){
        return PreferenceUtils.getPrefString(context,"file","morensiji");
    }

        public static void savezdfje(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","zdfje",data);
    }


    public static String getzdfje(Context context){
        return PreferenceUtils.getPrefString(context,"file","zdfje");
    }

        public static void savekqfwf(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","kqfwf",data);
    }


    public static String getkqfwf(Context context){
        return PreferenceUtils.getPrefString(context,"file","kqfwf");
    }


        public static void savefwfje(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","fwfje",data);
    }


    public static String getfwfje(Context context){
        return PreferenceUtils.getPrefString(context,"file","fwfje");
    }


        public static void savekqxxf(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","kqxxf",data);
    }


    public static String getkqxxf(Context context){
        return PreferenceUtils.getPrefString(context,"file","kqxxf");
    }

        public static void savexxfje(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","xxfje",data);
    }


    public static String getxxfje(Context context){
        return PreferenceUtils.getPrefString(context,"file","xxfje");
    }

        public static void savekqbf(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","kqbf",data);
    }


    public static String getkqbf(Context context){
        return PreferenceUtils.getPrefString(context,"file","kqbf");
    }



    /**
     * FixVersion is an int that FixUtils concatenates into the patch file name and then overwrites
     * with its own fix version after finding a patch.
     */
    public static void saveFixVersion(Context context,int data){
        PreferenceUtils.setPrefInt(context,"file","FixVersion",data);
    }

    public static int getFixVersion(Context context)
    {
        return PreferenceUtils.getPrefInt(context,"file","FixVersion");
    }

    /**
     * "danhaoguize" is stored and returned as an unchanged string; no format is checked here.
     */
    public static void savedanhaoguize(Context context,String data){
        PreferenceUtils.setPrefString(context,"file","danhaoguize",data);
    }
    public static String getdanhaoguize(Context context)
    {
        return PreferenceUtils.getPrefString(context,"file","danhaoguize");
    }




    /**
     * The lowercase moren keys, including this one, are separate from the capitalised MoRen keys
     * above.
     */
    public static void savemorenfahuodanweiid(Context context, String data){
        PreferenceUtils.setPrefString(context,"file","morenfahuodanweiid",data);
    }


    public static String getmorenfahuodanweiid(Context context){
        return PreferenceUtils.getPrefString(context,"file","morenfahuodanweiid");
    }

}
