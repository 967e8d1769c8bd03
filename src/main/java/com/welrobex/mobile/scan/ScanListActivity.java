/*
 * Shows the detail list for one scan type by hosting a ChaDanQianShouFragment, and for two of the
 * types fetches extra title text from the server. onCreate reads four string extras, turns the
 * type label into a fragment mode and adds the fragment to scan_list. For 中卸 and 到卸 it then calls
 * getSmmxInfo, whose callback rewrites the title view that onCreate set first.
 */
package com.welrobex.mobile.scan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.setting.ChaDanQianShouFragment;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanListActivity extends AppCompatActivity {

    private TextView textView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_list);
        textView = (TextView) findViewById(R.id.title_tv);

        String type = "";
        // An extra that is missing or null becomes "", so type, barcode, bianhao and checiId are
        // never null below.
        if (getIntent() != null && getIntent().hasExtra("type")
                && getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }

        String barcode = "";
        if (getIntent() != null && getIntent().hasExtra("barcode")
                && getIntent().getStringExtra("barcode") != null) {
            barcode = getIntent().getStringExtra("barcode");
        }

        String bianhao = "";
        if (getIntent() != null && getIntent().hasExtra("bianhao")
                && getIntent().getStringExtra("bianhao") != null) {
            bianhao = getIntent().getStringExtra("bianhao");
        }


        String checiId = "";
        if (getIntent() != null && getIntent().hasExtra("checiId")
                && getIntent().getStringExtra("checiId") != null) {
            checiId = getIntent().getStringExtra("checiId");
        }

        // An empty type still sets the title, giving just "明细".
        textView.setText(type + "明细");

        if (type.length() > 0) {
            int typeIndex = -1;
            // Labels map first to an index 0 to 4 and then to a fragment constant. For example,
            // "中装" gives index 2 and then SCAN_ZHONG_ZHUANG, while any other label keeps the index
            // at -1, matches no case in the second switch and leaves newType at -1.
            switch (type) {
                case "发装":
                    typeIndex = 0;
                    break;
                case "中卸":
                    typeIndex = 1;
                    break;
                case "中装":
                    typeIndex = 2;
                    break;
                case "到卸":
                    typeIndex = 3;
                    break;
                case "派件":
                    typeIndex = 4;
                    break;
            }

            int newType = -1;
            switch (typeIndex) {
                case 0:
                    newType = ChaDanQianShouFragment.SCAN_FA_ZHUANG;
                    break;
                case 1:
                    newType = ChaDanQianShouFragment.SCAN_ZHONG_XIE;
                    break;
                case 2:
                    newType = ChaDanQianShouFragment.SCAN_ZHONG_ZHUANG;
                    break;
                case 3:
                    newType = ChaDanQianShouFragment.SCAN_DAO_XIE;
                    break;
                case 4:
                    newType = ChaDanQianShouFragment.ALL_PAI_JIAN_CHE_CI;
                    break;
            }
            // Only a positive constant adds a fragment, so an unmatched label shows the title with
            // no list below it.
            if (newType > 0) {
                // 派件 lists the delivery trip's waybills: that key reads the trip from the tag, and
                // is no pickup list, so it gets no checiId.
                boolean paiJian = newType == ChaDanQianShouFragment.ALL_PAI_JIAN_CHE_CI;
                // add puts the fragment into the scan_list container without removing anything
                // already there.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.scan_list, ChaDanQianShouFragment.newInstance(newType, barcode, bianhao, paiJian ? "" : checiId), paiJian ? checiId : type)
                        .commit();
            }
        }
        // This check stands apart from the fragment branch, so the title request for these two
        // labels does not depend on newType.
        if (type.equals("中卸") || type.equals("到卸")) {
            getSmmxInfo(barcode, type);
        }
    }

    private void getSmmxInfo(final String barCode, final String type) {

        // The call is asynchronous, so onCreate returns before any title change; a failed request
        // is ignored and the title stays as onCreate set it.
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(ScanListActivity.this) + "&x=getsmmx&barcodestr=" + URLEncoder.encode(barCode) + "&leixing=" + type, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only jieguo "1" with a non-empty chehao changes the title: chehao "A123"
                    // with type 中卸 gives "A123 中卸明细". A missing key throws JSONException, which is
                    // printed and leaves the title alone.
                    if (jsonObject.getString("jieguo").equals("1")) {
                        String chehao = jsonObject.getString("chehao");
                        if (chehao != null && chehao.length() > 0) {
                            textView.setText(chehao + " " + type + "明细");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
