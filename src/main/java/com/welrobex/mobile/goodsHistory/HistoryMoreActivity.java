/*
 * Collects search criteria for the goods history list and hands the finished query URL back to the
 * activity that started it, without running the search itself. When the screen opens, the layout
 * and listeners are set up first, then the selectable search fields are fetched from the server
 * into two parallel lists that feed a spinner. The origin and destination dialogs write their
 * chosen ids into fields that the search button later reads. When search is pressed, every input
 * is turned into query parameters, the URL is placed in the result intent and the activity
 * finishes.
 */
package com.welrobex.mobile.goodsHistory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.component.DaoZhanAddressDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.ChildAdd;
import com.welrobex.mobile.utils.DateUtils;
import com.welrobex.mobile.utils.UITools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryMoreActivity extends AppCompatActivity {

    private Button moreBtn;
    private LinearLayout moreLin;
    /**
     * Tracks whether the extra criteria panel is expanded; each press of the more button flips it
     * and animates the panel to 240 or 0.
     */
    private boolean isMore = false;
    private TextView startDateEt;
    private TextView endDateEt;
    private Spinner ziduanEt;
    private ArrayAdapter<String> ziDuanAdapter;
    private EditText contentEt;
    private Spinner feeTypeSp;
    private Spinner feeBiJiaoSp;
    private EditText feeInputEt;
    private Spinner zhong_xie_sp;
    private TextView fazhanTv;
    private TextView daozhanTv;
    private CheckBox fazhanCb;
    private CheckBox daozhanCb;
    private DaoZhanAddressDialog daoZhanDialog;
    private DaoZhanAddressDialog faZhanDialog;
    private String daozhanFId;
    private String daozhanId;
    private String fazhanFId;
    private String fazhanId;
    /**
     * Read from the "iswx" intent extra, default false; it only selects which x value the search
     * URL carries.
     */
    private boolean isWx = false;
    /**
     * Display labels ("value") and their keys ("key") from the field list response, kept
     * index-aligned, so the spinner position of a label is also the index of its key.
     */
    private List<String> cxzdarray = new ArrayList<>();
    private List<String> cxzdIdArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_more_search);
        isWx = getIntent().getBooleanExtra("iswx",false);
        moreBtn = findViewById(R.id.more_btn);
        moreLin = findViewById(R.id.more_lin);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isMore){
                    isMore = false;
                    UITools.performAnimate(moreLin, 0, HistoryMoreActivity.this);
                }else{
                    isMore = true;
                    UITools.performAnimate(moreLin, 240, HistoryMoreActivity.this);
                }
            }
        });
        initView();
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shrq1 = startDateEt.getText().toString().trim();
                // A label that still contains 日期 is treated as no date picked, so an empty shrq1
                // or shrq2 is sent.
                if (shrq1.contains("日期")) {
                    shrq1 = "";
                }
                String shrq2 = endDateEt.getText().toString().trim();
                if (shrq2.contains("日期")) {
                    shrq2 = "";
                }
                // the field list may not be loaded yet
                int cxzdPosition = ziduanEt.getSelectedItemPosition();
                // Maps the selected label to the key at the same index; the bounds check also
                // covers position -1, which the spinner reports when it has no items.
                String cxzd = cxzdPosition >= 0 && cxzdPosition < cxzdIdArray.size() ? cxzdIdArray.get(cxzdPosition) : "";
                // The three spinner labels map to "=", ">=" and "<=", for example 小于等于 gives "<=".
                // The first item is 等于, so an untouched spinner yields "=" and the ">=" default
                // only remains if the label matches none of them.
                String compare = ">=";
                if (feeBiJiaoSp.getSelectedItem().equals("大于等于"))
                    compare = ">=";
                else if (feeBiJiaoSp.getSelectedItem().equals("等于"))
                    compare = "=";
                else if (feeBiJiaoSp.getSelectedItem().equals("小于等于"))
                    compare = "<=";
                String bhdz1 = fazhanCb.isChecked() ? "1" : "0";
                String bhdz2 = daozhanCb.isChecked() ? "1" : "0";
                // The dialog callbacks may store null ids; string concatenation would write "null"
                // into the URL, so nulls become empty strings first.
                if(daozhanFId == null)
                    daozhanFId = "";
                if(daozhanId == null)
                    daozhanId = "";
                if(fazhanFId == null)
                    fazhanFId = "";
                if(fazhanId == null)
                    fazhanId = "";
                // Position 0 (不限) sends an empty value; any later position is sent one lower, so
                // 不一致 gives "0" and 一致 gives "1".
                String zhongxies = zhong_xie_sp.getSelectedItemPosition() > 0 ? ((zhong_xie_sp.getSelectedItemPosition() - 1) + "") : "";
                String x = isWx ? "getwxkdls" : "shls";
                // Only the free-text content is passed through Uri.encode, so typed spaces, & or =
                // cannot split the query. The fee type label, the comparison operator and the fee
                // amount are inserted as they are.
                String url = UrlConfig.getRemoteIp(HistoryMoreActivity.this) + "/danji/android_get.asp?" +
                        UrlConfig.getUserBaseUrl(HistoryMoreActivity.this) +
                        "&shrq1=" + shrq1 +
                        "&shrq2=" + shrq2 +
                        "&cxzd=" + cxzd +
                        "&cxnr=" + Uri.encode(contentEt.getText().toString().trim()) +
                        "&x=" + x +
                        "&leixing=2" +
                        "&xuanze1=" + feeTypeSp.getSelectedItem() +
                        "&xuanze2=" + compare +
                        "&xuanze3=" + feeInputEt.getText().toString().trim() +
                        "&bhdz=" + bhdz1 +
                        "&shwdcs=" + fazhanFId +
                        "&shwd=" + fazhanId +
                        "&bhdz2=" + bhdz2 +
                        "&ddwdcs=" + daozhanFId +
                        "&ddwd=" + daozhanId +
                        "&zhongxie=" +zhongxies;

                Intent intent = new Intent();
                intent.putExtra("url", url);
                Log.d("myurl", url);
                // The caller gets the URL under the "url" extra with result code 21, then this
                // screen closes.
                setResult(21, intent);
                finish();
            }
        });
        // Runs after initView so the adapter bound to cxzdarray already exists when the
        // asynchronous response arrives.
        getChaXunTiaoJian();
    }

    /**
     * Asks the server for the searchable fields with x=cxtj and expects a JSON array of objects
     * that each have "key" and "value".
     */
    private void getChaXunTiaoJian() {
        String url = UrlConfig.getRemoteIp(HistoryMoreActivity.this) + "/danji/android_get.asp?" +
                UrlConfig.getUserBaseUrl(HistoryMoreActivity.this) +
                "&x=cxtj";
        Log.d("uy",url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    // Both lists are cleared before refilling so a repeated response does not add
                    // duplicates or shift keys out of line with labels.
                    cxzdarray.clear();
                    cxzdIdArray.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        cxzdarray.add(object.getString("value"));
                        cxzdIdArray.add(object.getString("key"));
                    }
                    // The adapter wraps cxzdarray itself, so changing the list in place and
                    // notifying is enough to refresh the spinner.
                    if (ziDuanAdapter != null) {
                        ziDuanAdapter.notifyDataSetChanged();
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

    private void initView() {
        faZhanDialog = new DaoZhanAddressDialog();
        // Marks this instance as the origin dialog. Both dialogs share a class, and the flag is
        // the only setting that differs between them.
        faZhanDialog.isFaZhan = true;
        daoZhanDialog = new DaoZhanAddressDialog();
        // The ids start empty so a search made without picking a station sends empty shwdcs, shwd,
        // ddwdcs and ddwd values.
        fazhanFId = "";
        fazhanId = "";
        daozhanFId = "";
        daozhanId = "";
        startDateEt = findViewById(R.id.start_date_et);
        endDateEt = findViewById(R.id.end_date_et);
        ziduanEt = findViewById(R.id.ziduan_search_et);
        contentEt = findViewById(R.id.content_search_et);

        zhong_xie_sp = findViewById(R.id.zhong_xie_sp);
        String[] zhong_xie_items = new String[]{"不限", "不一致", "一致"};
        ArrayAdapter<String> zhongxie_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, zhong_xie_items);
        zhong_xie_sp.setAdapter(zhongxie_adapter);

        fazhanTv = findViewById(R.id.fazhan_tv);
        daozhanTv = findViewById(R.id.daozhan_tv);
        fazhanCb = findViewById(R.id.fazhan_include_cb);
        daozhanCb = findViewById(R.id.daozhan_include_cb);
        faZhanDialog.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
            @Override
            public void onConfirm(String dataType, String item, String oldVal, String oldName, String fId, String id) {
                // With an item, the label reads "(dataType)item", for example "(A)B". With an
                // empty item, only dataType is shown.
                if(item.length() > 0)
                fazhanTv.setText(String.format("(%s)%s", dataType, item));
                else
                    fazhanTv.setText(dataType);
                // Kept for the search URL as shwdcs and shwd.
                fazhanFId = fId;
                fazhanId = id;
            }

            @Override
            public void onMultiSelect(List<ChildAdd> list) {

            }
        });
        daoZhanDialog.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
            @Override
            public void onConfirm(String dataType, String item, String oldVal, String oldName, String fId, String id) {
                if(item.length() > 0)
                    daozhanTv.setText("(" + dataType + ")" + item);
                else
                    daozhanTv.setText(dataType);
                // Kept for the search URL as ddwdcs and ddwd.
                daozhanFId = fId;
                daozhanId = id;
            }

            @Override
            public void onMultiSelect(List<ChildAdd> list) {

            }
        });
        fazhanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faZhanDialog.show(getSupportFragmentManager(), "AUTO_MODE");
            }
        });
        daozhanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daoZhanDialog.show(getSupportFragmentManager(), "AUTO_MODE");
            }
        });
        //手续费条件
        String[] fee_search_items = new String[]{"运费", "现付", "提付", "提付", "月结","代中扣", "保费", "代收款", "垫付款", "返签次数", "回库次数"};
        // The selected label text itself is sent as xuanze1; no separate key is kept for these
        // items.
        ArrayAdapter<String> fee_search_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, fee_search_items);
        feeTypeSp = findViewById(R.id.fee_type_sp);
        feeTypeSp.setAdapter(fee_search_adapter);
        String[] fee_bijiao_search_items = new String[]{"等于", "大于等于", "小于等于"};
        ArrayAdapter<String> fee_bijiao_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, fee_bijiao_search_items);
        feeBiJiaoSp = findViewById(R.id.fee_bijiao_sp);
        feeBiJiaoSp.setAdapter(fee_bijiao_adapter);
        feeInputEt = findViewById(R.id.fee_input_et);

        // Backed by the shared cxzdarray list, which is empty until getChaXunTiaoJian fills it.
        ziDuanAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, cxzdarray);
        ziduanEt.setAdapter(ziDuanAdapter);
        contentEt.setInputType(InputType.TYPE_CLASS_TEXT);

        startDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search handler later reads the date back from this same TextView.
                DateUtils.showDateDialog(HistoryMoreActivity.this, startDateEt);
            }
        });

        endDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateUtils.showDateDialog(HistoryMoreActivity.this, endDateEt);
            }
        });

        ziduanEt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
