/*
 * Screen that looks up one waybill's scanned and unscanned labels for a chosen scan type. The
 * search button reads the waybill number and spinner text, builds a getsmmxbytydid request and
 * sends it through OkHttpManager. The reply goes to showScanInfo, which refills two shared string
 * lists and refreshes the adapters and title counts built on them. The lists are cleared and
 * refilled in place, never replaced.
 */
package com.welrobex.mobile.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.utils.CustomToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描查询: the scanned and unscanned labels of one waybill for a scan type, asked with the same
 * getsmmxbytydid request as the scan lists' detail dialog.
 */
public class ScanInfoActivity extends AppCompatActivity {

    private Spinner typeSp;
    private EditText codeEt;
    private TextView yisaoTitleTv;
    private TextView weisaoTitleTv;
    /**
     * These lists are the backing data of the two adapters, so they must be changed in place;
     * assigning a new list would leave the adapters showing the old one.
     */
    private List<String> yisaoArr = new ArrayList<>();
    private List<String> weisaoArr = new ArrayList<>();
    private ArrayAdapter<String> yisaoAdapter;
    private ArrayAdapter<String> weisaoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_info);
        Toolbar mytoolbar = (Toolbar) findViewById(R.id.mytoolbar);
        mytoolbar.setTitle("扫描查询");
        setSupportActionBar(mytoolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        typeSp = (Spinner) findViewById(R.id.scan_type_sp);
        codeEt = (EditText) findViewById(R.id.scan_code_et);
        yisaoTitleTv = (TextView) findViewById(R.id.yisao_title_tv);
        weisaoTitleTv = (TextView) findViewById(R.id.weisao_title_tv);
        // The spinner text is sent as leixing, as ChaDanQianShouFragment sends its orderType.
        typeSp.setAdapter(new ArrayAdapter<String>(this, R.layout.my_spinner_item, new String[]{"发装", "中卸", "中装", "到卸"}));
        yisaoAdapter = new ArrayAdapter<String>(this, R.layout.my_list_item, yisaoArr);
        weisaoAdapter = new ArrayAdapter<String>(this, R.layout.my_list_item, weisaoArr);
        ((ListView) findViewById(R.id.yisao_lv)).setAdapter(yisaoAdapter);
        ((ListView) findViewById(R.id.weisao_lv)).setAdapter(weisaoAdapter);
        findViewById(R.id.scan_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScanInfo();
            }
        });
    }

    private void getScanInfo() {
        // Surrounding spaces are trimmed, so input made only of spaces counts as empty and is
        // stopped before any request.
        String code = codeEt.getText().toString().trim();
        if (code.length() < 1) {
            CustomToast.showToast(this, "请输入运单号", Toast.LENGTH_SHORT);
            return;
        }
        // The waybill number is URL-encoded so characters such as spaces or & cannot split the
        // query; the spinner text is appended as it stands.
        String url = UrlConfig.getAllUrl(this) + "&x=getsmmxbytydid&tydid=" + URLEncoder.encode(code) + "&leixing=" + typeSp.getSelectedItem().toString();
        // A network failure only shows a message and leaves the lists and titles as they were; a
        // reply of any content goes to showScanInfo.
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                CustomToast.showToast(ScanInfoActivity.this, "网络出错", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response) {
                showScanInfo(response);
            }
        });
    }

    /**
     * Reads jieguo, yisao[] and weisao[]; the lists are emptied first so an old answer never stays.
     */
    private void showScanInfo(String result) {
        yisaoArr.clear();
        weisaoArr.clear();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only jieguo equal to 1 fills the lists. Both arrays are fetched before either loop,
            // so a missing weisao key throws before anything is added and both lists stay empty.
            if (jsonObject.getInt("jieguo") == 1) {
                JSONArray yisaoJsonArray = jsonObject.getJSONArray("yisao");
                JSONArray weisaoJsonArray = jsonObject.getJSONArray("weisao");
                for (int i = 0; i < yisaoJsonArray.length(); i++) {
                    yisaoArr.add(yisaoJsonArray.getString(i));
                }
                for (int i = 0; i < weisaoJsonArray.length(); i++) {
                    weisaoArr.add(weisaoJsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, and the code below still runs with whatever the
            // lists hold.
            e.printStackTrace();
        }
        // The titles are reset on every reply. For example, yisao ["A","B"] and an empty weisao
        // give 已扫(2) and 未扫(0).
        yisaoTitleTv.setText("已扫(" + yisaoArr.size() + ")");
        weisaoTitleTv.setText("未扫(" + weisaoArr.size() + ")");
        // The adapters wrap the same lists, so they must be told of the change before the list
        // views redraw.
        yisaoAdapter.notifyDataSetChanged();
        weisaoAdapter.notifyDataSetChanged();
        // This message also covers a reply with jieguo other than 1 and an unreadable reply, since
        // both leave the two lists empty.
        if (yisaoArr.isEmpty() && weisaoArr.isEmpty()) {
            CustomToast.showToast(this, "未查到信息", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen; other menu items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
