package com.welrobex.mobile.LaunchGoods;

import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.widget.EditText;
import butterknife.InjectView;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.config.UrlConfig;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发货 下单
 */
public class LaunchOrderActivity extends NetActivity
        implements GoodListFragment.OnFragmentInteractionListener {

    @InjectView(R.id.jifang_sj_et)
    public EditText jifangSjEt;
    @InjectView(R.id.shou_fang_sj_et)
    EditText shouFangSjEt;
    @InjectView(R.id.danjia_type_sp)
    AppCompatSpinner danjiaTypeSp;
    @InjectView(R.id.danjia_et)
    EditText danjiaEt;
    /* 到站ID */
    public String daozhanId;
    /*发货网点id*/
    public String faHuoWangDianId;


    private double jianShuDanJia = 0;
    private double tiJiDanJia = 0;
    private double zhongLiangDanJia = 0;
    private double taoShuDanJia = 0;
    private double qiBuJia = 0;

    /**
     * Reads both phone fields at call time, then fills the unit price for the selected pricing
     * type.
     */
    private void getYunJia(String HuoMingId) {
        String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this) + "&x=getyunjia&fzid=" + faHuoWangDianId + "&dzid=" + daozhanId +
                "&fhrsj=" + jifangSjEt.getText().toString() + "&shrsj=" + shouFangSjEt.getText().toString() + "&hmid=" + HuoMingId;
        Log.d("url", url);

        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // getDouble throws if a key is missing or not numeric. Fields read before that
                    // key keep their new values, later ones keep the old ones, and danjiaEt is not
                    // updated.
                    JSONObject jsonObject = new JSONObject(response);
                    jianShuDanJia = jsonObject.getDouble("jianshudanjia");
                    tiJiDanJia = jsonObject.getDouble("tijidanjia");
                    zhongLiangDanJia = jsonObject.getDouble("zhongliangdanjia");
                    taoShuDanJia = jsonObject.getDouble("taoshudanjia");
                    qiBuJia = jsonObject.getDouble("qibujia");

                    // Spinner positions map to 0 piece, 1 weight, 2 volume, 3 set, which differs
                    // from the field order above. Any other position, including -1 when nothing is
                    // selected, leaves danjiaEt untouched.
                    int i = danjiaTypeSp.getSelectedItemPosition();
                    if (i == 0) {
                        // Only a positive price replaces the text, so a zero from the server keeps
                        // whatever the user already typed.
                        if (jianShuDanJia > 0) {
                            // Double-to-string concatenation always shows a decimal, e.g. 12
                            // becomes "12.0".
                            danjiaEt.setText(jianShuDanJia + "");
                        }
                    } else if (i == 1) {
                        if (zhongLiangDanJia > 0) {
                            danjiaEt.setText(zhongLiangDanJia + "");
                        }
                    } else if (i == 2) {
                        if (tiJiDanJia > 0) {
                            danjiaEt.setText(tiJiDanJia + "");
                        }
                    } else if (i == 3) {
                        if (taoShuDanJia > 0) {
                            danjiaEt.setText(taoShuDanJia + "");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}
