/*
 * Shows a paged list of rows for one station id taken from the launching intent, with filter
 * buttons and a checkbox that change the query. getData loads pages into dataList, which the
 * adapter displays, and it uses canLoad, isLastPage, lastPageUrl and requestSeq to block
 * overlapping loads and to ignore stale responses. Tapping a row fetches that row's label details
 * and opens a dialog with two label lists. Tapping a label asks whether to print it. On print, the
 * full waybill is fetched, turned into a PrinterBean and sent to
 * HanYinPrinterUtils.printSingleBiaoQian.
 */
package com.welrobex.mobile.scan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrobex.mobile.LaunchGoods.LaunchOrderActivity;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.global.GlobalValue;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.printUtils.HanYinPrinterUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network callback here updates views and fields directly, so the code relies on
 * OkHttpManager delivering results on the UI thread.
 */
public class WeiZhuangActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.list_rv)
    RecyclerView listRv;
    @InjectView(R.id.all_info_tv)
    TextView allInfoTv;
    @InjectView(R.id.only_me_cb)
    CheckBox onlyMeCb;
    @InjectView(R.id.jian_shu_tv)
    TextView jianShuTv;
    /**
     * dataList is the same list handed to the adapter in onCreate; getData clears and appends to
     * it, then calls notifyDataSetChanged.
     */
    private List<WeiZhuangMXBean> dataList = new ArrayList<>();
    private WeiZhuangListAdapter adapter;
    /**
     * The "0" default is replaced in onCreate by the "id" intent extra before any request is
     * built.
     */
    private String wangDianId = "0";
    private String wangDianName = "";
    /**
     * Holds the "xiaye" URL from the most recent page response, and is used only by load-more. A
     * first-page reload does not reset it; instead isLastPage is reset.
     */
    private String lastPageUrl = "";
    private boolean isLastPage = false;
    /**
     * canLoad is false while a list request is in flight, so load-more cannot start a second page
     * request on top of it.
     */
    private boolean canLoad = true;
    /**
     * Incremented for each list request; callbacks whose captured seq no longer equals it return
     * without doing anything.
     */
    private int requestSeq = 0;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_zhuang);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        // Must come before toolbar and onlyMeCb are used below, because those fields are filled in
        // by the injection.
        ButterKnife.inject(this);
        wangDianId = getIntent().getStringExtra("id");
        wangDianName = getIntent().getStringExtra("name");
        toolbar.setTitle(wangDianName + "-未装明细");
        setSupportActionBar(toolbar);
        // The adapter must exist before getData, because getData calls
        // adapter.notifyDataSetChanged and adapter.setLoadStatus straight away.
        adapter = new WeiZhuangListAdapter(this, dataList);
        listRv.setLayoutManager(new LinearLayoutManager(this));
        listRv.setAdapter(adapter);
        String url = UrlConfig.getAllUrl(this) + "&x=getwzbywdid&wdid=" + wangDianId;
        getData(true, getBaseUrl());
        //加载更多
        adapter.setOnLoadMoreListener(new WeiZhuangListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is ignored while a request is running or after the last page. If
                // lastPageUrl is still empty, getData's own length check also makes this do
                // nothing.
                if (canLoad && !isLastPage) {
                    getData(false, lastPageUrl);
                }
            }
        });
        adapter.setOnItemClickListener(new WeiZhuangListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the row's id and goods name at tap time; the adapter's position is used
                // directly as an index into dataList.
                getWeiZhuangData(dataList.get(position).getTydid(), dataList.get(position).getHuoming());
            }
        });
        onlyMeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Toggling the checkbox reloads from page one, because getBaseUrl now adds or
                // drops the "&myself=1" parameter.
                getData(true, getBaseUrl());
            }
        });
    }

    /**
     * The buttons in onViewClicked build on this URL by appending a "&tian=" value. For example,
     * with the checkbox ticked and id 7, the one button requests "...&wdid=7&myself=1&tian=1".
     */
    private String getBaseUrl() {
        return UrlConfig.getAllUrl(this) + "&x=getwzbywdid&wdid=" + wangDianId
                + (onlyMeCb.isChecked() ? "&myself=1" : "");
    }

    /**
     * 根据运单id未装明细
     */
    private void getWeiZhuangData(final String id, final String huoming) {
        // The dialog is dismissed in both callbacks, so a failed request only closes it and shows
        // no message.
        showLoad("加载中...");
        String url = UrlConfig.getAllUrl(this) + "&x=getwzbytydid&tydid=" + id;
        Log.d("url", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {

            @Override
            public void onError(Exception e) {
                dissLoad();
            }

            @Override
            public void onResponse(String response) {
                dissLoad();
                showScanGoodsNumDialog(response, id, huoming);
            }
        });
    }


    /**
     * 显示扫描货物的数量
     */
    private void showScanGoodsNumDialog(final String data, final String yudanMyid, String huoming) {
        // A dialog is built only when "jieguo" is 1; any other value does nothing. A missing key
        // or unparsable text throws a JSONException, which is only logged.
        try {
            JSONObject jsonObject = new JSONObject(data);
            int jieguo = jsonObject.getInt("jieguo");
            if (jieguo == 1) {
                JSONArray yzhqmxArr = jsonObject.getJSONArray("yzhqmx");//已装货签明细
                final JSONArray wzhqmxArr = jsonObject.getJSONArray("wzhqmx");//未装货签明细
                String lurushijian = jsonObject.getString("lurushijian");
                // Both arrays empty gives the "no info" toast instead of a dialog; one non-empty
                // array is enough to show it.
                if (yzhqmxArr.length() > 0 || wzhqmxArr.length() > 0) {
                    final List<String> yiSaoData = new ArrayList<>();
                    final List<String> weiSaoData = new ArrayList<>();
                    yiSaoData.clear();
                    for (int i = 0; i < yzhqmxArr.length(); i++) {
                        String id = yzhqmxArr.getString(i);
                        yiSaoData.add(id);
                    }
                    weiSaoData.clear();
                    for (int i = 0; i < wzhqmxArr.length(); i++) {
                        String id = wzhqmxArr.getString(i);
                        weiSaoData.add(id);
                    }
                    Log.d("data", data);
                    final MyCustomDialog builder = new MyCustomDialog(this);
                    builder.setTitle("未装明细\n货物名称:" + huoming + "\n录入时间:" + lurushijian);
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View rootView = layoutInflater.inflate(R.layout.saced_goods_num_layout, null);
                    builder.setContentView(rootView);
                    TextView titleYizhuangTv = (TextView) rootView.findViewById(R.id.title_yizhuang_tv);
                    // The counts come from the JSON arrays. For example, 3 scanned and 2 unscanned
                    // entries give the headers "已扫(3)" and "未扫(2)".
                    titleYizhuangTv.setText("已扫(" + yzhqmxArr.length() + ")");
                    TextView titleWeizhuangTv = (TextView) rootView.findViewById(R.id.title_weizhuang_tv);
                    titleWeizhuangTv.setText("未扫(" + wzhqmxArr.length() + ")");
                    ListView yiZhuangTv = (ListView) rootView.findViewById(R.id.yizhuang_tv);
                    ArrayAdapter<String> yiSaoDataAdapter = new ArrayAdapter<String>(this, R.layout.my_list_item, yiSaoData);
                    yiZhuangTv.setAdapter(yiSaoDataAdapter);
                    final ListView weiZhuangTv = (ListView) rootView.findViewById(R.id.weizhuang_tv);
                    ArrayAdapter<String> weiSaoDataAdapter = new ArrayAdapter<String>(this, R.layout.my_list_item, weiSaoData);
                    weiZhuangTv.setAdapter(weiSaoDataAdapter);
                    weiZhuangTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The captured weiSaoData list backs this ListView's adapter, so index
                            // i selects the label that was tapped.
                            showWeiSaoDialog(weiSaoData.get(i), yudanMyid);
                        }
                    });
                    yiZhuangTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Scanned labels open the same reprint prompt as unscanned ones.
                            showWeiSaoDialog(yiSaoData.get(i), yudanMyid);
                        }
                    });
                    builder.setBtnClickLitener("运单详情", "关闭", new MyCustomDialog.OnBtnClickLitener() {
                        @Override
                        public void onCancelClick(View view) {
                            builder.dissmiss();
                        }

                        @Override
                        public void onConfirmClick(View view) {
                            // If the permission check fails, the dialog stays open and nothing is
                            // launched. When it passes, the waybill screen opens with the "print"
                            // flag set to true, and then the dialog closes.
                            if (PermissionUtils.checkPermission(WeiZhuangActivity.this, "2")) {
                                Intent intent = new Intent(WeiZhuangActivity.this, LaunchOrderActivity.class);
                                intent.putExtra("id", yudanMyid);
                                intent.putExtra("print", true);
                                startActivity(intent);
                                builder.dissmiss();
                            }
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
     * 未装明细中显示未扫描明细
     *
     * @param weiSaoBiaoQian 条码
     * @param yuanMaid       运单id
     */
    private void showWeiSaoDialog(String weiSaoBiaoQian, final String yuanMaid) {
        final MyCustomDialog dialog = new MyCustomDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("选择补打条码:" + weiSaoBiaoQian);
        final String barCode = weiSaoBiaoQian;//条码
        // Of the two callbacks, only onCancelClick starts the print request; onConfirmClick only
        // closes the dialog.
        dialog.setBtnClickLitener("关闭", "打印条码", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                // The print request is started before the dialog is dismissed. Its result arrives
                // later through getPrintInfo's callbacks, so it does not depend on this dialog.
                getPrintInfo(yuanMaid, barCode);
                dialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View view) {
                dialog.dissmiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取打印详情
     *
     * @param id          运单id
     * @param myBarcode   需要打印的条码
     */
    private void getPrintInfo(String id, final String myBarcode) {
        showLoad("打印中...");
        // This URL is built from getRemoteIp and getUserBaseUrl, unlike the list and detail
        // requests, which use getAllUrl.
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) +
                "&x=yundanedit&id=" + id;
        Log.d("url", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dissLoad();
            }

            @Override
            public void onResponse(String response) {
                // The bean is parsed and the print is started before the progress dialog is
                // dismissed. An error response only dismisses it, without a message.
                getOrderWithIdSuccess(response, myBarcode);
                dissLoad();
            }
        });
    }

    /**
     * 获取详情成功，打印条码
     *
     * @param data      运单详情
     * @param myBarcode 需要打印的条码
     */
    private void getOrderWithIdSuccess(String data, String myBarcode) {
        // Every field is read with getString or getInt, so one missing key throws before the print
        // call. The catch then shows "打印失败" and nothing is printed.
        try {
            JSONObject jsonObject = new JSONObject(data);
            PrinterBean printerBean = new PrinterBean();
            printerBean.setGongSiMingChen(GlobalValue.gongSimingChen2(this));
            printerBean.setDianHua(GlobalValue.wxShuoming);
            printerBean.setYunShuXieYi(GlobalValue.yunShuXieYi(this));
            printerBean.setHuoHao(jsonObject.getString("shkdhuohao"));//货号
            printerBean.setYudanId(jsonObject.getString("id"));//运单id
            printerBean.setFaZhanWangDian(jsonObject.getString("shkdshwd"));//发站网点
            printerBean.setDaoZhanWangDian(jsonObject.getString("shkddzwd2"));//到站网点
            printerBean.setMuDiDi(jsonObject.getString("shkdmdd"));//目的地
            printerBean.setShouFangName(jsonObject.getString("shkdshr"));//收方名称
            printerBean.setShoufangSj(jsonObject.getString("shkdshrsj"));//收方手机
            printerBean.setShoufangZj(jsonObject.getString("shkdshrzj"));//收方座机
            printerBean.setJifangName(jsonObject.getString("shkdfhr"));//寄方名称
            printerBean.setJifangSj(jsonObject.getString("shkdfhrsj"));//寄方手机
            printerBean.setJifangZj(jsonObject.getString("shkdfhrzj"));//寄方座机
            printerBean.setSongHuoQuYu(jsonObject.getString("songhuoquyu"));//送货区域
            printerBean.setSonghuoquyustr(jsonObject.getString("songhuoquyustr"));//送货区域
            printerBean.setZhuanZhanHuMing(jsonObject.getString("shkdfhrhm"));//转账户名
            printerBean.setZhuanZhangKaHao(jsonObject.getString("shkdfhrkh"));//转账卡号
            printerBean.setHuoMing(jsonObject.getString("shkdhuoming"));//货名
            printerBean.setJianShu(jsonObject.getString("shkdjianshu"));//件数
            printerBean.setZhongLiang(jsonObject.getString("shkdzhongliang"));//重量
            printerBean.setYunFei(jsonObject.getString("shkdyunfei"));//运费
            printerBean.setSongHuoFee(jsonObject.getString("shkdsonghuofei"));//送货费
            printerBean.setBaoFee(jsonObject.getString("shkdbaofei"));//保费
            printerBean.setDianFu(jsonObject.getString("shkddianfuhuokuan"));//后款(电付)
            printerBean.setDaiShou(jsonObject.getString("shkddaishouhuokuan"));//后款(代收)
            printerBean.setTiFu(jsonObject.getString("shkdtifu"));//提付
            printerBean.setDaoZhanZongShou(jsonObject.getString("daozhanzongheji"));//到站总收
            printerBean.setZongHeji(jsonObject.getString("bendanheji"));//总合计
            printerBean.setBeiZhu(jsonObject.getString("shkdbeizhu"));//备注
            printerBean.setHuidanBeiZhu(jsonObject.getString("huidanbeizhu"));//备注
            printerBean.setRiqi(jsonObject.getString("shkdriqi2"));//日期
            printerBean.setHuiKou(jsonObject.getString("shkdhuikou"));//回扣
            printerBean.setZhongZhuan(jsonObject.getString("shkdzzf"));//中转费
            printerBean.setFaZhanDianHua(jsonObject.getString("shkdshwddh"));//提货电话
            printerBean.setZhidanRen(jsonObject.getString("shkdzhidanyuan"));//制单人
            printerBean.setFaZhanDiZhi(jsonObject.getString("shkdshwddz"));//网点地址
            printerBean.setDaoZhanDianHua(jsonObject.getString("shkddhwddh"));//到货电话(到站网点电话)
            printerBean.setShoufangDizhi(jsonObject.getString("shkdshrdz"));//收方地址
            printerBean.setFuwuFee(jsonObject.getString("fuwufei"));//服务费
            printerBean.setXinXiFee(jsonObject.getString("xinxifei"));//信息费
            printerBean.setZhiDanFee(jsonObject.getString("zhidanfei"));//制单费
            // Only the value 1 is mapped to "有"; any other integer gives "无".
            printerBean.setHuiDanState(jsonObject.getInt("shkdhuidanzhuangtai") == 1 ? "有" : "无");
            printerBean.setFuWuFangShi(jsonObject.getString("shkdfuwufangshizhuangtai"));
            List<String> biaoqianArr = new ArrayList<>();
            // Parsing the string form accepts "hqmx" whether it arrives as a nested JSON array or
            // as text that holds one.
            JSONArray tmpBiaoqianArr = new JSONArray(jsonObject.getString("hqmx"));
            biaoqianArr.clear();
            for (int i = 0; i < tmpBiaoqianArr.length(); i++) {
                String biaoqian = tmpBiaoqianArr.getString(i);
                biaoqianArr.add(biaoqian);
            }
            printerBean.setBiaoQianArr(biaoqianArr);//标签数组
            printerBean.setTiJi(jsonObject.getString("shkdtiji"));//体积
            printerBean.setHuidanNum(jsonObject.getString("shkdhuidandanhao"));//回单单号
            printerBean.setHuidanFenShu(jsonObject.getString("shkdhuidanfenshu"));//回单份数
            // Only myBarcode is printed; the full label list in biaoqianArr goes along inside the
            // bean.
            HanYinPrinterUtils.printSingleBiaoQian(this, myBarcode, printerBean);
        } catch (JSONException e) {
            e.printStackTrace();
            CustomToast.showToast(this, "打印失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Lists the given strings with a count in the title. Its items have no click handler. The
     * positive button opens the waybill screen with the id only, with no "print" extra and no
     * permission check.
     */
    private void showWeiZhuangMxDialog(String huoMing, final String id, final String[] weiZhuangData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(huoMing + " 未装" + weiZhuangData.length + "件");
        builder.setItems(weiZhuangData, null);
        builder.setPositiveButton("查看运单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(WeiZhuangActivity.this, LaunchOrderActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * 获取未装列表数据
     *
     * @param isFirst true:清空列表重新加载，false:加载下一页
     * @param url     请求地址
     */
    private void getData(final boolean isFirst, String url) {
        // A null or empty URL returns at once and leaves canLoad and the load status unchanged.
        if (url != null && url.length() >= 1) {
            canLoad = false;
            // The sequence number is taken before clearing. For example, tapping the one button
            // (seq 1) and then the all button (seq 2) means the late seq-1 response is dropped
            // instead of being appended to the list rebuilt for seq 2.
            final int seq = ++requestSeq;
            if (isFirst) {
                // A first-page load empties the list and redraws it immediately, so old rows are
                // not shown while the new request is pending.
                dataList.clear();
                adapter.notifyDataSetChanged();
                isLastPage = false;
            }
            // Status 0 is set for every request, first or next page, before it is sent.
            adapter.setLoadStatus(0);
            Log.d("url", url);
            OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {

                @Override
                public void onError(Exception e) {
                    // A stale error leaves canLoad alone; the newer request's own callback
                    // restores it.
                    if (seq != requestSeq) {
                        return;
                    }
                    canLoad = true;
                    adapter.setLoadStatus(3);
                }

                @Override
                public void onResponse(String response) {
                    if (seq != requestSeq) {
                        return;
                    }
                    canLoad = true;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("shujustrx");//运单列表
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Each row is converted back to text and mapped by Gson onto
                            // WeiZhuangMXBean, then appended after any rows from earlier pages.
                            WeiZhuangMXBean bean = new Gson().fromJson(object.toString(), WeiZhuangMXBean.class);
                            dataList.add(bean);
                        }
                        adapter.notifyDataSetChanged();//更新UI
                        //分页处理
                        try {
                            JSONObject jsonObjectFy = jsonObject.getJSONObject("fenyestrx");//分页信息
                            // The current page is compared with the page count. For example, page
                            // 3 of 3 marks the last page, while page 2 of 3 keeps load-more
                            // enabled using "xiaye".
                            if (jsonObjectFy.getInt("dijiye") >= jsonObjectFy.getInt("gongjiye")) {
                                isLastPage = true;
                            }
                            lastPageUrl = jsonObjectFy.getString("xiaye");
                        } catch (Exception e) {
                            // Missing or malformed paging data ends paging instead of failing the
                            // whole response. lastPageUrl keeps its earlier value, but isLastPage
                            // blocks its use.
                            isLastPage = true;
                            e.printStackTrace();
                        }
                        // The summary is read after the rows are added. If "sumstr" is missing,
                        // the outer catch sets status 3 even though the rows are already shown.
                        JSONObject sumObj = jsonObject.getJSONObject("sumstr");
                        String info = "共" + sumObj.getString("zongtiaoshu") + "单 "
                                + "共" + sumObj.getString("jianshu") + "件," + "未装"
                                + sumObj.getString("weizhuangjianshu") + "件";
                        allInfoTv.setText("合计：" + info);
                        // After the last page, status 2 is shown if no rows were ever loaded and
                        // status 4 otherwise. Any other page sets status 1.
                        if (isLastPage) {
                            if (dataList.size() < 1) {
                                adapter.setLoadStatus(2);//无数据
                            } else {
                                adapter.setLoadStatus(4);//展示全部加载完成
                            }
                        } else {
                            adapter.setLoadStatus(1);//有更多数据
                        }
                        // The empty-result toast appears only for a first-page load; an empty
                        // later page is silent.
                        if (isFirst) {
                            if (dataList.size() <= 0) {
                                CustomToast.showToast("未查到数据");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapter.setLoadStatus(3);
                    }
                }
            });
        }
    }

    private void showLoad(String message) {
        // Reuses the one progress dialog created in onCreate and only swaps its message text.
        if (progressDialog != null) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    private void dissLoad() {
        // The isShowing check lets this be called from any callback, even when no dialog was
        // shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @OnClick({R.id.one_btn, R.id.two_btn, R.id.all_btn})
    public void onViewClicked(View view) {
        // Each button restarts from page one. The one and two buttons add a "tian" value, and the
        // all button uses the base URL unchanged.
        switch (view.getId()) {
            case R.id.one_btn:
                getData(true, getBaseUrl() + "&tian=1");
                break;
            case R.id.two_btn:
                getData(true, getBaseUrl() + "&tian=2");
                break;
            case R.id.all_btn:
                getData(true, getBaseUrl());
                break;
        }
    }
}
