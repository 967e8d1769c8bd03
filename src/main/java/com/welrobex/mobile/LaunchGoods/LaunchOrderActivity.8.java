package com.welrobex.mobile.LaunchGoods;

import android.app.ProgressDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.InjectView;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.utils.ArrUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Builds and confirms a shipping order: the confirmation dialog, form checks,
 * loading the kaizhi type spinners, saving the order and switching the receiver
 * and sender inputs.
 */
public class LaunchOrderActivity extends NetActivity implements GoodListFragment.OnFragmentInteractionListener {

    @InjectView(R.id.end_station_sp)
    TextView daoZhanWangdianTv;


    @InjectView(R.id.daishou_et)
    EditText daishouEt;

    @InjectView(R.id.daishou_type_sp)
    Spinner daishouTypeSp;

    @InjectView(R.id.dianfu_et)
    EditText dianfuEt;

    @InjectView(R.id.tifu_et)
    EditText tifuEt;

    @InjectView(R.id.daizhongkou_et)
    EditText daizhongkouEt;

    @InjectView(R.id.xianfu_et)
    EditText xianfuEt;

    @InjectView(R.id.huifu_et)
    EditText huifuEt;

    @InjectView(R.id.yuejie_et)
    EditText yuejieEt;

    @InjectView(R.id.shou_dong_fee_cb)
    CheckBox shou_dong_fee_cb;

    @InjectView(R.id.hui_kou_et)
    EditText huiKouEt;


    @InjectView(R.id.mu_di_di_et)
    EditText muDiDiEt;

    @InjectView(R.id.zhuan_zhang_hu_ming_et)
    EditText zhuanZhangHuMingEt;

    @InjectView(R.id.zhuan_zhang_ka_hao_et)
    EditText zhuanZhangKaHaoEt;

    @InjectView(R.id.kai_hu_hang_et_sp)
    Spinner kaiHuHangEt;

    private ProgressDialog proressDialog;
    private int printKey = 0;
    private MyCustomDialog confirmSaveDialog;


    /**
     * Builds a fresh confirmation dialog on each call, summarising the fee split, transfer
     * account, station total and piece count. Confirm saves and Cancel just closes.
     */
    private void showConfirmDialog() {
        confirmSaveDialog = new MyCustomDialog(this);
        confirmSaveDialog.setTitle("请确认你的订单信息");
        View v = LayoutInflater.from(this).inflate(R.layout.confirm_order, null);
        TextView toUserNameTv = (TextView) v.findViewById(R.id.to_user_name);
        TextView toAccountNumTv = (TextView) v.findViewById(R.id.to_account_num);
        TextView goodsMoneyTv = (TextView) v.findViewById(R.id.goods_money);
        TextView goodsNumTv = (TextView) v.findViewById(R.id.goods_num);
        TextView feeTypeNumTv = (TextView) v.findViewById(R.id.fee_type_num_tv);
        StringBuffer stringBuffer = new StringBuffer();
        if (stringBuffer.length() > 0) {
            stringBuffer.delete(0, stringBuffer.length());
        }
        // Only amounts that decode to more than 0 are listed, each as "label:value " with a
        // trailing space, except the last.
        if (StringUtils.decode(tifuEt.getText().toString().trim()) > 0) {
            stringBuffer.append("到付:" + tifuEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(xianfuEt.getText().toString().trim()) > 0) {
            stringBuffer.append("现付:" + xianfuEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(yuejieEt.getText().toString().trim()) > 0) {
            stringBuffer.append("月结:" + yuejieEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(huifuEt.getText().toString().trim()) > 0) {
            stringBuffer.append("回单付:" + huifuEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(daizhongkouEt.getText().toString().trim()) > 0) {
            stringBuffer.append("代中扣:" + daizhongkouEt.getText().toString().trim());
        }
        feeTypeNumTv.setText(stringBuffer);
        // Each summary line is set only when its field has text. Otherwise the view keeps whatever
        // the layout gives it.
        String userNameStr = zhuanZhangHuMingEt.getText().toString().trim();
        if (userNameStr.length() > 0) {
            toUserNameTv.setText("转账户名:" + userNameStr);
        }
        String accountNum = zhuanZhangKaHaoEt.getText().toString().trim();
        if (accountNum.length() > 0) {
            toAccountNumTv.setText("账号:" + accountNum);
        }
        String zongshouStr = daozhanzongshouEt.getText().toString().trim();
        if (zongshouStr.length() > 0) {
            goodsMoneyTv.setText("到站总收： " + zongshouStr);
        }
        String jianshu = jianShuEt.getText().toString().trim();
        if (jianshu.length() > 0) {
            goodsNumTv.setText("数量： " + jianshu);
        }
        confirmSaveDialog.setContentView(v);

        confirmSaveDialog.setBtnClickLitener("确认", "取消", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                confirmSaveDialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View view) {
                // printKey is reset to 0 before every save started from this dialog.
                printKey = 0;
                // saveYunDan only starts an asynchronous post, so the dialog closes before any
                // reply arrives.
                saveYunDan();
                confirmSaveDialog.dissmiss();
            }
        });
        confirmSaveDialog.show();
    }

    /**
     * Checks run in order, and the first one to fail shows its toast and returns false. Only the
     * two stations and the piece count are checked.
     */
    private boolean checkForm() {
        if (shouHuowangDianTv.getText().toString().trim().length() < 1) {
            CustomToast.showToast(this, "请选择收货网点", 0);
            return false;
        }
        // This check compares the raw text with "" and does not trim. Text made only of spaces
        // passes, unlike the trimmed check above.
        if (daoZhanWangdianTv.getText().toString().equals("")) {
            CustomToast.showToast(this, "请选择到站网点", 0);
            return false;
        }
        // The count must be non-empty after trimming and decode to at least 1, so "0" fails.
        if (!(jianShuEt.getText().toString().trim().length() >= 1 && !jianShuEt.getText().toString().trim().equals("") && StringUtils.decode(jianShuEt.getText().toString().trim()) >= 1)) {

            CustomToast.showToast(this, "请输入件数", 0);
            return false;
        }
        return true;
    }


    /**
     * Loads the kaizhi types with typeid=0 into fa_zhan_kai_zhi_sp and selects fazhanKzId in it.
     * onError does nothing, so the spinner keeps its earlier state.
     */
    private void getFaZhanKaiZhiType(String fazhanKzId) {
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(this) + "&x=getkaizhileibie&typeid=0", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    List<String> kaizhiTypeList = new ArrayList<>();
                    // Any jieguo other than 1 leaves the list empty, so the spinner gets an empty
                    // adapter. A missing key throws JSONException, which is caught, and the
                    // spinner is left unchanged.
                    if (responseObj.getInt("jieguo") == 1) {
                        JSONArray dataArr = responseObj.getJSONArray("leibielist");
                        for (int i = 0; i < dataArr.length(); i++) {
                            kaizhiTypeList.add(dataArr.getString(i));
                        }
                    }
                    ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(LaunchOrderActivity.this, android.R.layout.simple_spinner_dropdown_item, kaizhiTypeList);
                    fa_zhan_kai_zhi_sp.setAdapter(typeAdapter);
                    // The adapter has to be set before setSelection, or the position would refer
                    // to the old adapter's items.
                    int selectPos = ArrUtils.getInListPos(kaizhiTypeList, fazhanKzId);
                    fa_zhan_kai_zhi_sp.setSelection(selectPos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as the fa zhan loader, but with typeid=1, for dao_zhan_kai_zhi_sp and daozhanKzId.
     */
    private void getDaoZhanKaiZhiType(String daozhanKzId) {
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(this) + "&x=getkaizhileibie&typeid=1", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    List<String> kaizhiTypeList = new ArrayList<>();
                    if (responseObj.getInt("jieguo") == 1) {
                        JSONArray dataArr = responseObj.getJSONArray("leibielist");
                        for (int i = 0; i < dataArr.length(); i++) {
                            kaizhiTypeList.add(dataArr.getString(i));
                        }
                    }
                    ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(LaunchOrderActivity.this, android.R.layout.simple_spinner_dropdown_item, kaizhiTypeList);
                    dao_zhan_kai_zhi_sp.setAdapter(typeAdapter);
                    int selectPos = ArrUtils.getInListPos(kaizhiTypeList, daozhanKzId);
                    dao_zhan_kai_zhi_sp.setSelection(selectPos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @InjectView(R.id.start_station_et)
    TextView shouHuowangDianTv;// 收货网点

    @InjectView(R.id.daozhanzongshou_et)
    EditText daozhanzongshouEt;

    @InjectView(R.id.bao_xian_e_et)
    EditText huowuJiazhiEt;

    @InjectView(R.id.bao_xian_e_sp)
    AppCompatSpinner huowuJiazhiSp;

    @InjectView(R.id.fujiafee_et)
    EditText fujiafeeEt;

    @InjectView(R.id.jian_shu_et)
    EditText jianShuEt;

    @InjectView(R.id.huoming_et)
    EditText huomingEt;

    @InjectView(R.id.huohao_sp)
    Spinner huohaoSp;

    @InjectView(R.id.huohao_tv)
    EditText huohaoTv;

    @InjectView(R.id.hejiyunfei_et)
    EditText hejiyunfeiEt;

    @InjectView(R.id.beizhu_et)
    EditText beizhuEt;

    @InjectView(R.id.huidan_number_et)
    EditText huidanNumberEt;

    @InjectView(R.id.huidan_fenshu_et)
    EditText huidanFenshuEt;

    @InjectView(R.id.huidan_beizhu_et)
    EditText huidanBeizhuEt;

    @InjectView(R.id.fukuan_fangshi_sp)
    Spinner fukuanFangshiSp;

    @InjectView(R.id.baofee_et)
    EditText baofeeEt;


    @InjectView(R.id.shou_fang_jin_ban_ren_et)
    EditText shouFangJinBanRenEt;

    @InjectView(R.id.shou_fang_sj_et)
    EditText shouFangSjEt;

    @InjectView(R.id.fa_huo_ren_et)
    EditText fa_huo_ren_et;

    @InjectView(R.id.fa_huo_ren_addr_et)
    EditText fa_huo_ren_addr_et;

    @InjectView(R.id.fa_huo_ren_zuo_ji_et)
    EditText fa_huo_ren_zuo_ji_et;

    @InjectView(R.id.fa_huo_ren_sj_et)
    EditText fa_huo_ren_sj_et;

    @InjectView(R.id.fa_huo_ren_sfz_et)
    EditText fa_huo_ren_sfz_et;

    @InjectView(R.id.jifang_name_et)
    EditText jifangNameEt;

    @InjectView(R.id.jifang_zj_et)
    EditText jifangZjEt;

    @InjectView(R.id.fu_wu_fee_et)
    TextView fuWuFeeEt;

    @InjectView(R.id.ji_fang_di_zhi_et)
    EditText jiFangDiZhiEt;


    @InjectView(R.id.fa_zhan_kai_zhi_et)
    EditText fa_zhan_kai_zhi_et;

    @InjectView(R.id.fa_zhan_kai_zhi_sp)
    AppCompatSpinner fa_zhan_kai_zhi_sp;

    @InjectView(R.id.dao_zhan_kai_zhi_et)
    EditText dao_zhan_kai_zhi_et;

    @InjectView(R.id.dao_zhan_kai_zhi_sp)
    AppCompatSpinner dao_zhan_kai_zhi_sp;

    public String daozhanId;
    public String faHuoWangDianId;

    public JSONArray goodsListArr;


    private void saveYunDan() {
        // The dialog can't be cancelled, so it stays up until one of the callbacks below dismisses
        // it. Both callbacks do so. This method assumes proressDialog was already created.
        proressDialog.setMessage("保存中...");
        proressDialog.setCancelable(false);
        proressDialog.show();
        String bffl = "";
        if (huowuJiaZhiTypeList.size() > 0) {
            // The spinner index is used as an index into huowuJiaZhiTypeList, so the spinner's
            // items must be in the same order as the list. The spinner must also have a selection.
            bffl = huowuJiaZhiTypeList.get(huowuJiazhiSp.getSelectedItemPosition()).getId();
        }
        String shffl = "";
        if (songhuoFeeTypeList.size() > 0) {
            // Same rule as above: songhuofeeSp's items must line up with songhuoFeeTypeList. An
            // empty list leaves shffl as "".
            shffl = songhuoFeeTypeList.get(songhuofeeSp.getSelectedItemPosition()).getId();
        }
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=baocunyundan";
        HashMap<String, String> paramsMap = new HashMap<>();
        // Only an order reopened from history carries its id. Without an id the request has no
        // "id" key at all.
        if (isHistoryReture) {
            paramsMap.put("id", yunDanId);
        }

        paramsMap.put("shkdbeizhu", beizhuEt.getText().toString().trim());
        paramsMap.put("bqjs", jianShuEt.getText().toString().trim());
        paramsMap.put("shkdhuohao", huohaoTv.getText().toString().trim());
        // This sends the spinner index, not the shown text.
        paramsMap.put("shkdzdhhzt", huohaoSp.getSelectedItemPosition() + "");
        paramsMap.put("shkdshwdid", faHuoWangDianId);
        paramsMap.put("shkddzwdid", daozhanId);

        paramsMap.put("shkdmdd", muDiDiEt.getText().toString().trim());
        paramsMap.put("shkdfhr", jifangNameEt.getText().toString().trim());
        paramsMap.put("shkdfhrsj", jifangSjEt.getText().toString().trim());
        paramsMap.put("shkdfhrzj", jifangZjEt.getText().toString().trim());
        paramsMap.put("shkdfhrhm", zhuanZhangHuMingEt.getText().toString().trim());
        paramsMap.put("shkdfhrkh", zhuanZhangKaHaoEt.getText().toString().trim());
        paramsMap.put("shkdshr", shoufangNameEt.getText().toString().trim());

        paramsMap.put("shkdshrsj", shouFangSjEt.getText().toString().trim());
        paramsMap.put("shkdshrzj", shoufangZuoJiEt.getText().toString().trim());
        paramsMap.put("shkdjianshu", jianShuEt.getText().toString().trim());
        paramsMap.put("shkdzhongliang", zhongliangEt.getText().toString().trim());
        paramsMap.put("shkdtiji", tijiEt.getText().toString().trim());
        paramsMap.put("shkdyunfei", yunfeiEt.getText().toString().trim());
        paramsMap.put("shkdsonghuofei", songhuofeeEt.getText().toString().trim());
        paramsMap.put("shkdbaofei", baofeeEt.getText().toString().trim());
        paramsMap.put("zhidanfei", zhidanfeeEt.getText().toString().trim());
        paramsMap.put("shkdhejiyunfei", hejiyunfeiEt.getText().toString().trim());
        paramsMap.put("shkdfukuan", StringUtils.getSpinnerStr(fukuanFangshiSp));
        paramsMap.put("kaihuhang", StringUtils.getSpinnerStr(kaiHuHangEt));
        paramsMap.put("shkdfukuanid", fuKuanFangShiId);
        paramsMap.put("shkdtifu", tifuEt.getText().toString().trim());
        paramsMap.put("shkdxianfu", xianfuEt.getText().toString().trim());
        paramsMap.put("shkdhuifu", huifuEt.getText().toString().trim());
        paramsMap.put("shkdyuejie", yuejieEt.getText().toString().trim());
        paramsMap.put("shkddaizhongkou", daizhongkouEt.getText().toString().trim());
        paramsMap.put("shkddaishouhuokuan", daishouEt.getText().toString().trim());
        paramsMap.put("shkdzidongwangzhuanx", StringUtils.getSpinnerStr(daishouTypeSp));
        paramsMap.put("shkddianfuhuokuan", dianfuEt.getText().toString().trim());
        // "1" when wuHuiDanCb is checked, otherwise "0".
        paramsMap.put("shkdhuidanzhuangtai", (wuHuiDanCb.isChecked() ? 1 : 0) + "");
        // The service mode is sent as the text "送货" or "自提", not as a code.
        paramsMap.put("shkdfuwufangshizhuangtai", (songHuoCb.isChecked() ? "送货" : "自提") + "");
        paramsMap.put("shkdhuikou", huiKouEt.getText().toString().trim());
        paramsMap.put("hwjz", huowuJiazhiEt.getText().toString().trim());
        paramsMap.put("bffl", bffl);
        paramsMap.put("shffl", shffl);
        paramsMap.put("dzfjfl", daozhanFuJiaFeeLv + "");
        paramsMap.put("fujiafei", fujiafeeEt.getText().toString().trim());
        paramsMap.put("shkdzzf", zhongzhuanEt.getText().toString().trim());
        paramsMap.put("hddh", huidanNumberEt.getText().toString().trim());
        paramsMap.put("hdfs", huidanFenshuEt.getText().toString().trim());
        paramsMap.put("shkdshrdz", shoufangAddrEt.getText().toString().trim());
        paramsMap.put("taoshu", taoShuEt.getText().toString().trim());
        paramsMap.put("huominglist", goodsListArr.toString());
        Log.d("hm", goodsListArr.toString());
        paramsMap.put("shkdhuoming", getHuoMingStr());

        paramsMap.put("songhuoquyu", songHuoQuYuId);
        // several goods: send the whole list; otherwise build a single entry from the form
        if (goodsListArr != null && goodsListArr.length() > 1) {
            paramsMap.put("huominglist", goodsListArr.toString());
            paramsMap.put("shkdhuoming", getHuoMingStr());
        } else {
            JSONArray arr = new JSONArray();
            JSONObject singleObj = getSingleHuoMingObj();
            arr.put(singleObj);
            paramsMap.put("huominglist", arr.toString());
            // Unlike most fields, this goods name is sent untrimmed.
            paramsMap.put("shkdhuoming", huomingEt.getText().toString());
        }
        paramsMap.put("fuwufei", fuWuFeeEt.getText().toString());
        paramsMap.put("fhrdizhi", jiFangDiZhiEt.getText().toString());
        paramsMap.put("fhjbr", fa_huo_ren_et.getText().toString());
        paramsMap.put("fhjbrsj", fa_huo_ren_sj_et.getText().toString());
        paramsMap.put("fhjbrzj", fa_huo_ren_zuo_ji_et.getText().toString());
        paramsMap.put("fhjbrshenfenzheng", fa_huo_ren_sfz_et.getText().toString());
        paramsMap.put("fhjbrdz", fa_huo_ren_addr_et.getText().toString());
        paramsMap.put("fahuoquyu", faHuoQuYuId);
        paramsMap.put("fzkz", fa_zhan_kai_zhi_et.getText().toString());
        paramsMap.put("fzkzlb", StringUtils.getSpinnerStr(fa_zhan_kai_zhi_sp));
        paramsMap.put("dzkz", dao_zhan_kai_zhi_et.getText().toString());
        paramsMap.put("dzkzlb", StringUtils.getSpinnerStr(dao_zhan_kai_zhi_sp));
        paramsMap.put("shjbr", shouFangJinBanRenEt.getText().toString());
        paramsMap.put("jsdwid", jieSuanDanWeiId);
        // Both this key and fhjbrshenfenzheng take their value from fa_huo_ren_sfz_et.
        paramsMap.put("shkdfhrsfz", fa_huo_ren_sfz_et.getText().toString());
        paramsMap.put("baozhuangID", baozhuangId);
        paramsMap.put("huidanbeizhu", huidanBeizhuEt.getText().toString());
        // "1" when the manual fee box is checked, otherwise "0".
        paramsMap.put("feiyongzidong", shou_dong_fee_cb.isChecked() ? "1" : "0");
        paramsMap.put("shrid", shouhuorenId);
        paramsMap.put("fhrid", fahuorenId);

        // On error the progress dialog closes and nothing else happens. The raw response goes to
        // saveOrderInfoSuccess only after the dialog is dismissed.
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                proressDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.d("sta", response);
                proressDialog.dismiss();
                saveOrderInfoSuccess(response);
            }
        }, paramsMap);
    }

    /**
     * Builds one goods entry from the form. A JSONException is only printed, so the object may be
     * missing the keys after the one that failed.
     */
    private JSONObject getSingleHuoMingObj() {
        JSONObject singleObj = new JSONObject();
        try {
            singleObj.put("huoming", getText(huomingEt));
            singleObj.put("jianshu", getText(jianShuEt));
            singleObj.put("zhongliang", getText(zhongliangEt));
            singleObj.put("tiji", getText(tijiEt));
            singleObj.put("danjia", getText(danjiaEt));
            // Spinner positions start at 0 and the server type starts at 1. The int addition runs
            // before the string concat, so position 2 is sent as "3".
            singleObj.put("djlx", danjiaTypeSp.getSelectedItemPosition() + 1 + "");
            singleObj.put("hmid", nowHMID);
            singleObj.put("jsdj", jianShuDanJia);
            singleObj.put("zldj", zhongLiangDanJia);
            singleObj.put("tjdj", tiJiDanJia);
            singleObj.put("tsdj", taoShuDanJia);
            singleObj.put("qibujia", qiBuJia);
            singleObj.put("huansuan", huanSuan);
            singleObj.put("taoshu", getText(taoShuEt));
            // Sends "" when baoZhuangSp is null or has no selection.
            singleObj.put("baozhuang", baoZhuangSp != null && baoZhuangSp.getSelectedItem() != null ? baoZhuangSp.getSelectedItem().toString() : "");
            singleObj.put("baozhuangID", baozhuangId);
            singleObj.put("yunfei", getText(yunfeiEt));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return singleObj;
    }

    /**
     * canEdit resets the sender to id "0", then enables and clears the five sender inputs.
     * Otherwise the inputs are locked only for a positive id, and an id of "0" leaves them in
     * their current state.
     */
    private void changeFaHuorenInput(String id, boolean canEdit) {
        if (canEdit) {
            fahuorenId = "0";
            jifangNameEt.setEnabled(true);
            fa_huo_ren_et.setEnabled(true);
            jifangSjEt.setEnabled(true);
            jifangZjEt.setEnabled(true);
            jiFangDiZhiEt.setEnabled(true);
            jifangNameEt.setText("");
            fa_huo_ren_et.setText("");
            jifangSjEt.setText("");
            jifangZjEt.setText("");
            jiFangDiZhiEt.setText("");
        } else {
            // The lock reads the current fahuorenId rather than the id argument. Integer.decode
            // also takes forms like "0x1A", and throws NumberFormatException on text that is not a
            // number.
            if (fahuorenId.length() > 0 && Integer.decode(fahuorenId) > 0) {
                jifangNameEt.setEnabled(false);
                fa_huo_ren_et.setEnabled(false);
                jifangSjEt.setEnabled(false);
                jifangZjEt.setEnabled(false);
                jiFangDiZhiEt.setEnabled(false);
            }
        }

    }

    /**
     * canEdit resets the receiver to id "0", then enables and clears the five receiver inputs,
     * including the handler. Otherwise the inputs are locked only when id is positive.
     */
    private void changeShouHuorenInput(String id, boolean canEdit) {
        if (canEdit) {
            shouhuorenId = "0";
            shoufangNameEt.setEnabled(true);
            shouFangSjEt.setEnabled(true);
            shoufangZuoJiEt.setEnabled(true);
            shoufangAddrEt.setEnabled(true);
            shouFangJinBanRenEt.setEnabled(true);
            shoufangNameEt.setText("");
            shouFangSjEt.setText("");
            shoufangZuoJiEt.setText("");
            shoufangAddrEt.setText("");
            shouFangJinBanRenEt.setText("");
        } else {
            // Integer.decode throws NumberFormatException on text that is not a number. Empty text
            // skips the lock.
            if (id.length() > 0 && Integer.decode(id) > 0) {
                shoufangNameEt.setEnabled(false);
                shouFangSjEt.setEnabled(false);
                shoufangZuoJiEt.setEnabled(false);
                shoufangAddrEt.setEnabled(false);
                shouFangJinBanRenEt.setEnabled(false);
            }
        }
    }

    @InjectView(R.id.jifang_sj_et)
    public EditText jifangSjEt;
}
