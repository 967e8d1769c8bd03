/*
 * Lists contacts fetched from a server in pages and lets the user dial one. onCreate sends the
 * first query, filtered by the wangdian extra when an intent is present. getContent shows a
 * progress dialog and sends a string request tagged 81. responseSuccess rebuilds the shared data
 * list, which the adapter displays, from the shujustrx array, and it keeps four page URLs from
 * fenyestrx that the paging buttons request later. A search sends a new query with the spinner's
 * label as the field and the typed text as the value, and tapping a row offers the contact's
 * non-empty numbers to the phone dialer.
 */
package com.welrobex.mobile.setting;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welrobex.mobile.R;
import com.welrobex.mobile.adpter.ContactsListAdapter;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.AddressListBean;
import com.welrobex.mobile.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsListActivity extends NetActivity {
    private ProgressDialog progressDialog;
    @InjectView(R.id.type_sp)
    Spinner typeSp;
    @InjectView(R.id.input_et)
    EditText inputEt;
    @InjectView(R.id.main_list_rv)
    RecyclerView mainListRv;
    private ContactsListAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place. Assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<AddressListBean> data = new ArrayList<>();
    /**
     * Every request here is sent with this tag, and responseSuccess ignores results that carry any
     * other tag.
     */
    private final static int getListKey = 81;
    /**
     * Page URLs from the last parsed fenyestrx object, which the paging buttons request as they
     * are. They are null until a response with rows has been parsed.
     */
    private String shouYeUrl;
    private String shangYeUrl;
    private String moYeUrl;
    private String xiaYeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        // iRequest must be set before initData, because initData sends the first request through
        // it.
        iRequest = getRequest();
        // Views are injected before initView, which configures typeSp and mainListRv.
        ButterKnife.inject(this);
        initData();
        initView();
    }

    /**
     * 数据
     */
    private void initData() {
        if (getIntent() != null) {
            String wangDian = getIntent().getStringExtra("wangdian");
            // With an intent, the query filters the field 网点名称 by the wangdian extra.
            String url1 = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=tongxun&cxzd=网点名称&cxnr=" + wangDian;
            getContent(url1);
        } else {
            String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=tongxun";
            getContent(url);
        }
    }

    /**
     * The dialog is dismissed in responseError, or in responseSuccess when the tag is 81.
     */
    private void getContent(String url) {
        progressDialog.show();
        iRequest.getStringRequest(url, getListKey);
    }

    @Override
    public void responseError(int how) {
        progressDialog.dismiss();

    }

    @Override
    public void responseSuccess(String result, int how) {
        if (how == getListKey) {
            progressDialog.dismiss();
            // A body that lacks the text shujustrx is ignored, and the rows and page URLs stay as
            // they were.
            if (result.contains("shujustrx")) {
                try {
                    JSONObject resultObject = new JSONObject(result);
                    JSONArray shuJu = resultObject.getJSONArray("shujustrx");
                    int length = shuJu.length();
                    // An empty array only shows a toast, and the previous rows and page URLs stay.
                    if (length > 0) {
                        // Cleared only once rows are known to exist. If a field is missing,
                        // getString throws part way through the loop. data may then hold some rows,
                        // which the catch block passes on to the adapter.
                        data.clear();
                        for (int x = 0; x < shuJu.length(); x++) {
                            JSONObject jsonObject = shuJu.getJSONObject(x);
                            AddressListBean bean = new AddressListBean();
                            bean.setId(jsonObject.getString("id"));
                            bean.setName(jsonObject.getString("xingming"));
                            bean.setWangDianName(jsonObject.getString("wangdian"));
                            bean.setPhoneNum(jsonObject.getString("shouji"));
                            bean.setZj(jsonObject.getString("zuoji"));
                            data.add(bean);
                        }
                        // Page URLs are read after the rows. If fenyestrx is missing, the rows are
                        // already replaced but the old URLs remain.
                        JSONObject shuJu1 = resultObject.getJSONObject("fenyestrx");
                        shouYeUrl = shuJu1.getString("shouye");
                        shangYeUrl = shuJu1.getString("shangye");
                        xiaYeUrl = shuJu1.getString("xiaye");
                        moYeUrl = shuJu1.getString("moye");
                        adapter.notifyDataSetChanged();
                    } else {
                        CustomToast.showToast(this, "未查到数据", Toast.LENGTH_SHORT);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        adapter = new ContactsListAdapter(this, data);
        // These labels double as the cxzd field name in a search. For example, choosing 姓名 and
        // typing 138 requests ...&cxzd=姓名&cxnr=138.
        String[] strings = {"网点名称", "姓名", "手机", "固定电话"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, strings);
        typeSp.setAdapter(arrayAdapter);
        mainListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mainListRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContactsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes data, which is the same list the adapter shows.
                String phoneNum = data.get(position).getPhoneNum();
                String zj = data.get(position).getZj();
                showDialog(phoneNum, zj);
            }
        });
    }

    private void showDialog(String phoneNum, String zj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("拨打电话");
        List<String> strings = new ArrayList<String>();
        // The mobile number comes first when both numbers exist, so which 0 dials it. With both
        // empty, the dialog shows a title and no items.
        if (phoneNum.length() > 0 && zj.length() > 0) {
            strings.add(phoneNum);
            strings.add(zj);
        } else if (phoneNum.length() > 0) {
            strings.add(phoneNum);
        } else if (zj.length() > 0) {
            strings.add(zj);
        }
        final String[] arr = new String[strings.size()];
        for (int x = 0; x < strings.size(); x++) {
            arr[x] = strings.get(x);
        }
        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + arr[which]));
                startActivity(intent);
            }
        });
        builder.show();
    }

    @OnClick(R.id.search_btn)
    public void onClick() {
        // Whitespace-only input counts as empty and sends no request.
        if (inputEt.getText().toString().trim().length() > 0) {
            String url1 = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=tongxun&cxzd=" + typeSp.getSelectedItem() + "&cxnr=" + Uri.encode(inputEt.getText().toString().trim());
            getContent(url1);
        } else {
            CustomToast.showToast(this, "请先输入内容", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Each paging button requests the URL stored from the last parsed response.
     */
    @OnClick({R.id.up_page, R.id.first_page, R.id.last_page, R.id.down_page})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_page://首页
                getContent(shouYeUrl);
                break;
            case R.id.up_page://上一页
                getContent(shangYeUrl);
                break;
            case R.id.last_page://末页
                getContent(moYeUrl);
                break;
            case R.id.down_page://下一页
                getContent(xiaYeUrl);
                break;
            default:
                break;
        }
    }
}
