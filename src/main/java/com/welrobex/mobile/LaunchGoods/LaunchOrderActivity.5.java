package com.welrobex.mobile.LaunchGoods;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.welrobex.mobile.R;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.ChildAdd;
import com.welrobex.mobile.javaBean.FeeRetureBean;
import com.welrobex.mobile.javaBean.YunFeiListBean;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.SoundUtils;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchOrderActivity extends NetActivity implements GoodListFragment.OnFragmentInteractionListener {
    //货名输入框
    @InjectView(R.id.huoming_et)
    EditText huomingEt;
    //件数输入框
    @InjectView(R.id.jian_shu_et)
    EditText jianShuEt;
    //重量输入框
    @InjectView(R.id.zhongliang_et)
    EditText zhongliangEt;
    //体积输入框
    @InjectView(R.id.tiji_et)
    EditText tijiEt;
    //套数输入框
    @InjectView(R.id.tao_shu_et)
    EditText taoShuEt;
    //单价输入框
    @InjectView(R.id.danjia_et)
    EditText danjiaEt;
    //运费输入框
    @InjectView(R.id.yunfei_et)
    EditText yunfeiEt;
    //送货费输入框
    @InjectView(R.id.songhuofee_et)
    EditText songhuofeeEt;
    //保险额输入框
    @InjectView(R.id.bao_xian_e_et)
    EditText huowuJiazhiEt;
    @InjectView(R.id.fujiafee_et)
    EditText fujiafeeEt;
    //保费输入框
    @InjectView(R.id.baofee_et)
    EditText baofeeEt;
    //垫付输入框
    @InjectView(R.id.dianfu_et)
    EditText dianfuEt;
    //代收输入框
    @InjectView(R.id.daishou_et)
    EditText daishouEt;
    //回扣输入框
    @InjectView(R.id.hui_kou_et)
    EditText huiKouEt;
    //中转费输入框
    @InjectView(R.id.zhongzhuan_et)
    EditText zhongzhuanEt;
    //回单备注输入框
    @InjectView(R.id.huidan_beizhu_et)
    EditText huidanBeizhuEt;
    @InjectView(R.id.jifang_sj_et)
    public EditText jifangSjEt;
    @InjectView(R.id.mu_di_di_et)
    EditText muDiDiEt;
    @InjectView(R.id.jifang_name_et)
    EditText jifangNameEt;
    @InjectView(R.id.jifang_zj_et)
    EditText jifangZjEt;
    @InjectView(R.id.shou_fang_sj_et)
    EditText shouFangSjEt;
    @InjectView(R.id.shoufang_name_et)
    EditText shoufangNameEt;
    @InjectView(R.id.shoufang_addr_et)
    EditText shoufangAddrEt;
    @InjectView(R.id.shoufang_zuo_ji_et)
    EditText shoufangZuoJiEt;

    @InjectView(R.id.huohao_tv)
    EditText huohaoTv;
    //到站网点
    @InjectView(R.id.end_station_sp)
    TextView daoZhanWangdianTv;
    /**
     * Arriving station id, used as wdid and dzwdid in the queries above. While it is null, string
     * concatenation puts the text "null" into the URL.
     */
    public String daozhanId;
    /**
     * Sending station id. For a new order it starts as the stored default station id.
     */
    public String faHuoWangDianId;
    @InjectView(R.id.hejiyunfei_et)
    EditText hejiyunfeiEt;
    @InjectView(R.id.beizhu_et)
    EditText beizhuEt;
    @InjectView(R.id.wu_hui_dan_cb)
    CheckBox wuHuiDanCb;
    @InjectView(R.id.song_huo_cb)
    CheckBox songHuoCb;
    @InjectView(R.id.fukuan_fangshi_sp)
    Spinner fukuanFangshiSp;
    @InjectView(R.id.song_huo_qu_yu)
    Spinner songHuoQuYu;
    @InjectView(R.id.fu_wu_fee_et)
    TextView fuWuFeeEt;
    @InjectView(R.id.zhidanfee_et)
    TextView zhidanfeeEt;
    @InjectView(R.id.start_station_et)
    TextView shouHuowangDianTv;
    @InjectView(R.id.huohao_sp)
    Spinner huohaoSp;
    @InjectView(R.id.beizhu_cha_tv)
    TextView beizhuChaTv;
    @InjectView(R.id.ji_fang_di_zhi_et)
    EditText jiFangDiZhiEt;
    @InjectView(R.id.zhuan_zhang_hu_ming_et)
    EditText zhuanZhangHuMingEt;
    @InjectView(R.id.zhuan_zhang_ka_hao_et)
    EditText zhuanZhangKaHaoEt;
    @InjectView(R.id.riqi_lin)
    LinearLayout riqiLin;
    @InjectView(R.id.save_btn)
    Button saveBtn;
    @InjectView(R.id.zuofei_btn)
    Button zuoFeiBtn;
    @InjectView(R.id.get_order_info_btn)
    Button getOrderInfoBtn;
    @InjectView(R.id.print_menu_btn)
    Button printMenuBtn;
    @InjectView(R.id.save_print_btn)
    Button savePrintBtn;
    /**
     * Stays null until response 48 arrives, and each response replaces it as a whole.
     */
    private String[] shouHuoBeiZhuArr;
    /**
     * 是否是编辑历史运单
     */
    private boolean isHistoryReture = false;
    /**
     * 运单id
     */
    private String yunDanId = "0";
    private List<FeeRetureBean> songhuoFeeTypeList = new ArrayList<>();
    private List<FeeRetureBean> huowuJiaZhiTypeList = new ArrayList<>();
    private List<String> songhuoFeeTypeShowList = new ArrayList<>();
    private List<String> huowujiazhiTypeShowList = new ArrayList<>();
    /**
     * 仅仅是打印
     */
    private boolean isJustPrint = false;
    /**
     * 结算单位id
     */
    private String jieSuanDanWeiId = "";

    /**
     * 查询客户信息
     */
    private void getInfoWithPhoneNum(String phoneNum, int key) {
        // The phone-number lookups send lx=1 and the landline lookups send lx=2. These plain
        // variants scope the search to the arriving station via daozhanId, while the JF variants
        // use faHuoWangDianId.
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=kehuchazhao&lx=1&key=" + phoneNum + "&parentid=" + jieSuanDanWeiId + "&wdid=" + daozhanId;
        iRequest.getStringRequest(url, key);
    }

    /**
     * 查询客户信息
     */
    private void getJFInfoWithPhoneNum(String phoneNum, int key) {
        // Same query as getInfoWithPhoneNum, but scoped to the sending station.
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=kehuchazhao&lx=1&key=" + phoneNum + "&parentid=" + jieSuanDanWeiId + "&wdid=" + faHuoWangDianId;
        iRequest.getStringRequest(url, key);
    }

    /**
     * 查询客户信息
     */
    private void getInfoWithZuoJiNum(String zuojiNum, int key) {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=kehuchazhao&lx=2&key=" + zuojiNum + "&parentid=" + jieSuanDanWeiId + "&wdid=" + daozhanId;
        iRequest.getStringRequest(url, key);
    }

    /**
     * 查询客户信息
     */
    private void getJFInfoWithZuoJiNum(String zuojiNum, int key) {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=kehuchazhao&lx=2&key=" + zuojiNum + "&parentid=" + jieSuanDanWeiId + "&wdid=" + faHuoWangDianId;
        iRequest.getStringRequest(url, key);
    }

    /**
     * 获取目的地
     */
    private void getMddList() {
        // Scoped to the arriving station. The reply is a plain array of names, handled under id
        // 41.
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=mdd&dzwdid=" + daozhanId;
        iRequest.getStringRequest(url, 41);
    }

    private ProgressDialog proressDialog; // 提示框

    private void initData() {
        //是编辑历史运单
        if (getIntent().getStringExtra("id") != null) {
            //是否是仅打印
            if (getIntent().hasExtra("print")) {
                // Print-only mode can only switch on when an order id was passed. Without an id
                // this extra is ignored.
                isJustPrint = getIntent().getBooleanExtra("print", false);

            }
            isHistoryReture = true;
            yunDanId = getIntent().getStringExtra("id");
            String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=yundanedit&id=" + yunDanId;
            Log.d("url", url);
            iRequest.getStringRequest(url, 46);
            // proressDialog must already exist before initData runs on this path. Response 46
            // dismisses it before handing the reply to getOrderWithIdSuccess.
            proressDialog.setMessage("加载中...");
            proressDialog.show();
            // When editing, the piece count and goods number are locked, while the order info
            // button and the date row are shown.
            jianShuEt.setEnabled(false);
            getOrderInfoBtn.setVisibility(View.VISIBLE);
            riqiLin.setVisibility(View.VISIBLE);
            huohaoTv.setEnabled(false);
            huohaoSp.setEnabled(false);
            printMenuBtn.setVisibility(View.GONE);

        } else {
            printMenuBtn.setVisibility(View.VISIBLE);
            savePrintBtn.setVisibility(View.VISIBLE);
            isHistoryReture = false;
            shouHuowangDianTv.setEnabled(true);
            shouHuowangDianTv.setAlpha(1);
            daoZhanWangdianTv.setEnabled(true);
            daoZhanWangdianTv.setAlpha(1);
            jianShuEt.setEnabled(true);
            getOrderInfoBtn.setVisibility(View.GONE);
            riqiLin.setVisibility(View.GONE);
            huohaoSp.setEnabled(true);
        }
        // Must run after isHistoryReture is decided above. formatFaHuoWangdian reads that flag to
        // decide whether to fill in the default sending station.
        formatFaHuoWangdian();

        formatWuhuoJiazhiTypeSongHuoFeeType();

        getYHData();

        // Runs after the edit/new setup, so it overrides it. Every input is locked, and the void
        // and save buttons are hidden.
        if (isJustPrint) {
            shouHuowangDianTv.setEnabled(false);
            daoZhanWangdianTv.setEnabled(false);
            songHuoQuYu.setEnabled(false);
            muDiDiEt.setEnabled(false);
            shouFangSjEt.setEnabled(false);
            shouFangSjEt.setEnabled(false);
            shouFangSjEt.setEnabled(false);
            shoufangZuoJiEt.setEnabled(false);
            shoufangNameEt.setEnabled(false);
            shoufangAddrEt.setEnabled(false);

            jifangSjEt.setEnabled(false);
            jifangZjEt.setEnabled(false);
            jifangNameEt.setEnabled(false);
            zhuanZhangHuMingEt.setEnabled(false);
            zhuanZhangKaHaoEt.setEnabled(false);

            huomingEt.setEnabled(false);
            jianShuEt.setEnabled(false);
            zhongliangEt.setEnabled(false);
            tijiEt.setEnabled(false);
            taoShuEt.setEnabled(false);
            danjiaEt.setEnabled(false);
            yunfeiEt.setEnabled(false);
            songhuofeeEt.setEnabled(false);
            huowuJiazhiEt.setEnabled(false);
            baofeeEt.setEnabled(false);
            dianfuEt.setEnabled(false);
            daishouEt.setEnabled(false);
            huiKouEt.setEnabled(false);
            zhongzhuanEt.setEnabled(false);
            fujiafeeEt.setEnabled(false);

            fuWuFeeEt.setEnabled(false);
            zhidanfeeEt.setEnabled(false);
            hejiyunfeiEt.setEnabled(false);
            wuHuiDanCb.setEnabled(false);
            songHuoCb.setEnabled(false);
            fukuanFangshiSp.setEnabled(false);
            beizhuEt.setEnabled(false);
            huidanBeizhuEt.setEnabled(false);
            beizhuChaTv.setEnabled(false);

            zuoFeiBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
        }
    }

    private void getYHData() {
        // Cleared first, so calling again does not duplicate names. On a parse error, the names
        // read before the bad entry stay.
        yingHangList.clear();
        try {
            JSONArray jsonArray = new JSONArray(LocalDataUtils.getYingHangListData(this));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject firstJso = jsonArray.getJSONObject(i);
                yingHangList.add(firstJso.getString("mingcheng"));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 格式化货物价值类型和送货费类型
     */
    private void formatWuhuoJiazhiTypeSongHuoFeeType() {
        // Both pairs of lists are appended to without being cleared, so this is meant to run once
        // per activity instance.
        try {
            JSONArray jsonArray = new JSONArray(LocalDataUtils.getSongHuoFeeTypeData(this));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject firstJso = jsonArray.getJSONObject(i);

                FeeRetureBean feeRetureBean = new FeeRetureBean();
                feeRetureBean.setId(firstJso.getString("id"));
                feeRetureBean.setFeeLv(firstJso.getDouble("feilv"));
                feeRetureBean.setLeiXing(firstJso.getInt("leixing"));
                feeRetureBean.setShuoMing(firstJso.getString("shuoming"));
                songhuoFeeTypeList.add(feeRetureBean);

                // The bean and its label are added in the same pass, so index i of the show list
                // always matches index i of songhuoFeeTypeList. A JSONException stops this loop
                // but keeps the entries already added, and the second try block below still runs.
                songhuoFeeTypeShowList.add(firstJso.getString("shuoming"));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            JSONArray jsonArray = new JSONArray(LocalDataUtils.getHuowuJiazhiTypeData(this));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject firstJso = jsonArray.getJSONObject(i);

                FeeRetureBean feeRetureBean = new FeeRetureBean();
                feeRetureBean.setId(firstJso.getString("id"));
                feeRetureBean.setFeeLv(firstJso.getDouble("feilv"));
                feeRetureBean.setLeiXing(firstJso.getInt("leixing"));
                feeRetureBean.setShuoMing(firstJso.getString("shuoming"));
                huowuJiaZhiTypeList.add(feeRetureBean);

                huowujiazhiTypeShowList.add(firstJso.getString("shuoming"));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 格式化发货网点数据
     */
    private void formatFaHuoWangdian() {
        List<ChildAdd> wangDianList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(LocalDataUtils.getFaHuoWangDianList(this));

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject firstJso = jsonArray.getJSONObject(i);
                // Stations are nested in groups under wdlist. This loop flattens them into one
                // list.
                JSONArray childArr = firstJso.getJSONArray("wdlist");
                for (int j = 0; j < childArr.length(); j++) {
                    JSONObject childJso = childArr.getJSONObject(j);

                    ChildAdd child = new ChildAdd();
                    child.setName(childJso.getString("mc"));
                    child.setId(childJso.getString("id"));
                    child.setFl(childJso.getString("fjfl"));
                    wangDianList.add(child);
                }
            }

            // Only a new order takes the default sending station here. An edited order leaves this
            // field untouched.
            if (!isHistoryReture) {
                if (wangDianList.size() >= 1) {
                    shouHuowangDianTv.setEnabled(true);
                    shouHuowangDianTv.setAlpha(1);
                    // The name and id come from the stored default station, not from wangDianList.
                    // The list only decides whether the field is usable: any entry enables it, and
                    // an empty list dims it to half opacity.
                    shouHuowangDianTv.setText(LocalDataUtils.getMoRenWangDianName(this));
                    faHuoWangDianId = LocalDataUtils.getMoRenWangDianId(this);
                } else {
                    shouHuowangDianTv.setEnabled(false);
                    shouHuowangDianTv.setAlpha(.5f);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the id passed with each request. Each case parses its own reply. A
     * JSONException is printed and leaves the form as it was, apart from fields already written.
     */
    @Override
    public void responseSuccess(String result, int id) {
        switch (id) {
            case 41:
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // An empty array gives a "no data" toast instead of an empty dialog.
                    if (jsonArray.length() > 0) {
                        final String[] items = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String mc = jsonArray.getString(i);
                            items[i] = mc;
                        }

                        //dialog参数设置
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("选择目的地")
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        muDiDiEt.setText(items[which]);
                                    }
                                });
                        builder.show();
                    } else {
                        CustomToast.showToast(this, "未查到数据", 0);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case 42:
                // Hidden before parsing, so the progress bar goes away even when the reply cannot
                // be parsed.
                shouFangSjPb.setVisibility(View.INVISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the first record in shuju is used, and a count of zero leaves the
                    // fields unchanged. Unlike case 52, this also fills landline and address.
                    if (jsonObject.getInt("tiaoshu") > 0) {
                        JSONObject jso = jsonObject.getJSONArray("shuju").getJSONObject(0);

                        shoufangNameEt.setText(jso.getString("mingcheng"));
                        shoufangZuoJiEt.setText(jso.getString("zuoji"));
                        shoufangAddrEt.setText(jso.getString("dizhi"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("infdo", result);
                break;
            case 43:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("tiaoshu") > 0) {
                        JSONObject jso = jsonObject.getJSONArray("shuju").getJSONObject(0);

                        // Fills jifang name, landline, transfer account name, card number and
                        // address from the first match. Case 53 fills only name, account name and
                        // card number.
                        jifangNameEt.setText(jso.getString("mingcheng"));
                        jifangZjEt.setText(jso.getString("zuoji"));
                        zhuanZhangHuMingEt.setText(jso.getString("huming"));
                        zhuanZhangKaHaoEt.setText(jso.getString("kahao"));
                        jiFangDiZhiEt.setText(jso.getString("dizhi"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("infdo", result);
                break;
            case 44://获取货名列表成功
                getHuoMingListSuccess(result);
                break;
            case 46:
                proressDialog.dismiss();
                getOrderWithIdSuccess(result);
                break;
            case 47:
                // Dismissed before parsing, so the dialog closes even on a malformed reply.
                proressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("jieguo") == 1) {
                        soundUtils.playSound(SoundUtils.zuofeichenggong);
                        // The toast below appears at once. The activity closes 500 ms later, and
                        // only when jieguo is 1.
                        shoufangZuoJiEt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else {
                        soundUtils.playSound(SoundUtils.zuofeishibai);
                    }
                    // Shown for both success and failure, using the server's own message.
                    CustomToast.showToast(LaunchOrderActivity.this, jsonObject.getString("miaoshu"), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                proressDialog.dismiss();
                break;
            case 48:
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // Sized to the reply. If an item fails to parse, the remaining slots stay
                    // null.
                    shouHuoBeiZhuArr = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject firstJso = jsonArray.getJSONObject(i);
                        shouHuoBeiZhuArr[i] = firstJso.getString("mc");

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case 49:
                proressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("jieguo") == 1) {
                        String msg = jsonObject.getString("miaoshu");
                        // The server marks line breaks with <br> tags, which an AlertDialog
                        // message would show as literal text, so they become newlines.
                        String showMsg = msg.replace("<br>", "\n").replace("</br>", "\n");
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("运单详情");
                        // The dialog can only be closed with the OK button. Nothing is shown
                        // unless jieguo is 1.
                        builder.setCancelable(false);
                        builder.setMessage(showMsg);
                        builder.setNegativeButton("确定", null);
                        builder.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 50:
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // Cleared only after the reply parses as an array, so a malformed reply keeps
                    // the previous list. A bad item leaves a partial list.
                    yunFeeList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject firstJso = jsonArray.getJSONObject(i);
                        YunFeiListBean listBean = new YunFeiListBean();
                        listBean.setHuoming(firstJso.getString("huoming"));
                        listBean.setJianshu(firstJso.getString("jianshu"));
                        listBean.setYunfei(firstJso.getString("yunfei"));
                        listBean.setDanjia(firstJso.getString("danjia"));
                        yunFeeList.add(listBean);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case 52:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("tiaoshu") > 0) {
                        JSONObject jso = jsonObject.getJSONArray("shuju").getJSONObject(0);

                        shoufangNameEt.setText(jso.getString("mingcheng"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("infdo", result);
                break;
            case 53:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("tiaoshu") > 0) {
                        JSONObject jso = jsonObject.getJSONArray("shuju").getJSONObject(0);

                        jifangNameEt.setText(jso.getString("mingcheng"));
                        zhuanZhangHuMingEt.setText(jso.getString("huming"));
                        zhuanZhangKaHaoEt.setText(jso.getString("kahao"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("infdo", result);
                break;
            case 54:
                dissLoad();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("shuju");
                    // One match fills the jifang fields directly, several open a picker, and none
                    // shows a toast.
                    if (jsonArray.length() == 1) {
                        JSONObject firstJso = jsonArray.getJSONObject(0);
                        // Gson maps the record's JSON fields onto KeHuInfoBean by name.
                        fillJiOtherInfo(new Gson().fromJson(firstJso.toString(), KeHuInfoBean.class));
                    } else if (jsonArray.length() > 1) {
                        List<KeHuInfoBean> keHuInfoBeans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject firstJso = jsonArray.getJSONObject(i);
                            KeHuInfoBean keHuInfoBean = new Gson().fromJson(firstJso.toString(), KeHuInfoBean.class);
                            keHuInfoBeans.add(keHuInfoBean);
                        }
                        // false makes the picked entry fill the jifang fields.
                        showJiFangInfoListDialog(keHuInfoBeans, false);
                    } else {
                        CustomToast.showToast("未查到数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void showJiFangInfoListDialog(List<KeHuInfoBean> keHuInfoBeanList, boolean isShouFang) {
        String[] numbers = new String[keHuInfoBeanList.size()];

        for (int i = 0; i < keHuInfoBeanList.size(); i++) {
            KeHuInfoBean kehu = keHuInfoBeanList.get(i);
            // Row text is the phone, two spaces, the name, a space, then jingbanren. Rows are
            // built in list order, so which indexes the same bean.
            numbers[i] = kehu.getShouji() + "  " + kehu.getMingcheng() + " " + kehu.getJingbanren();
        }

        //dialog参数设置
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(numbers, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // true fills the shoufang fields, false the jifang fields.
                if (isShouFang) {
                    fillShouOtherInfo(keHuInfoBeanList.get(which));
                } else {
                    fillJiOtherInfo(keHuInfoBeanList.get(which));
                }
            }
        });
        builder.show();
    }

    private List<String> yingHangList = new ArrayList<>();
}
