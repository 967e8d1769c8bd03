/*
 * Shows a paged list of CheCiBean records from the server, in a mode set by the "type" extra: when
 * isZhuangChe is true ("发装" or "中装") a tapped record is returned to the caller with result code
 * 33, otherwise the list is only viewed. getData loads the first page and stores the next-page URL
 * in lastUrl, which getLastData follows whenever the adapter asks for more. The adapter's id
 * callback opens a route dialog through getXianLuInfo or getXianLuXieInfo, and that dialog leads
 * on to detail lists, arrival confirmation or XianLuXieCheActivity. A hardware scan, active
 * between onResume and onPause, looks up one record by its code and returns it the same way a tap
 * does. Every request shares one progressDialog, opened by showLoad and closed by dissLoad.
 */
package com.welrobex.mobile.scan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.welrobex.mobile.LaunchGoods.LaunchOrderActivity;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.adpter.CheCiListAdapter;
import com.welrobex.mobile.base.BaseActivity;
import com.welrobex.mobile.base.Fenyestrx;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.BaseBean;
import com.welrobex.mobile.json.GsonUtils;
import com.welrobex.mobile.pagebean.BaseResponseBean;
import com.welrobex.mobile.printUtils.HanYinPrinterUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.ScanDeviceUtil;
import com.welrobex.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 车次
 */
public class CheCiActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.inject in onCreate; these fields cannot be private because the
     * injector in this package assigns them directly.
     */
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.list_rv)
    RecyclerView listRv;

    /**
     * Built over dataList in onCreate; clicks index dataList by position, so its contents must
     * stay in step with the rows the adapter shows.
     */
    private CheCiListAdapter adapter;
    private List<CheCiBean> dataList = new ArrayList<>();
    /**
     * Read from the "type" extra; isZhuangChe, the leixing and act parameters in getData and the
     * isTiHuo extra sent to AddCheCiActivity are all derived from it.
     */
    private String orderType = "";
    private String cheCiId = "";

    /**
     * One dialog shared by every request, so the first request to finish closes it even when
     * another is still running.
     */
    private ProgressDialog progressDialog;

    /**
     * Next-page URL taken from fenyestrx.xiaye after each page; while it is empty getLastData
     * sends nothing.
     */
    private String lastUrl = "";

    private ScanDeviceUtil scanDeviceUtil;

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a local one
     * could be collected before the logo arrives and the label would never print.
     */
    private Target logoTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_che_ci);
        // Both extras are read before anything calls isZhuangChe, which depends on orderType.
        orderType = getIntent().getStringExtra("type");
        cheCiId = getIntent().getStringExtra("id");
        progressDialog = new ProgressDialog(this);
        scanDeviceUtil = new ScanDeviceUtil(this);
        scanDeviceUtil.setOnScanListener(new ScanDeviceUtil.OnScanListener() {
            @Override
            public void onScan(String s) {
                // Empty scan results are dropped so that no lookup is sent with an empty key.
                if (s.length() > 0) {
                    getCheCiInfoByCheHao(s);
                }
            }
        });
        // Must run after setContentView and before toolbar, titleTv or listRv are used, since
        // those fields stay null until injection.
        ButterKnife.inject(this);
        // The toolbar's own title is blanked so that only titleTv shows the heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleTv.setText(isZhuangChe() ? "选择车次" : "查看车次");
        // The mode flag is passed so that the adapter can lay out each row for the current mode.
        adapter = new CheCiListAdapter(R.layout.car_list_dialog_item, dataList, isZhuangChe());
        listRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CheCiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes dataList directly, which relies on the adapter showing
                // dataList in the same order.
                final CheCiBean item = dataList.get(position);
                // Outside isZhuangChe mode these per-view clicks do nothing; only the id callback
                // below acts.
                if (isZhuangChe()) {
                    if (view.getId() == R.id.info_btn) {
                        showEditDialog(item);
                    } else if (view.getId() == R.id.item_root_lin) {
                        Intent intent = new Intent();
                        intent.putExtra("id", item.getZclyid());
                        intent.putExtra("num", item.getChehao());
                        intent.putExtra("bean", item);
                        // Result code 33 carries the record's id, chehao and the whole bean;
                        // getCheCiInfoByCheHao returns a scanned record in the same shape.
                        setResult(33, intent);
                        finish();
                    } else if (view.getId() == R.id.print_btn) {
                        printCheciDan(item);
                    }
                }
            }

            @Override
            public void onItemClick(String id) {
                // The id callback opens the route dialog; the request it sends depends on the
                // mode.
                if (isZhuangChe()) {
                    getXianLuInfo(id);
                } else {
                    getXianLuXieInfo(id);
                }
            }
        });
        // Bound to listRv so that scrolling near the end calls getLastData for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getLastData();
            }
        }, listRv);
        // Loads the first page with the progress dialog shown.
        getInitData();
    }

    /**
     * 到线路详情
     *
     * @param id
     */
    private void getXianLuXieInfo(final String id) {
        // Requests getdzxllist for the given route id; the dialog appears only when jieguo is 1
        // and the list has at least one entry, and only the first entry is shown.
        showLoad("加载中...");
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(this) + "&x=getdzxllist&zcxlid=" + id, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dissLoad();
            }

            @Override
            public void onResponse(String response) {
                dissLoad();
                // The parsed list is cast to List<NewXianLuBean> because fromJsonArray returns it
                // untyped inside BaseResponseBean.
                BaseResponseBean bean = GsonUtils.fromJsonArray(response, NewXianLuBean.class);
                if (bean != null && bean.getJieguo() == 1) {
                    if (((List<NewXianLuBean>) bean.getList()).size() > 0) {
                        NewXianLuBean xianLuBean = ((List<NewXianLuBean>) bean.getList()).get(0);
                        // Example: fazhan "A", daozhan "B" and daozhanzhuangtai "1" give the title
                        // "A→B(已到站)" and pass isDaoZhan true, which keeps the arrival-confirm
                        // button out of the dialog.
                        showXlInfoDialog(xianLuBean.getFazhan() + "→" + xianLuBean.getDaozhan() + "(" + (xianLuBean.getDaozhanzhuangtai().equals("1") ? "已到站" : "未到站") + ")", "装车票数：" + xianLuBean.getZhuangchepiaoshu() + "  装车件数：" + xianLuBean.getZhuangchejianshu() + "\n卸车票数：" + xianLuBean.getXiechepiaoshu() + "  卸车件数：" + xianLuBean.getXiechejianshu() + "\n", id, xianLuBean.getDaozhanzhuangtai().equals("1"));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is used both for adding and for editing in AddCheCiActivity; only
        // result code 1 triggers a reload of the first page.
        if (requestCode == 111) {
            if (resultCode == 1) {
                getInitData();
            }
        }
    }

    /**
     * Prints a label for the record, with its logo when one is available.
     */
    private void printCheciDan(final CheCiBean checiItem) {
        String logoUrl = checiItem.getMinpic();
        // A minpic longer than 5 characters is treated as a logo URL and loaded first; otherwise
        // the label is printed at once with no image.
        if (logoUrl.length() > 5) {
            logoTarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Printing starts here, only after the bitmap has loaded; if the load fails,
                    // only a log line is written and nothing is printed.
                    HanYinPrinterUtils.printCheCiLable(checiItem, bitmap);
                    Log.d("pic", bitmap.getHeight() + "");
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Log.d("pic", errorDrawable + "Failed");
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    Log.d("pic", "PrepareLoad");

                }
            };
            Picasso.with(this).load(logoUrl).into(logoTarget);
        } else {
            HanYinPrinterUtils.printCheCiLable(checiItem, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scanner while the activity is hidden; onResume starts it again, so scans
        // arrive only while the screen is in front.
        scanDeviceUtil.stopScan();
    }

    /**
     * Loading-mode route summary: the getzcxlbyid response is parsed directly into XianLuInfoBean
     * and shown as four count lines.
     */
    private void getXianLuInfo(final String id) {
        showLoad("加载中...");
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(this) + "&x=getzcxlbyid&zcxlid=" + id, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dissLoad();
            }

            @Override
            public void onResponse(String response) {
                dissLoad();
                Gson gson = new Gson();
                XianLuInfoBean xianLuInfoBean = gson.fromJson(response, XianLuInfoBean.class);
                // isDaoZhan is passed as false, but this method is only reached when isZhuangChe
                // is true, so no confirm button is added anyway.
                showXlInfoDialog(xianLuInfoBean.getFazhan() + "→" + xianLuInfoBean.getDaozhan(), "已装票数：" + xianLuInfoBean.getZhuangchepiaoshu() + "\n未装票数：" + xianLuInfoBean.getWeizhuangpiaoshu() + "\n已装件数：" + xianLuInfoBean.getZhuangchejianshu() + "\n未装件数：" + xianLuInfoBean.getWeizhuangjianshu(), id, false);
            }
        });
    }

    /**
     * Asks for confirmation before daozhanQuerenAct runs; cancel only closes the dialog.
     */
    private void showQueRenDialog(final String xianLuId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("到站确认");
        builder.setMessage("确定要到站确认吗？");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                daozhanQuerenAct(xianLuId);
            }
        });

        builder.setNegativeButton("取消", null);

        builder.show();
    }

    /**
     * Sends xldzqrbyid for the route without the progress dialog and shows the server's miaoshu
     * text; the list is not reloaded afterwards.
     */
    private void daozhanQuerenAct(String id) {
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(this) + "&x=xldzqrbyid&zcxlid=" + id, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                CustomToast.showToast("网络出错");
            }

            @Override
            public void onResponse(String response) {
                try {
                    CustomToast.showToast(new JSONObject(response).getString("miaoshu"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Route dialog shared by both modes; the button labels and what the two buttons do depend on
     * isZhuangChe.
     */
    private void showXlInfoDialog(String title, String content, final String id, boolean isDaoZhan) {
        final MyCustomDialog dialog = new MyCustomDialog(this);
        dialog.setTitle(title);
        // The arrival-confirm button is added only in unloading mode and only while the route is
        // not yet marked as arrived.
        if (!isZhuangChe() && !isDaoZhan) {
            Button btn = new Button(this);
            btn.setText("到站确认");
            // The new button becomes the dialog's content view, and tapping it closes this dialog
            // after opening the confirmation.
            dialog.setContentView(btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showQueRenDialog(id);
                    dialog.dissmiss();
                }
            });
        }
        dialog.setMessage(content);
        // onCancelClick asks for the not-yet list (false) and onConfirmClick for the done list
        // (true): in loading mode through getXlMingXi, in unloading mode by opening
        // XianLuXieCheActivity with isYiXie.
        dialog.setBtnClickLitener(isZhuangChe() ? "已装明细" : "已卸明细", isZhuangChe() ? "未装明细" : "未卸明细", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                if (isZhuangChe()) {
                    getXlMingXi(id, false);
                } else {
                    Intent intent = new Intent(CheCiActivity.this, XianLuXieCheActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", "未卸明细");
                    intent.putExtra("type", orderType);
                    intent.putExtra("isYiXie", false);
                    startActivity(intent);
                }
            }

            @Override
            public void onConfirmClick(View view) {
                if (isZhuangChe()) {
                    getXlMingXi(id, true);
                } else {
                    Intent intent = new Intent(CheCiActivity.this, XianLuXieCheActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", "已卸明细");
                    intent.putExtra("type", orderType);
                    intent.putExtra("isYiXie", true);
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    /**
     * Fetches the done or not-done detail list for a route and shows it in a picker; an empty
     * result shows a toast instead.
     */
    private void getXlMingXi(String id, final boolean isYiZhuang) {
        showLoad("加载中...");
        // isYiZhuang chooses the endpoint: true sends getyzmxbyid, false sends getwzmxbyid.
        String url = isYiZhuang ? "getyzmxbyid" : "getwzmxbyid";
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(this) + "&x=" + url + "&zcxlid=" + id, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dissLoad();
            }

            @Override
            public void onResponse(String response) {
                dissLoad();
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("shujustrx");
                    List<XianLuMXBean> dataList = new ArrayList<>();
                    // nameList and idList are filled at the same index i, so the row tapped in
                    // showMXInfoDialog maps straight to its tydid.
                    String[] nameList = new String[jsonArray.length()];
                    String[] idList = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i);
                        XianLuMXBean item = new Gson().fromJson(data.toString(), XianLuMXBean.class);
                        dataList.add(item);
                        idList[i] = item.getTydid();
                        String yzzs = " 未装:" + item.getWeizhuangjianshu();
                        if (isYiZhuang) {
                            yzzs = " 已装:" + item.getYizhuangjianshu();
                        }
                        // Example: huohao "H1", huoming "X", jianshu 5 and yizhuangjianshu 3 with
                        // isYiZhuang true give "H1 X 件数:5 已装:3".
                        nameList[i] = item.getHuohao() + " " + item.getHuoming() + " 件数:" + item.getJianshu() + yzzs;
                    }
                    if (nameList.length > 0) {
                        showMXInfoDialog(isYiZhuang, nameList, idList, dataList);
                    } else {
                        CustomToast.showToast("未查到数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The isZhuangChe parameter carries getXlMingXi's isYiZhuang flag, not the activity mode, and
     * picks the title and whether the extra button is added.
     */
    private void showMXInfoDialog(boolean isZhuangChe, final String[] nameList, final String[] idList, List<XianLuMXBean> xianLuMXDataList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(isZhuangChe ? "已装明细" : "未装明细");
        builder.setItems(nameList, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(CheCiActivity.this, LaunchOrderActivity.class);
                // which is the tapped row's index, which matches idList because both arrays were
                // filled in the same loop.
                intent.putExtra("id", idList[which]);
                startActivity(intent);
            }
        });
        if (isZhuangChe) {
            builder.setPositiveButton("打印货物清单", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }

        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the scanner each time the activity comes to the front, paired with stopScan in
        // onPause.
        scanDeviceUtil.startScan();
    }

    /**
     * Opens the progress dialog before getData, because getData's response handler closes it but
     * getData never opens it.
     */
    private void getInitData() {
        showLoad("加载中...");
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * "编辑" opens AddCheCiActivity for this record with request code 111, and "删除" moves on to the
     * delete confirmation; the current dialog is closed first in both cases.
     */
    private void showEditDialog(final CheCiBean item) {
        final MyCustomDialog dialog = new MyCustomDialog(this);
        dialog.setTitle("车次操作");
        dialog.setMessage("车号:" + item.getChehao());
        dialog.setBtnClickLitener("编辑", "删除", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dissmiss();
                showDeleteDialog(item.getZclyid());
            }

            @Override
            public void onConfirmClick(View view) {
                dialog.dissmiss();
                Intent intent = new Intent(CheCiActivity.this, AddCheCiActivity.class);
                intent.putExtra("id", item.getZclyid());
                // isTiHuo is true only when orderType is "发装", not for "中装".
                intent.putExtra("isTiHuo", orderType.equals("发装"));
                startActivityForResult(intent, 111);
            }
        });
        dialog.show();
    }

    /**
     * The null check covers calls made before onCreate has created the dialog; a dialog already
     * showing just gets the new message.
     */
    private void showLoad(String prompt) {
        if (progressDialog != null) {
            progressDialog.setMessage(prompt);
            progressDialog.show();
        }
    }

    private void dissLoad() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * After confirmation, sends delccbyid for the record id and reloads the first page only when
     * the reply's jieguo is "1".
     */
    private void showDeleteDialog(final String id) {
        final MyCustomDialog dialog = new MyCustomDialog(this);
        dialog.setTitle("删除");
        dialog.setMessage("确定要删除吗？");
        dialog.setBtnClickLitener("确定", "取消", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View view) {
                dialog.dissmiss();
                showLoad("正在删除...");
                OkHttpManager.getAsyn(UrlConfig.getAllUrl(CheCiActivity.this) + "&x=delccbyid&id=" + id, new OkHttpManager.ResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        dissLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        dissLoad();
                        BaseBean baseBean = GsonUtils.fromJson(response, BaseBean.class);
                        // An unparseable reply returns silently, and no toast is shown.
                        if (baseBean == null) {
                            return;
                        }
                        // Comparing from the literal means a missing jieguo counts as failure
                        // instead of throwing.
                        if ("1".equals(baseBean.getJieguo())) {
                            showLoad("加载中...");
                            getData();
                        }
                        // The server's miaoshu is shown whether or not the delete succeeded.
                        CustomToast.showToast(baseBean.getMiaoshu());
                    }
                });
            }
        });
        dialog.show();
    }

    private boolean isZhuangChe() {
        // Loading mode covers exactly "发装" and "中装"; every other value, including "中卸" and "到卸",
        // is viewing mode.
        return orderType.equals("发装") || orderType.equals("中装");
    }

    /**
     * Builds the first-page URL from the mode and replaces the list with that page.
     */
    private void getData() {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=getcclist";
        // Example: orderType "中装" adds "&leixing=1" and then "&act=fz"; any type outside the four
        // listed gets no leixing at all.
        if (orderType.equals("发装") || orderType.equals("中卸")) {
            url += "&leixing=0";
        } else if (orderType.equals("中装") || orderType.equals("到卸")) {
            url += "&leixing=1";
        }
        if (isZhuangChe()) {
            url += "&act=fz";
        } else {
            url += "&act=dz";
        }
        Log.d("uuu", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dissLoad();
            }

            @Override
            public void onResponse(String response) {
                // The response is applied only when canShow() holds; otherwise it is dropped and
                // the progress dialog is left as it is.
                if (CheCiActivity.this.canShow()) {
                    Gson gson = new Gson();
                    dissLoad();
                    // The old rows are cleared and the adapter told before the new page is added,
                    // so a reload replaces the list instead of appending to it.
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("shujustrx");
                        List<CheCiBean> tempDataList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            CheCiBean item = gson.fromJson(data.toString(), CheCiBean.class);
                            tempDataList.add(item);
                        }
                        adapter.addData(tempDataList);
                        // fenyestrx carries the next-page URL and the two values compared below.
                        Fenyestrx fenyestrx = gson.fromJson(jsonObject.getString("fenyestrx"), Fenyestrx.class);
                        lastUrl = fenyestrx.getXiaye();
                        // When decoded dijiye is at least decoded gongjiye, load-more is ended;
                        // otherwise it is marked complete so the next scroll calls getLastData.
                        // Example: 3 against 3 ends it, 2 against 3 keeps it open.
                        if (StringUtils.decode(fenyestrx.getDijiye()) >= StringUtils.decode(fenyestrx.getGongjiye())) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Follows lastUrl to append the next page; an empty lastUrl sends nothing.
     */
    private void getLastData() {
        if (lastUrl.length() > 0) {
            Log.d("uu", lastUrl);
            OkHttpManager.getAsyn(lastUrl, new OkHttpManager.ResultCallback() {
                @Override
                public void onError(Exception e) {
                    dissLoad();
                    // Marking the load as failed lets the adapter offer another attempt at the
                    // same lastUrl.
                    adapter.loadMoreFail();
                }

                @Override
                public void onResponse(String response) {
                    if (CheCiActivity.this.canShow()) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("shujustrx");
                            List<CheCiBean> tempDataList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                CheCiBean item = gson.fromJson(data.toString(), CheCiBean.class);
                                tempDataList.add(item);
                            }
                            // An empty page ends load-more immediately; the page check below still
                            // runs and sets the final state.
                            if (tempDataList.size() < 1) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.addData(tempDataList);
                            }
                            Fenyestrx fenyestrx = gson.fromJson(jsonObject.getString("fenyestrx"), Fenyestrx.class);
                            // lastUrl is updated so the next call fetches the page after this one.
                            lastUrl = fenyestrx.getXiaye();
                            if (StringUtils.decode(fenyestrx.getDijiye()) >= StringUtils.decode(fenyestrx.getGongjiye())) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_che_ci, menu);
        // The first menu item is shown only when isZhuangChe is true.
        menu.getItem(0).setVisible(isZhuangChe());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.new_che_ci) {
            // Opening AddCheCiActivity with no id adds a new record; request code 111 reloads the
            // list when it returns result code 1.
            Intent intent = new Intent(CheCiActivity.this, AddCheCiActivity.class);
            intent.putExtra("isTiHuo", orderType.equals("发装"));
            startActivityForResult(intent, 111);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up a scanned key with an exact match and, if any row comes back, returns the first one
     * to the caller with result code 33, as a tap does; this runs in both modes.
     */
    private void getCheCiInfoByCheHao(String key) {
        showLoad("加载中...");
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=getcclist&cxzd=车次编号&cxlx=精确&key=" + key;
        Log.d("uuu", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dissLoad();
            }

            @Override
            public void onResponse(String response) {
                dissLoad();
                // The visible list is cleared before parsing, so a scan with no match leaves it
                // empty until the next reload.
                dataList.clear();
                adapter.notifyDataSetChanged();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("shujustrx");
                    if (jsonArray.length() > 0) {
                        JSONObject data = jsonArray.getJSONObject(0);
                        CheCiBean item = new Gson().fromJson(data.toString(), CheCiBean.class);
                        Intent intent = new Intent();
                        intent.putExtra("id", item.getZclyid());
                        intent.putExtra("num", item.getChehao());
                        intent.putExtra("bean", item);
                        setResult(33, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
