package com.welrobex.mobile.LaunchGoods;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.FeeRetureBean;
import com.welrobex.mobile.utils.ArrUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchOrderActivity extends NetActivity implements GoodListFragment.OnFragmentInteractionListener {
    //结算单位
    @InjectView(R.id.jie_suan_dan_wei_sp)
    Spinner jieSuanDanWeiSp;

    //金额字段
    @InjectView(R.id.yunfei_et)
    EditText yunfeiEt;
    @InjectView(R.id.songhuofee_et)
    EditText songhuofeeEt;
    @InjectView(R.id.baofee_et)
    EditText baofeeEt;
    @InjectView(R.id.fujiafee_et)
    EditText fujiafeeEt;
    @InjectView(R.id.fu_wu_fee_et)
    TextView fuWuFeeEt;
    @InjectView(R.id.zhidanfee_et)
    TextView zhidanfeeEt;
    @InjectView(R.id.hejiyunfei_et)
    EditText hejiyunfeiEt;
    @InjectView(R.id.daishou_et)
    EditText daishouEt;
    @InjectView(R.id.dianfu_et)
    EditText dianfuEt;
    @InjectView(R.id.tifu_et)
    EditText tifuEt;
    @InjectView(R.id.daozhanzongshou_et)
    EditText daozhanzongshouEt;


    //other
    @InjectView(R.id.jifang_sj_et)
    public EditText jifangSjEt;
    @InjectView(R.id.shoufang_zuo_ji_et)
    EditText shoufangZuoJiEt;
    @InjectView(R.id.shou_fang_sj_et)
    EditText shouFangSjEt;
    @InjectView(R.id.shou_fang_sj_pb)
    ProgressBar shouFangSjPb;
    @InjectView(R.id.jifang_zj_et)
    EditText jifangZjEt;
    @InjectView(R.id.song_huo_cb)
    CheckBox songHuoCb;
    @InjectView(R.id.bao_xian_e_et)
    EditText huowuJiazhiEt;
    @InjectView(R.id.fa_huo_qu_yu)
    Spinner faHuoQuYu;
    @InjectView(R.id.song_huo_qu_yu)
    Spinner songHuoQuYu;

    private int daozhanFuJiaFeeLv = 0;
    private List<FeeRetureBean> huowuJiaZhiTypeList = new ArrayList<>();
    private Double baoFeeLv = 0.0;

    //特殊标记，用于控制是否实时追踪输入框变化
    private boolean isShouFangAddtextWatcher = false;
    private boolean isJiFangAddtextWatcher = false;
    private TextWatcher shoufangTextWatcher;
    private TextWatcher jifangTextWatcher;
    //------------------------------

    private ProgressDialog proressDialog;

    private List<String> jiesuanDanWeiArr = new ArrayList<>();
    private List<String> jiesuanDanWeiIDArr = new ArrayList<>();
    private String jieSuanDanWeiId = "";
    //结算单位
    private ArrayAdapter<String> jiesuanDanWeiAdapter;
    private List<String> songHuoQuYuArr = new ArrayList<>();
    private List<String> songHuoQuYuIDArr = new ArrayList<>();
    private List<String> faHuoQuYuArr = new ArrayList<>();
    private List<String> faHuoQuYuIDArr = new ArrayList<>();
    //发货区域适配器
    private ArrayAdapter<String> faHuoQuYuAdapter;
    private ArrayAdapter<String> songHuoQuYuAdapter;

    /**
     * Loads the settlement units into the two index-aligned lists behind jieSuanDanWeiSp, then
     * reselects jieSuanDanWeiId. On a request error nothing changes and the spinner keeps its
     * current entries.
     */
    private void getJieSuanDanWei() {
        String url = UrlConfig.getAllUrl(this) + "&x=getjsdw";
        Log.d("url", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The lists are replaced only when jieguo is 1. Any other result leaves the
                    // previous entries and selection untouched.
                    if (jsonObject.getInt("jieguo") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("shujustrx");
                        jiesuanDanWeiIDArr.clear();
                        jiesuanDanWeiArr.clear();
                        // The placeholder at index 0 keeps names and ids aligned, so server item i
                        // sits at spinner position i + 1 in both lists.
                        jiesuanDanWeiIDArr.add("");
                        jiesuanDanWeiArr.add("请选择");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            jiesuanDanWeiIDArr.add(item.getString("jsdwid"));
                            jiesuanDanWeiArr.add(item.getString("mingcheng"));
                        }
                        jiesuanDanWeiAdapter.notifyDataSetChanged();
                        int selectpos = ArrUtils.getInListPos(jiesuanDanWeiIDArr, jieSuanDanWeiId);
                        jieSuanDanWeiSp.setSelection(selectpos);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets the area lists to the "请选择" placeholder with id "0". A fati of 1 resets the sending
     * area, 2 the delivery area, and any other value does nothing. The adapter is null-checked
     * because this can run before the adapters exist.
     */
    private void initSHQU(int fati) {
        if (fati == 1) {
            faHuoQuYuArr.clear();
            faHuoQuYuIDArr.clear();
            faHuoQuYuIDArr.add("0");
            faHuoQuYuArr.add("请选择");
            if (faHuoQuYuAdapter != null) {
                faHuoQuYuAdapter.notifyDataSetChanged();
            }

        } else if (fati == 2) {
            songHuoQuYuArr.clear();
            songHuoQuYuIDArr.clear();
            songHuoQuYuIDArr.add("0");
            songHuoQuYuArr.add("请选择");
            if (songHuoQuYuAdapter != null) {
                songHuoQuYuAdapter.notifyDataSetChanged();
            }
        }

    }

    private void getSongHuoQuYuWithId(String id, String songhuoquyuId) {
        // The delivery area list is cleared before the request so areas from a previously chosen
        // network point are not kept. The response then appends after the placeholder.
        initSHQU(2);
        String url = UrlConfig.getAllUrl(this) + "&x=getquyu&sswdid=" + id;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        songHuoQuYuArr.add(item.getString("mingcheng"));
                        songHuoQuYuIDArr.add(item.getString("id"));
                    }
                    if (songHuoQuYuAdapter != null) {
                        songHuoQuYuAdapter.notifyDataSetChanged();
                    }

                    // Selection happens after notifyDataSetChanged so the spinner already holds
                    // the new rows when the position is applied.
                    int selectpos = ArrUtils.getInListPos(songHuoQuYuIDArr, songhuoquyuId);
                    songHuoQuYu.setSelection(selectpos);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getFaHuoQuYuWithId(String id, String fahuoquyuId) {
        // The sending area list is cleared first, the same as for the delivery area, so the
        // response appends to a fresh placeholder.
        initSHQU(1);
        String url = UrlConfig.getAllUrl(this) + "&x=getquyu&sswdid=" + id;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        faHuoQuYuArr.add(item.getString("mingcheng"));
                        faHuoQuYuIDArr.add(item.getString("id"));
                    }
                    if (faHuoQuYuAdapter != null) {
                        faHuoQuYuAdapter.notifyDataSetChanged();
                    }

                    int selectpos = ArrUtils.getInListPos(faHuoQuYuIDArr, fahuoquyuId);
                    faHuoQuYu.setSelection(selectpos);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A single dialog is created lazily and reused, so repeated calls only change its message.
     */
    private void showLoad(String msg) {
        if (proressDialog == null) {
            proressDialog = new ProgressDialog(this);
        }
        proressDialog.setMessage(msg);
        proressDialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling this with nothing shown is
     * harmless.
     */
    private void dissLoad() {
        if (proressDialog != null && proressDialog.isShowing()) {
            proressDialog.dismiss();
        }
    }


    /**
     * One matching customer fills the receiver fields directly. Several open a chooser dialog, and
     * none shows a toast. Malformed JSON is only logged.
     */
    private void onShouFangInfoSuccess(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("shuju");
            if (jsonArray.length() == 1) {
                JSONObject item = jsonArray.getJSONObject(0);
                KeHuInfoBean keHuInfoBean = new Gson().fromJson(item.toString(), KeHuInfoBean.class);
                fillShouOtherInfo(keHuInfoBean);
            } else if (jsonArray.length() > 1) {
                List<KeHuInfoBean> keHuInfoBeanList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    KeHuInfoBean keHuInfoBean = new Gson().fromJson(item.toString(), KeHuInfoBean.class);
                    keHuInfoBeanList.add(keHuInfoBean);
                }
                showJiFangInfoListDialog(keHuInfoBeanList, true);
            } else {
                CustomToast.showToast("未查到数据");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getShouHuoBeizhu() {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=getshbz";
        iRequest.getStringRequest(url, 48);
    }

    private void inputEvent() {
        huowuJiazhiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The insurance fee is recomputed only when a rate above zero is set and
                // haveBaoFee() holds. Otherwise baofeeEt keeps whatever was typed.
                if (baoFeeLv > 0 && haveBaoFee()) {
                    String value = huowuJiazhiEt.getText().toString();
                    // The rate is per thousand and the result is truncated to int. For example, a
                    // goods value of 5000 at rate 2.0 gives 5000 * 2.0 / 1000 = 10.
                    int baofee = (int) (StringUtils.decode(value) * baoFeeLv / 1000);
                    if (baofee < 1) {
                        baofee = StringUtils.decode(huowuJiaZhiTypeList.get(start).getFeeLv() + "");
                    }
                    // Setting baofeeEt fires its own watcher, which refreshes the total freight.
                    baofeeEt.setText(baofee + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Lookups run whenever the trimmed receiver mobile is exactly 11 characters. Every edit
        // that lands on 11 characters sends both the customer lookup and the freight lookup again.
        shoufangTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouFangSjEt.getText().toString().trim().length() == 11) {
                    shouFangSjPb.setVisibility(View.VISIBLE);
                    getInfoWithPhoneNum(shouFangSjEt.getText().toString().trim(), 42);
                    getInfoWithShouHuo(shouFangSjEt.getText().toString().trim());
                }
            }
        };
        // The watcher is attached only on the first touch. Text set in code before the user
        // touches the field, such as from a chosen lookup result, therefore triggers no lookup.
        // The flag keeps it from being added twice.
        shouFangSjEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isShouFangAddtextWatcher) {
                    shouFangSjEt.addTextChangedListener(shoufangTextWatcher);
                    isShouFangAddtextWatcher = true;
                }
                // Returning false leaves the touch to the EditText, so focus and cursor handling
                // still work.
                return false;
            }
        });
        shoufangZuoJiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The landline lookup runs only while the mobile field is incomplete, so a full
                // mobile number takes priority. Only landline lengths of 8 or 11 trigger it.
                if (shouFangSjEt.getText().toString().trim().length() < 11) {
                    if (shoufangZuoJiEt.getText().toString().trim().length() == 11 || shoufangZuoJiEt.getText().toString().trim().length() == 8) {
                        getInfoWithZuoJiNum(shoufangZuoJiEt.getText().toString().trim(), 52);
                    }
                }
            }
        });

        // Same rule as the receiver side: an exact 11-character sender mobile triggers the lookup.
        jifangTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (jifangSjEt.getText().toString().trim().length() == 11) {
                    getJFInfoWithPhoneNum(jifangSjEt.getText().toString().trim(), 43);
                }
            }
        };
        // As with the receiver mobile, the sender watcher is attached on the first touch only, so
        // filling the field in code does not start a lookup.
        jifangSjEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isJiFangAddtextWatcher) {
                    jifangSjEt.addTextChangedListener(jifangTextWatcher);
                    isJiFangAddtextWatcher = true;
                }
                return false;
            }

        });
        jifangZjEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The sender landline is looked up only while the sender mobile is shorter than 11
                // characters.
                if (jifangSjEt.getText().toString().trim().length() < 11) {
                    if (jifangZjEt.getText().toString().trim().length() == 11 || jifangZjEt.getText().toString().trim().length() == 8) {
                        getJFInfoWithZuoJiNum(jifangZjEt.getText().toString().trim(), 53);
                    }
                }
            }
        });
        // Every change to the total freight, including the ones written by refreshHejiYunFee,
        // recomputes the payment split.
        hejiyunfeiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeFuKuan();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fujiafeeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshHejiYunFee();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fuWuFeeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshHejiYunFee();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        zhidanfeeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshHejiYunFee();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        yunfeiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The total is refreshed here with the old surcharge. Setting fujiafeeEt below
                // fires its watcher and refreshes the total again, so the final total includes the
                // new surcharge.
                refreshHejiYunFee();
                int yunfei = StringUtils.decode(yunfeiEt.getText().toString());
                String faceStr = "";
                if (yunfei > 0) {
                    // The surcharge is a whole-number percentage using integer division. For
                    // example, a freight of 250 at rate 3 gives 250 * 3 / 100 = 7. A freight of
                    // zero or less clears the field instead of writing 0.
                    faceStr = yunfei * daozhanFuJiaFeeLv / 100 + "";
                }
                fujiafeeEt.setText(faceStr);


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        daishouEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A positive collection amount is copied into the goods value. This fires the
                // goods value watcher, which recomputes the insurance fee and then the total
                // freight.
                if (haveBaoFee() && StringUtils.decode(daishouEt.getText().toString()) > 0) {
                    huowuJiazhiEt.setText(daishouEt.getText().toString());
                }
                refreshDaoZhanZongShou();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dianfuEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshDaoZhanZongShou();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tifuEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshDaoZhanZongShou();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        songhuofeeEt.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                refreshHejiYunFee();
                if (StringUtils.decode(songhuofeeEt.getText().toString().trim()) > 0) {
                    // The delivery checkbox follows the delivery fee: it is checked exactly when
                    // the fee parses above zero.
                    songHuoCb.setChecked(true);
                } else {
                    songHuoCb.setChecked(false);

                }


            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        baofeeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshHejiYunFee();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The total collected at the destination is collection plus cash payment plus payment on
     * pickup, each parsed with StringUtils.decode. For example, 100 + 20 + 30 = 150.
     */
    private void refreshDaoZhanZongShou() {
        String daishouStr = daishouEt.getText().toString().trim();
        String dianfuStr = dianfuEt.getText().toString().trim();
        String tifuStr = tifuEt.getText().toString().trim();
        int sum = StringUtils.decode(daishouStr) + StringUtils.decode(dianfuStr) + StringUtils.decode(tifuStr);
        daozhanzongshouEt.setText(sum + "");

    }

    /**
     * The total freight is the sum of six fee fields. Writing it fires the hejiyunfeiEt watcher
     * and therefore changeFuKuan().
     */
    private void refreshHejiYunFee() {
        String yunfeiStr = yunfeiEt.getText().toString().trim();
        String songhuoStr = songhuofeeEt.getText().toString().trim();
        String baofeeStr = baofeeEt.getText().toString().trim();
        String fujiafeeStr = fujiafeeEt.getText().toString().trim();
        String fuwufeeStr = fuWuFeeEt.getText().toString().trim();
        String zhidanfeeStr = zhidanfeeEt.getText().toString().trim();
        int hejiyunfei = StringUtils.decode(yunfeiStr) + StringUtils.decode(songhuoStr) + StringUtils.decode(baofeeStr) +
                StringUtils.decode(fujiafeeStr) + StringUtils.decode(fuwufeeStr) + StringUtils.decode(zhidanfeeStr);
        hejiyunfeiEt.setText(hejiyunfei + "");
    }

    private void getInfoWithShouHuo(String shouhuoPhone) {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=czyfbytel&shrsj=" + shouhuoPhone;
        iRequest.getStringRequest(url, 50);
    }

    private void getHuoMingList() {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=gethm";
        iRequest.getStringRequest(url, 44);
    }

}
