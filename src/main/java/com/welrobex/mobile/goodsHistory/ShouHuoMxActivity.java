/*
 * Shows a list of receipt summary rows and, for a tapped row, a paged detail dialog, all loaded as
 * JSON over HTTP. onCreate binds the views, sets up the filter spinner and the summary
 * RecyclerView, then fetches the unfiltered summary; each spinner selection fetches it again with
 * the chosen filter. Tapping a summary row calls getMxData with that row's zdrid, which fetches
 * the first detail page and hands it to showMxDialog; scrolling that dialog's list to its end
 * calls getItemMxData with the next-page URL. The two detail loaders share lastUrl, isLoad,
 * itemDataList and itemAdapter. getData and getMxData show the shared ProgressDialog, and every
 * callback hides it.
 */
package com.welrobex.mobile.goodsHistory;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.welrobex.mobile.BaseView.CommonAdapter;
import com.welrobex.mobile.BaseView.MultiItemTypeAdapter;
import com.welrobex.mobile.BaseView.base.ViewHolder;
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

public class ShouHuoMxActivity extends AppCompatActivity {
    @InjectView(R.id.list_rv)
    RecyclerView listRv;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.zhong_xie_sp)
    Spinner zhongXieSp;

    /**
     * Backing list of the summary adapter. Each getData response clears it and refills it in
     * place, so the adapter keeps the same list instance.
     */
    private List<ShouHuoMxBean> dataList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Adapter of the detail dialog. It is replaced each time showMxDialog runs, and getItemMxData
     * notifies whichever one is current, or none while it is still null.
     */
    private CommonAdapter itemAdapter;
    private ProgressDialog progressDialog;
    /**
     * True while a next-page request from getItemMxData is in flight, so the scroll listener does
     * not start a second one.
     */
    private boolean isLoad = false;
    /**
     * URL of the next detail page, taken from the server's xiaye field. It is empty when the
     * current page is the last one, and that stops further paging.
     */
    private String lastUrl = "";
    /**
     * Rows of the open detail dialog. showMxDialog replaces them with the first page, and
     * getItemMxData appends later pages.
     */
    private List<MyMxBean> itemDataList = new ArrayList<>();
    /**
     * Layout manager of the current detail list, read by the scroll listener to find the last
     * visible row.
     */
    private LinearLayoutManager itemlinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_huo_mx);
        ButterKnife.inject(this);
        toolbar.setTitle("收货明细");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        setSupportActionBar(toolbar);
        initView();
        // initRecycler must run before getData, because the response callback calls
        // adapter.notifyDataSetChanged.
        initRecycler();
        getData("");
    }

    private void show() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Checks isShowing so a callback can call this even when the dialog is not showing, as
     * getItemMxData's callbacks do.
     */
    private void diss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * Maps the spinner selection to the zhongxie query value. Position 1 gives "1" and position 2
     * gives "0"; position 0 or a missing spinner gives an empty string, which means no filter.
     */
    private String getZXstr(){
        if(zhongXieSp!=null && zhongXieSp.getSelectedItemPosition()>0){
            if(zhongXieSp.getSelectedItemPosition()==1){
                return "1";
            }else if(zhongXieSp.getSelectedItemPosition()==2){
                return "0";
            }
        }
        return "";
    }

    private void initView(){
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, R.layout.my_spinner_item_light,new String[]{"不限","一致","不一致"});
        zhongXieSp.setAdapter(typeAdapter);
        zhongXieSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reloads the summary on every selection, including a selection that leaves the
                // filter empty.
                getData(getZXstr());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * An empty zxstr adds no zhongxie parameter. For example, "1" appends "&zhongxie=1" after
     * "&x=getywymrhz" on the base URL from UrlConfig.
     */
    private void getData(String zxstr) {
        String zx="";
        if(zxstr.length()>0){
            zx = "&zhongxie="+zxstr;
        }
        show();
        String url = UrlConfig.getAllUrl(this) +
                "&x=getywymrhz" +zx;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                // When the request fails, the rows loaded before stay on screen.
                diss();
            }

            @Override
            public void onResponse(String response) {
                diss();
                // The list is emptied before parsing, so a response that fails to parse leaves the
                // summary empty rather than stale.
                dataList.clear();
                adapter.notifyDataSetChanged();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Each object of the shujustrx array becomes one ShouHuoMxBean via Gson. A
                    // missing array throws a JSONException, which is only logged.
                    JSONArray array = jsonObject.getJSONArray("shujustrx");
                    for (int i = 0; i < array.length(); i++) {
                        ShouHuoMxBean bean = new Gson().fromJson(array.getJSONObject(i).toString(), ShouHuoMxBean.class);
                        dataList.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initRecycler() {
        listRv.setLayoutManager(new LinearLayoutManager(ShouHuoMxActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new CommonAdapter<ShouHuoMxBean>(ShouHuoMxActivity.this, R.layout.item_shou_huo_mx, dataList) {

            @Override
            protected void convert(ViewHolder holder, ShouHuoMxBean bean, int position) {
                TextView titleTv = (TextView) holder.getConvertView().findViewById(R.id.title_tv);
                TextView contentTv = (TextView) holder.getConvertView().findViewById(R.id.content_tv);
                titleTv.setText("发站:" + bean.getFazhan() + "  制单人:" + bean.getZhidanren());
                contentTv.setText("票数:" + bean.getPiaoshu() + " 件数:" + bean.getJianshu() + " 中卸:" + bean.getZhongxiejianshu() +
                                    " 现付:" + bean.getXianfu()+" 垫付:"+bean.getDianfu());
            }
        };
        listRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Uses the tapped row's zdrid. getMxData reads the spinner's current filter again
                // on its own.
                getMxData(dataList.get(position).getZdrid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Fetches the first detail page for one zdrid with the same zhongxie filter as the summary,
     * and records the next-page URL before the dialog opens.
     */
    private void getMxData(String zdrid) {
        String zx="";
        if(getZXstr().length()>0){
            zx = "&zhongxie="+getZXstr();
        }
        show();
        String url = UrlConfig.getAllUrl(ShouHuoMxActivity.this) +
                "&x=getywymrmx"+zx+"&zdrid=" + zdrid;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                diss();
            }

            @Override
            public void onResponse(String response) {
                diss();
                List<MyMxBean> list = new ArrayList<MyMxBean>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject pageJson = jsonObject.getJSONObject("fenyestrx");
                    String diye = pageJson.getString("dijiye");
                    String gongye = pageJson.getString("gongjiye");
                    // When the current page number equals the page count, there is nothing more to
                    // load, so lastUrl is cleared; otherwise it holds the xiaye URL for the scroll
                    // listener. For example, dijiye "1" with gongjiye "3" keeps paging, while "3"
                    // with "3" stops.
                    if(diye.equals(gongye)){
                        lastUrl = "";
                    }else{
                        lastUrl = pageJson.getString("xiaye");
                    }
                    JSONArray array = jsonObject.getJSONArray("shujustrx");
                    // An empty first page shows a toast instead of an empty dialog.
                    if(array.length()>0){
                        for (int i = 0; i < array.length(); i++) {
                            MyMxBean bean = new Gson().fromJson(array.getJSONObject(i).toString(), MyMxBean.class);
                            list.add(bean);
                        }
                        showMxDialog(list);
                    }else{
                        CustomToast.showToast("未查到数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomToast.showToast("数据异常");
                }
            }
        });
    }
    /**
     * Loads one more detail page from a URL the server supplied and appends it to itemDataList.
     * isLoad is set before the request and cleared in both callbacks, so only one page loads at a
     * time.
     */
    private void getItemMxData(String url) {
        isLoad = true;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                isLoad = false;
                diss();
            }

            @Override
            public void onResponse(String response) {
                isLoad = false;
                diss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject pageJson = jsonObject.getJSONObject("fenyestrx");
                    String diye = pageJson.getString("dijiye");
                    String gongye = pageJson.getString("gongjiye");
                    // Same page test as in getMxData. Clearing lastUrl here stops the scroll
                    // listener after the last page.
                    if(diye.equals(gongye)){
                        lastUrl = "";
                    }else{
                        lastUrl = pageJson.getString("xiaye");
                    }
                    JSONArray array = jsonObject.getJSONArray("shujustrx");
                    if(array.length()>0){
                        for (int i = 0; i < array.length(); i++) {
                            MyMxBean bean = new Gson().fromJson(array.getJSONObject(i).toString(), MyMxBean.class);
                            itemDataList.add(bean);
                        }
                        // Appended rows reach the screen only through the current dialog's
                        // adapter.
                        if(itemAdapter!=null)
                        itemAdapter.notifyDataSetChanged();
                    }else{
                        CustomToast.showToast("未查到数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomToast.showToast("数据异常");
                }
            }
        });
    }

    /**
     * Copies the first page into the shared itemDataList, builds a new RecyclerView and adapter
     * for it, and shows them in an AlertDialog. Each call replaces itemAdapter and
     * itemlinearLayoutManager, so paging updates the dialog opened most recently.
     */
    private void showMxDialog(List<MyMxBean> list) {
        itemDataList.clear();
        itemDataList.addAll(list);
        RecyclerView recyclerView = new RecyclerView(ShouHuoMxActivity.this);
        itemlinearLayoutManager = new LinearLayoutManager(ShouHuoMxActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(itemlinearLayoutManager);
        itemAdapter = new CommonAdapter<MyMxBean>(ShouHuoMxActivity.this,R.layout.item_shou_huo_mx,itemDataList) {
            @Override
            protected void convert(ViewHolder holder, MyMxBean bean, int position) {
                TextView titleTv = (TextView) holder.getConvertView().findViewById(R.id.title_tv);
                TextView contentTv = (TextView) holder.getConvertView().findViewById(R.id.content_tv);
                titleTv.setText("货号:" + bean.getHuohao() + " 货名:" + bean.getHuoming());
                contentTv.setText("件数:" + bean.getJianshu() + " 中卸:" + bean.getZhongxie() + " 到站:" + bean.getDaozhan());
            }
        };
        itemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ShouHuoMxActivity.this,LaunchOrderActivity.class);
                // Opens LaunchOrderActivity for the tapped detail row and passes its tydid as the
                // "id" extra.
                intent.putExtra("id",itemDataList.get(position).getTydid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(itemAdapter);
        // Load the next page when the detail list is scrolled near its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = itemlinearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = itemlinearLayoutManager.getItemCount();
                // Reduces to lastVisibleItem >= totalItemCount - 1, which means the last row is
                // visible. With 20 rows and row 19 visible, 18 >= 18 holds.
                if (lastVisibleItem - 1 >= totalItemCount - 2) {
                    // Only downward scrolls trigger paging, and only when a next page exists and
                    // no load is running.
                    if (dy > 0) {
                        if (lastUrl.length() > 0 && !isLoad) {
                            getItemMxData(lastUrl);
                        }
                    }
                }
            }
        });
        String[] items;
        items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            MyMxBean bean = list.get(i);
            items[i] = "货号:" + bean.getHuohao() + " 货名:" + bean.getHuoming() + "\n件数:" + bean.getJianshu() + " 中卸:" + bean.getZhongxie() + " 到站:" + bean.getDaozhan();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("明细");
        builder.setView(recyclerView);
        builder.show();
    }
}
