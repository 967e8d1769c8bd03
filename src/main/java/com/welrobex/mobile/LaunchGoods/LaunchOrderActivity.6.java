package com.welrobex.mobile.LaunchGoods;

import android.app.ProgressDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import butterknife.InjectView;
import com.welrobex.mobile.R;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.printUtils.HanYinPrinterUtils;
import com.welrobex.mobile.utils.ArrUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.SoundUtils;
import com.welrobex.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order form screen: it fills the form from a loaded order, works out freight from unit price and
 * quantity, clears the form, and handles the save result and printing.
 */
public class LaunchOrderActivity extends NetActivity implements GoodListFragment.OnFragmentInteractionListener {

    @InjectView(R.id.end_station_sp)
    TextView daoZhanWangdianTv;

    public String daozhanId;

    public String faHuoWangDianId;

    @InjectView(R.id.mu_di_di_et)
    EditText muDiDiEt;

    @InjectView(R.id.jifang_name_et)
    EditText jifangNameEt;

    @InjectView(R.id.jifang_sj_et)
    public EditText jifangSjEt;

    @InjectView(R.id.jifang_zj_et)
    EditText jifangZjEt;

    @InjectView(R.id.ji_fang_di_zhi_et)
    EditText jiFangDiZhiEt;

    @InjectView(R.id.zhuan_zhang_ka_hao_et)
    EditText zhuanZhangKaHaoEt;

    @InjectView(R.id.kai_hu_hang_et_sp)
    Spinner kaiHuHangEt;

    @InjectView(R.id.zhuan_zhang_hu_ming_et)
    EditText zhuanZhangHuMingEt;

    @InjectView(R.id.shoufang_name_et)
    EditText shoufangNameEt;
    @InjectView(R.id.shou_fang_sj_et)
    EditText shouFangSjEt;


    @InjectView(R.id.shoufang_zuo_ji_et)
    EditText shoufangZuoJiEt;
    @InjectView(R.id.shoufang_addr_et)
    EditText shoufangAddrEt;


    @InjectView(R.id.jian_shu_et)
    EditText jianShuEt;

    @InjectView(R.id.zhongliang_et)
    EditText zhongliangEt;

    @InjectView(R.id.tiji_et)
    EditText tijiEt;

    @InjectView(R.id.danjia_et)
    EditText danjiaEt;

    @InjectView(R.id.yunfei_et)
    EditText yunfeiEt;

    @InjectView(R.id.bao_xian_e_et)
    EditText huowuJiazhiEt;

    @InjectView(R.id.fu_wu_fee_et)
    TextView fuWuFeeEt;

    @InjectView(R.id.songhuofee_et)
    EditText songhuofeeEt;

    @InjectView(R.id.baofee_et)
    EditText baofeeEt;

    @InjectView(R.id.fukuan_fangshi_sp)
    Spinner fukuanFangshiSp;

    @InjectView(R.id.tifu_et)
    EditText tifuEt;

    @InjectView(R.id.xianfu_et)
    EditText xianfuEt;

    @InjectView(R.id.huifu_et)
    EditText huifuEt;

    @InjectView(R.id.yuejie_et)
    EditText yuejieEt;

    @InjectView(R.id.daizhongkou_et)
    EditText daizhongkouEt;

    @InjectView(R.id.daishou_et)
    EditText daishouEt;

    @InjectView(R.id.dianfu_et)
    EditText dianfuEt;

    @InjectView(R.id.hui_kou_et)
    EditText huiKouEt;

    @InjectView(R.id.zhongzhuan_et)
    EditText zhongzhuanEt;

    @InjectView(R.id.daozhan_fujia_tv)
    TextView daozhanFujiaTv;

    @InjectView(R.id.wu_hui_dan_cb)
    CheckBox wuHuiDanCb;

    @InjectView(R.id.huidan_number_et)
    EditText huidanNumberEt;

    @InjectView(R.id.huidan_fenshu_et)
    EditText huidanFenshuEt;

    @InjectView(R.id.huoming_et)
    EditText huomingEt;

    @InjectView(R.id.tao_shu_et)
    EditText taoShuEt;

    @InjectView(R.id.beizhu_et)
    EditText beizhuEt;

    @InjectView(R.id.huidan_beizhu_et)
    EditText huidanBeizhuEt;

    @InjectView(R.id.danjia_type_sp)
    AppCompatSpinner danjiaTypeSp;

    @InjectView(R.id.fa_huo_ren_et)
    EditText fa_huo_ren_et;
    @InjectView(R.id.fa_huo_ren_sfz_et)
    EditText fa_huo_ren_sfz_et;

    @InjectView(R.id.shou_fang_jin_ban_ren_et)
    EditText shouFangJinBanRenEt;


    @InjectView(R.id.shou_fang_sj_pb)
    ProgressBar shouFangSjPb;

    @InjectView(R.id.bao_zhuang_sp)
    AppCompatSpinner baoZhuangSp;

    @InjectView(R.id.shou_dong_fee_cb)
    CheckBox shou_dong_fee_cb;

    private ArrayAdapter<String> baozhuangAdapter;

    /**
     * "0" is the value these ids hold on a new form and again after clearData().
     */
    private String shouhuorenId = "0";
    private String fahuorenId = "0";
    private String huoHao;
    private ProgressDialog proressDialog;

    private List<String> yingHangList = new ArrayList<>();

    /**
     * Minimum freight. Each computed freight is raised to at least this value, so at 0.0 any
     * non-negative charge passes through unchanged.
     */
    private double qiBuJia = 0.0;

    /**
     * Fills the sender fields from a chosen customer and takes that customer's id as fahuorenId.
     */
    private void fillJiOtherInfo(KeHuInfoBean bean) {
        // The watcher is detached before the phone text is set, so filling the field here does not
        // fire it.
        jifangSjEt.removeTextChangedListener(jifangTextWatcher);
        jifangNameEt.setText(bean.getMingcheng());
        jifangSjEt.setText(bean.getShouji());
        zhuanZhangHuMingEt.setText(bean.getHuming());
        fa_huo_ren_et.setText(bean.getJingbanren());
        fahuorenId = bean.getId();
        changeFaHuorenInput(fahuorenId, false);
        zhuanZhangKaHaoEt.setText(bean.getKahao());
        jiFangDiZhiEt.setText(bean.getDizhi());
        jifangZjEt.setText(bean.getZuoji());
        fa_huo_ren_sfz_et.setText(bean.getShkdfhrsfz());
        // Only a position inside the bank list is applied; a position at or past its size leaves
        // the current bank selection as it was.
        int kaiHuHangPos = ArrUtils.getInListPos(yingHangList, bean.getKaihuhang());
        if (kaiHuHangPos < yingHangList.size()) {
            kaiHuHangEt.setSelection(kaiHuHangPos);
        }
    }

    /**
     * Fills the receiver fields from a chosen customer and takes that customer's id as
     * shouhuorenId.
     */
    private void fillShouOtherInfo(KeHuInfoBean bean) {
        // Detached before the phone text is set, so filling the field here does not fire this
        // watcher.
        shouFangSjEt.removeTextChangedListener(shoufangTextWatcher);
        shoufangNameEt.setText(bean.getMingcheng());
        shouFangSjEt.setText(bean.getShouji());
        shoufangAddrEt.setText(bean.getDizhi());
        shouFangJinBanRenEt.setText(bean.getJingbanren());
        shouhuorenId = bean.getId();
        changeShouHuorenInput(shouhuorenId, false);
    }

    @Override
    public void responseError(int action) {
        // Only action 42 hides the receiver-phone progress bar. The progress dialog is dismissed
        // for every failed action.
        if (action == 42) {
            shouFangSjPb.setVisibility(View.INVISIBLE);
        }

        proressDialog.dismiss();
    }

    private TextWatcher shoufangTextWatcher;
    private TextWatcher jifangTextWatcher;

    /**
     * Returns "" for a null view, otherwise the trimmed text.
     */
    private String getText(TextView tv) {
        if (tv != null)
            return tv.getText().toString().trim();
        else
            return "";
    }

    /**
     * Spinner positions 0 to 3 price by piece count, weight, volume and set count. Any other
     * position leaves the freight field unchanged.
     */
    private void getAutoYunFei() {
        int djPos = danjiaTypeSp.getSelectedItemPosition();
        double danjia = NumberUtils.toDouble(getText(danjiaEt));
        double jian = NumberUtils.toDouble(getText(jianShuEt));
        double zhongliang = NumberUtils.toDouble(getText(zhongliangEt));
        double tiji = NumberUtils.toDouble(getText(tijiEt));
        double taoshu = NumberUtils.toDouble(getText(taoShuEt));

        // Example: unit price 2.5 and 10 pieces give 25. With qiBuJia at 30, the freight becomes
        // 30.
        double jianshuYun = danjia * jian;
        double zhongliangYun = danjia * zhongliang;
        double tijiYun = danjia * tiji;
        double taoyun = danjia * taoshu;

        //起步架比较
        jianshuYun = jianshuYun > qiBuJia ? jianshuYun : qiBuJia;
        zhongliangYun = zhongliangYun > qiBuJia ? zhongliangYun : qiBuJia;
        tijiYun = tijiYun > qiBuJia ? tijiYun : qiBuJia;
        taoyun = taoyun > qiBuJia ? taoyun : qiBuJia;
        if (djPos == 0) {
            yunfeiEt.setText(StringUtils.frindDouble(jianshuYun + ""));
            // Moves the cursor to the end of the text just written.
            yunfeiEt.setSelection(StringUtils.frindDouble(jianshuYun + "").length());

        } else if (djPos == 1) {
            yunfeiEt.setText(StringUtils.frindDouble(zhongliangYun + ""));
            yunfeiEt.setSelection(StringUtils.frindDouble(zhongliangYun + "").length());
        } else if (djPos == 2) {
            yunfeiEt.setText(StringUtils.frindDouble(tijiYun + ""));
            yunfeiEt.setSelection(StringUtils.frindDouble(tijiYun + "").length());
        } else if (djPos == 3) {
            yunfeiEt.setText(StringUtils.frindDouble(taoyun + ""));
            yunfeiEt.setSelection(StringUtils.frindDouble(taoyun + "").length());
        }
    }

    /**
     * Resets every form field, sets both customer ids back to "0", and empties the goods list
     * fragment.
     */
    private void clearData() {
        daoZhanWangdianTv.setText("");
        muDiDiEt.setText("");
        jifangNameEt.setText("");
        jifangSjEt.setText("");
        jifangZjEt.setText("");
        jiFangDiZhiEt.setText("");
        zhuanZhangHuMingEt.setText("");
        zhuanZhangKaHaoEt.setText("");
        kaiHuHangEt.setSelection(0);
        shoufangNameEt.setText("");
        shouFangSjEt.setText("");
        shoufangZuoJiEt.setText("");
        jianShuEt.setText("");
        zhongliangEt.setText("");
        tijiEt.setText("");
        yunfeiEt.setText("");
        songhuofeeEt.setText("");
        baofeeEt.setText("");
        fukuanFangshiSp.setSelection(0);
        tifuEt.setText("");
        xianfuEt.setText("");
        huifuEt.setText("");
        yuejieEt.setText("");
        daizhongkouEt.setText("");
        daishouEt.setText("");
        dianfuEt.setText("");
        wuHuiDanCb.setChecked(false);
        huidanFenshuEt.setText("");
        huidanNumberEt.setText("");
        wuHuiDanCb.setChecked(false);
        beizhuEt.setText("");
        huidanBeizhuEt.setText("");
        daozhanFujiaTv.setText("");
        huowuJiazhiEt.setText("");
        zhongzhuanEt.setText("");
        huiKouEt.setText("");
        shoufangAddrEt.setText("");
        fuWuFeeEt.setText("");
        taoShuEt.setText("");
        huomingEt.setText("");
        shouhuorenId = "0";
        changeShouHuorenInput(shouhuorenId, true);
        fahuorenId = "0";
        changeFaHuorenInput(fahuorenId, true);

        GoodListFragment fg = (GoodListFragment) getSupportFragmentManager().findFragmentByTag("GoodListFragment");
        try {
            // The fragment is given an empty array and false for the editable flag.
            fg.setListDataAndNoti(new JSONArray("[]"), shou_dong_fee_cb.isChecked(),false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an existing order into the form. Any missing key throws JSONException, which ends the
     * filling at that point.
     */
    private void getOrderWithIdSuccess(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            // An id of "0" closes the screen and shows the server's description.
            if (jo.getString("id").equals("0")) {
                finish();
                CustomToast.showToast(jo.getString("miaoshu"));
            }

            getFaZhanKaiZhiType(jo.getString("fzkzlb"));
            getDaoZhanKaiZhiType(jo.getString("dzkzlb"));
            fa_huo_ren_et.setText(jo.getString("fhjbr"));
            fa_huo_ren_sj_et.setText(jo.getString("fhjbrsj"));
            fa_huo_ren_zuo_ji_et.setText(jo.getString("fhjbrzj"));
            fa_huo_ren_sfz_et.setText(jo.getString("fhjbrshenfenzheng"));
            fa_huo_ren_addr_et.setText(jo.getString("fhjbrdz"));

            fa_zhan_kai_zhi_et.setText(jo.getString("fzkz"));
            dao_zhan_kai_zhi_et.setText(jo.getString("dzkz"));
            jieSuanDanWeiId = jo.getString("jsdwid");
            int x = jo.getInt("laiyuanID");//1,2为新增，3为修改
            // Only an edit (laiyuanID 3) that is not yet audited (shenhe 0) unlocks the piece
            // count. The same condition makes a multi-line goods list editable further down.
            if (x == 3) {
                int shenhe = jo.getInt("shenhe");
                if (shenhe == 0) {
                    jianShuEt.setEnabled(true);

                }
            }
            getJieSuanDanWei();
            int huidanStatus = jo.getInt("shkdhuidanzhuangtai");//0有回单，1无
            yunDanId = jo.getString("id");
            huoHao = jo.getString("shkdhuohao");
            riqi2 = jo.getString("shkdriqi2");
            riqiTv.setText(jo.getString("shkdriqi"));
            huohaoTv.setText(huoHao);
            shouHuowangDianTv.setText(jo.getString("shkdshwd"));
            faHuoWangDianId = jo.getString("shkdshwdid");
            faHuoQuYuId = jo.getString("fahuoquyu");
            getFaHuoQuYuWithId(faHuoWangDianId, faHuoQuYuId);
            daoZhanWangdianTv.setText(jo.getString("shkddzwd"));
            daozhanId = jo.getString("shkddzwdid");//到站网点的id
            songHuoQuYuId = jo.getString("songhuoquyu");
            getSongHuoQuYuWithId(daozhanId, songHuoQuYuId);
            muDiDiEt.setText(jo.getString("shkdmdd"));
            jifangNameEt.setText(jo.getString("shkdfhr"));
            jifangSjEt.setText(jo.getString("shkdfhrsj"));
            jifangZjEt.setText(jo.getString("shkdfhrzj"));
            zhuanZhangHuMingEt.setText(jo.getString("shkdfhrhm"));
            zhuanZhangKaHaoEt.setText(jo.getString("shkdfhrkh"));
            huomingEt.setText(jo.getString("shkdhuoming"));
            fa_huo_ren_sfz_et.setText(jo.getString("shkdfhrsfz"));


            shoufangNameEt.setText(jo.getString("shkdshr"));
            shouFangSjEt.setText(jo.getString("shkdshrsj"));
            shoufangZuoJiEt.setText(jo.getString("shkdshrzj"));

            jianShuEt.setText(jo.getString("shkdjianshu"));
            zhongliangEt.setText(jo.getString("shkdzhongliang"));
            tijiEt.setText(jo.getString("shkdtiji"));
            yunfeiEt.setText(jo.getString("shkdyunfei"));
            shoufangAddrEt.setText(jo.getString("shkdshrdz"));

            songhuofeeEt.setText(jo.getString("shkdsonghuofei"));
            baofeeEt.setText(jo.getString("shkdbaofei"));
            xinXiFeeEt.setText(jo.getString("xinxifei"));
            zhidanfeeEt.setText(jo.getString("zhidanfei"));
            hejiyunfeiEt.setText(jo.getString("shkdhejiyunfei"));
            // The payment id is 1-based and the spinner is 0-based, so id 1 selects position 0.
            fukuanFangshiSp.setSelection(StringUtils.decode(jo.getString("shkdfukuanid")) - 1);
            tifuEt.setText(jo.getString("shkdtifu"));
            xianfuEt.setText(jo.getString("shkdxianfu"));
            Log.d("str", xianfuEt.getText().toString() + ">>" + jo.getString("shkdxianfu"));
            huifuEt.setText(jo.getString("shkdhuifu"));
            yuejieEt.setText(jo.getString("shkdyuejie"));
            daizhongkouEt.setText(jo.getString("shkddaizhongkou"));
            daishouEt.setText(jo.getString("shkddaishouhuokuan"));
            dianfuEt.setText(jo.getString("shkddianfuhuokuan"));
            shouFangJinBanRenEt.setText(jo.getString("shjbr"));
            daozhanFuJiaFeeLv = jo.getInt("dzfjfl");
            huowuJiazhiEt.setText(jo.getString("hwjz"));
            huohaoSp.setSelection(jo.getInt("shkdzdhh"));
            huiKouEt.setText(jo.getString("shkdhuikou"));
            zhongzhuanEt.setText(jo.getString("shkdzzf"));
            fuWuFeeEt.setText(jo.getString("fuwufei"));
            taoShuEt.setText(jo.getString("taoshu"));


            // This key can be absent, so it is checked first. getString would throw without it.
            // "1" in any letter case ticks the box.
            if (jo.has("feiyongzidong")) {
                // 判断是否自动
                boolean isChecked = jo.getString("feiyongzidong").equalsIgnoreCase("1");
                shou_dong_fee_cb.setChecked(isChecked);
            }
            // Any value containing "网转" selects position 0; everything else selects position 1.
            if (jo.getString("shkdzidongwangzhuanx").contains("网转")) {
                daishouTypeSp.setSelection(0);
            } else {
                daishouTypeSp.setSelection(1);
            }





            if (huowuJiaZhiTypeList.size()>0){
                // Every matching entry calls setSelection, so the last match in the list is the
                // one selected.
                for (int i=0;i<huowuJiaZhiTypeList.size();i++){
                    if (huowuJiaZhiTypeList.get(i).getId().equals(jo.getString("bffl"))){
                        huowuJiazhiSp.setSelection(i);
                        Log.d("tag",huowuJiazhiSp.getSelectedItem()+jo.getString("bffl"));
                    }
                }
            }
            if (songhuoFeeTypeList.size()>0){
                for (int i=0;i<songhuoFeeTypeList.size();i++){
                    if (songhuoFeeTypeList.get(i).getId().equals(jo.getString("shffl"))){
                        songhuofeeSp.setSelection(i);
                    }
                }
            }
            // The rate is read as a whole number and shown as a percent. For example, 5 shows
            // "到站附加费5%".
            daozhanFujiaTv.setText("到站附加费" + daozhanFuJiaFeeLv + "%");
            if (huidanStatus == 1)//0有回单，1无
                wuHuiDanCb.setChecked(true);
            else
                wuHuiDanCb.setChecked(false);
            huidanNumberEt.setText(jo.getString("shkdhuidandanhao"));

            huidanFenshuEt.setText(jo.getString("shkdhuidanfenshu"));
            // Only an exact "送货" ticks the delivery box.
            if (jo.getString("shkdfuwufangshizhuangtai").equals("送货")) {
                songHuoCb.setChecked(true);
            } else {
                songHuoCb.setChecked(false);
            }
            beizhuEt.setText(jo.getString("shkdbeizhu"));
            huidanBeizhuEt.setText(jo.getString("huidanbeizhu"));
            String hqmx = jo.getString("hqmx");
            JSONArray hqArr = new JSONArray(hqmx);


            GoodListFragment fg = (GoodListFragment) getSupportFragmentManager().findFragmentByTag("GoodListFragment");
            goodsListArr = new JSONArray(jo.getString("huominglist"));
            //获取起步价
            if (goodsListArr.length() == 1) {
                JSONObject liObj = goodsListArr.getJSONObject(0);
                qiBuJia = NumberUtils.toDouble(liObj.getString("qibujia"));
                jianShuDanJia = NumberUtils.toDouble(liObj.getString("jsdj"));
                zhongLiangDanJia = NumberUtils.toDouble(liObj.getString("zldj"));
                tiJiDanJia = NumberUtils.toDouble(liObj.getString("tjdj"));
                taoShuDanJia = NumberUtils.toDouble(liObj.getString("tsdj"));

                yunfeiEt.setText(liObj.getString("yunfei"));
                danjiaEt.setText(liObj.getString("danjia"));
                int djlx = NumberUtils.toInt(liObj.getString("djlx"));
                // Set to false before the unit-type spinner moves, so any code that checks it
                // during that change sees false.
                isCanSet = false;
                // The unit type is 1-based: type 1 selects position 0, which is the piece pricing
                // in getAutoYunFei().
                danjiaTypeSp.setSelection(djlx - 1);

                // Written again after the unit price and type are set, so the order-level freight
                // is the value left in the field.
                yunfeiEt.setText(jo.getString("shkdyunfei"));


                String baozhuangId = liObj.getString("baozhuangID");
                // Index 0 is the "请选择" placeholder with id "0". Spinner positions therefore sit
                // one above the indexes in jsonArr, which is why 1 is added when selecting.
                baozhuangArr.add("请选择");
                baozhuangIdArr.add("0");
                try {
                    JSONArray jsonArr = new JSONArray(LocalDataUtils.getBaoZhuangListData(this));
                    int selectedBaozhuangPos = 0;
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject singleObj = jsonArr.getJSONObject(i);
                        baozhuangArr.add(singleObj.getString("mingcheng"));
                        baozhuangIdArr.add(singleObj.getString("id"));
                        if (baozhuangId.equals(singleObj.getString("id"))) {
                            selectedBaozhuangPos = i;
                        }
                    }
                    baozhuangAdapter.notifyDataSetChanged();
                    baoZhuangSp.setSelection(selectedBaozhuangPos + 1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // With several goods lines, the list fragment replaces the single goods-name row. The
            // unit-price row stays hidden in both cases.
            if (goodsListArr.length() > 1) {
                boolean ynEditable = false;
                if (x == 3 && jo.getInt("shenhe") == 0) {
                    ynEditable = true;
                }
                fg.setListDataAndNoti(goodsListArr, shou_dong_fee_cb.isChecked(),ynEditable);
                goodsListFg.setVisibility(View.VISIBLE);
                huoMingLin.setVisibility(View.GONE);
                dan_jia_lin.setVisibility(View.GONE);
            } else {
                goodsListFg.setVisibility(View.GONE);
                huoMingLin.setVisibility(View.VISIBLE);
                dan_jia_lin.setVisibility(View.GONE);
            }

            int bankPos = ArrUtils.getInListPos(yingHangList, jo.getString("kaihuhang"));
            kaiHuHangEt.setSelection(bankPos);

            jiFangDiZhiEt.setText(jo.getString("fhrdizhi"));
            // Both ids are set before the change*Input calls that receive them.
            shouhuorenId = jo.getString("shrid");
            fahuorenId = jo.getString("fhrid");
            changeShouHuorenInput(shouhuorenId, false);
            changeFaHuorenInput(fahuorenId, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * jieguo 0 means the save failed: the message is shown and the failure sound plays. jieguo 2
     * means it succeeded: the save is marked done and print info is fetched for the returned id.
     * Any other value only shows the message.
     */
    private void saveOrderInfoSuccess(String result) {
        try {
            // Dismissed before parsing, so the dialog closes even when the result is not valid
            // JSON.
            proressDialog.dismiss();
            JSONObject jo = new JSONObject(result);
            if (jo.getInt("jieguo") == 0) {
                CustomToast.showToast(this, jo.getString("miaoshu"), Toast.LENGTH_SHORT);
                soundUtils.playSound(SoundUtils.baocunshibai);
            } else if (jo.getInt("jieguo") == 2) {
                xinXiFeeEt.setText(jo.getString("xinxifei"));
                isSaveSuccess = true;
                soundUtils.playSound(SoundUtils.baocunchenggong);
                HanYinPrinterUtils.printInfoAct(this, jo.getString("jieguoid"), new HanYinPrinterUtils.PrintInfoCallBack() {
                    @Override
                    public void onSuccess(PrinterBean bean) {
                        printerBean = bean;
                        // printKey 2 opens the label-print dialog, printKey 1 asks to confirm
                        // printing, and any other value does nothing after the print info arrives.
                        if (printKey == 2) {
                            showHistoryPrintBiaoQianDialog();
                        } else if (printKey == 1) {
                            showConfirmSavePriintDialog();
                        }
                    }
                });
            } else
                CustomToast.showToast(this, jo.getString("miaoshu"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
