/*
 * Shows the unloaded or not-yet-unloaded goods lines of one route, chosen by the isYiXie extra,
 * page by page from the server. onCreate reads the id, name, type and isYiXie extras, builds the
 * adapter over dataList and loads page one. getData appends each page's shujustrx rows and records
 * the next-page URL and whether more pages exist. Load-more follows that URL only while no request
 * is in flight and the last page has not been reached. Tapping a row fetches the scanned and
 * unscanned entries for its tydid and shows both lists in a dialog that can open the order screen.
 */
package com.welrobex.mobile.scan;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.welrobex.mobile.LaunchGoods.LaunchOrderActivity;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线路卸车明细
 */
public class XianLuXieCheActivity extends AppCompatActivity{

    private static final int TYPE_WEI_XIE = 0;
    private static final int TYPE_YI_XIE = 1;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.list_rv)
    RecyclerView listRv;
    @InjectView(R.id.all_info_tv)
    TextView allInfoTv;
    @InjectView(R.id.sce_text_tv)
    TextView sceTextTv;


    private XianLuXieCheListAdapter adapter;
    private List<XianluXieCheBean> dataList = new ArrayList<>();

    /**
     * Holds the route id from the "id" extra; both list requests send it as zcxlid.
     */
    private String wangDianId = "0";
    private String wangDianName = "";


    private int xieCheType = 1;

    /**
     * Next-page URL from the last reply's fenyestrx.xiaye; load-more ignores it while it is 10
     * characters or shorter, so the initial empty value never triggers a request.
     */
    private String lastPageUrl = "";


    private boolean isYiXie = true;
    /**
     * Replaced in onCreate by the "type" extra and sent as leixing in the scan-detail request.
     */
    private String orderType ="中卸";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xian_lu_xie_che);
        // Created before anything can call showLoad, which does nothing while the dialog is null.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        ButterKnife.inject(this);
        wangDianId = getIntent().getStringExtra("id");
        wangDianName = getIntent().getStringExtra("name");
        orderType = getIntent().getStringExtra("type");
        isYiXie = getIntent().getBooleanExtra("isYiXie", true);
        toolbar.setTitle(isYiXie ? "已卸" : "未卸");
        sceTextTv.setText(wangDianName);
        setSupportActionBar(toolbar);
        // The adapter must exist before getData, which calls it synchronously to clear the list
        // and set the load status.
        adapter = new XianLuXieCheListAdapter(this, dataList,isYiXie);
        listRv.setLayoutManager(new LinearLayoutManager(this));
        listRv.setAdapter(adapter);
        String url = UrlConfig.getAllUrl(this) + "&x=getdzyxmxbyid&zcxlid=" + wangDianId;
        // isYiXie picks the endpoint: getdzyxmxbyid for unloaded lines, getdzwxmxbyid for lines
        // not yet unloaded.
        getData(true, isYiXie ? url : UrlConfig.getAllUrl(this) + "&x=getdzwxmxbyid&zcxlid=" + wangDianId);
        adapter.setOnLoadMoreListener(new XianLuXieCheListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // All three checks must pass: no request in flight, last page not yet reached, and
                // a usable next-page URL.
                if (canLoad) {
                    if (isLastPage == false) {
                        if (lastPageUrl.length() > 10) {
                            getData(false, lastPageUrl);
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new XianLuXieCheListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getWeiZhuangData(dataList.get(position).getTydid());
            }
        });
    }

    // 扫描明细
    private void getWeiZhuangData(final String id) {
        showLoad("加载中...");
        // leixing carries the 中卸/到卸 text passed in by the caller; on error only the progress
        // dialog is closed, with no message.
        String url = UrlConfig.getAllUrl(this) + "&x=getsmmxbytydid&tydid=" + id+"&leixing="+orderType;
        Log.d("url", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dissLoad();
            }

            @Override
            public void onResponse(String response) {
                dissLoad();
                showScanGoodsNumDialog(response,id);
            }
        });
    }

    private void showScanGoodsNumDialog(String data, final String yudanId) {
        try {
            JSONObject json = new JSONObject(data);
            // Only jieguo 1 is handled; any other value returns without a message.
            if (json.getInt("jieguo") == 1) {
                JSONArray yisaoArray = json.getJSONArray("yisao");
                JSONArray weisaoArray = json.getJSONArray("weisao");
                // When both arrays are empty the dialog is skipped and a short toast reports that
                // nothing was found.
                if (yisaoArray.length() > 0 || weisaoArray.length() > 0) {
                    List<String> yizhuangList = new ArrayList<>();
                    List<String> weizhaungList = new ArrayList<>();
                    yizhuangList.clear();
                    for (int i = 0; i < yisaoArray.length(); i++) {
                        yizhuangList.add(yisaoArray.getString(i));
                    }
                    weizhaungList.clear();
                    for (int i = 0; i < weisaoArray.length(); i++) {
                        weizhaungList.add(weisaoArray.getString(i));
                    }
                    Log.d("data", data);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("到卸明细");
                    View v = LayoutInflater.from(this).inflate(R.layout.saced_goods_num_layout, null);
                    builder.setView(v);
                    TextView title_yizhuang_tv = (TextView) v.findViewById(R.id.title_yizhuang_tv);
                    // Titles carry the array sizes, e.g. 2 scanned and 3 unscanned entries give
                    // 已扫(2) and 未扫(3).
                    title_yizhuang_tv.setText("已扫(" + yisaoArray.length() + ")");
                    TextView title_weizhuang_tv = (TextView) v.findViewById(R.id.title_weizhuang_tv);
                    title_weizhuang_tv.setText("未扫(" + weisaoArray.length() + ")");
                    ListView yizhuang_tv = (ListView) v.findViewById(R.id.yizhuang_tv);
                    yizhuang_tv.setAdapter(new ArrayAdapter<String>(this, R.layout.my_list_item, yizhuangList));
                    ListView weizhuang_tv = (ListView) v.findViewById(R.id.weizhuang_tv);
                    weizhuang_tv.setAdapter(new ArrayAdapter<String>(this, R.layout.my_list_item, weizhaungList));

                    builder.setNegativeButton("确定", null);
                    // Opens LaunchOrderActivity for the same order id that was queried.
                    builder.setPositiveButton("查看运单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(XianLuXieCheActivity.this, LaunchOrderActivity.class);
                            intent.putExtra("id", yudanId);
                            startActivity(intent);
                        }
                    });
                    builder.show();
                } else {
                    CustomToast.showToast(this, "未查到信息", Toast.LENGTH_SHORT);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set once fenyestrx shows the current page at or past the total, or cannot be read; only a
     * first-page load resets it.
     */
    private boolean isLastPage = false;
    /**
     * False while a list request is in flight, so load-more cannot start a second one; both
     * callbacks set it back to true.
     */
    private boolean canLoad = true;

    /**
     * isFirst clears the list and the last-page flag before requesting, so a first page replaces
     * everything while later pages append; load status 0 is set before the request, then 3 on
     * failure, 4 after the last page and 1 otherwise.
     */
    private void getData(final boolean isFirst, final String url) {
        canLoad = false;
        if (isFirst) {
            dataList.clear();
            adapter.notifyDataSetChanged();
            isLastPage = false;
        }
        adapter.setLoadStatus(0);
        Log.d("url", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                canLoad = true;
                adapter.setLoadStatus(3);
            }

            @Override
            public void onResponse(String response) {
                // Reset first, so even a malformed reply leaves load-more able to run again.
                canLoad = true;
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray array = json.getJSONArray("shujustrx");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        XianluXieCheBean bean = new Gson().fromJson(object.toString(), XianluXieCheBean.class);
                        dataList.add(bean);
                    }

                    adapter.notifyDataSetChanged();

                    // 解析翻页数据
                    try {
                        JSONObject objectFanye = json.getJSONObject("fenyestrx");
                        int dijiYe = objectFanye.getInt("dijiye");
                        int gongjiYe = objectFanye.getInt("gongjiye");
                        // Example: dijiye 3 with gongjiye 3 marks the last page; dijiye 2 of 3
                        // does not.
                        if (dijiYe >= gongjiYe) {
                            isLastPage = true;
                        }
                        lastPageUrl = objectFanye.getString("xiaye");
                    } catch (Exception e) {
                        // A missing fenyestrx or paging key counts as the last page, which stops
                        // further load-more.
                        isLastPage = true;
                        e.printStackTrace();
                    }
                    // 解析统计数据
                    JSONObject dateTotal = json.optJSONObject("sumstr");
                    if (isLastPage) {
                        adapter.setLoadStatus(4);
                    } else {
                        adapter.setLoadStatus(1);
                    }
                    // An empty first page shows a toast and closes the screen.
                    if (isFirst) {
                        if (dataList.size() <= 0) {
                            CustomToast.showToast("未查到数据");
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    // Reached when the reply is not JSON or lacks shujustrx; rows already appended
                    // before the failure stay in the list.
                    e.printStackTrace();
                    adapter.setLoadStatus(3);
                }
            }
        });
    }


    private ProgressDialog progressDialog;

    /**
     * Does nothing until onCreate has created the dialog.
     */
    private void showLoad(String msg) {
        if (progressDialog != null) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    private void dissLoad() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
