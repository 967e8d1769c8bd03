/*
 * Runs an order search screen. The query-field choices are loaded from the server into typeArr and
 * typeIdArr, and the user picks a field, optional dates and filters, or scans a code; each search
 * path builds an android_get.asp URL and hands it to getInfo. Replies come back through
 * responseSuccess, which dispatches on the request key to refill the list and the paging URLs,
 * show a detail dialog, or reload after a sign-off. The list, the four paging URLs and nowYundanId
 * are shared between these callbacks. searchType, read from the launching intent, decides whether
 * a row click opens the sign-off page or fetches details.
 */
package com.welrobex.mobile.setting;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.adpter.OrderSearchListAdapter;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.OrderHistoryBean;
import com.welrobex.mobile.qianshou.PictrueUpLoadActivity;
import com.welrobex.mobile.qianshou.QianShouPageActivity;
import com.welrobex.mobile.qianshou.ShowPictureActivity;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.DeviceUtils;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.PermissionUtils;
import com.welrobex.mobile.utils.ScanDeviceUtil;
import com.welrobex.mobile.utils.SoundUtils;
import com.welrobex.mobile.utils.TextViewUtil;
import com.welrobex.mobile.utils.UITools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends NetActivity {


    /**
     * Request keys passed to iRequest.getStringRequest and matched again in responseSuccess. Each
     * reply is routed by the key it was sent with, so the values must stay distinct.
     */
    public static final int GetInfoKey = 71;
    public static final int Get_Single_Oredr_info = 72;
    public static final int Get_Qianshou_state_by_id = 73;
    public static final int Get_Qianshou_info_by_id = 74;

    /**
     * These are bound by SearchActivity$$ViewInjector during ButterKnife.inject in onCreate and
     * stay null until that call.
     */
    @InjectView(R.id.type_sp)
    Spinner typeSp;
    @InjectView(R.id.input_et)
    EditText inputEt;
    @InjectView(R.id.content_tv)
    RecyclerView contentTv;
    @InjectView(R.id.start_date_et)
    TextView startDateEt;
    @InjectView(R.id.end_date_et)
    TextView endDateEt;
    @InjectView(R.id.info_tv)
    TextView infoTv;
    @InjectView(R.id.qianshou_type_sp)
    AppCompatSpinner qianshouTypeSp;
    @InjectView(R.id.huoming_list_title)
    TextView huomingListTitle;
    @InjectView(R.id.beizhu_list_title_tv)
    TextView beizhuListTitleTv;
    @InjectView(R.id.riqi_type_sp)
    Spinner riqiTypeSp;
    @InjectView(R.id.more_btn)
    Button moreBtn;
    @InjectView(R.id.more_lin)
    LinearLayout moreLin;

    /**
     * Backs the list adapter. responseSuccess clears and refills this same object in place, so the
     * adapter only needs notifyDataSetChanged afterwards.
     */
    private List<OrderHistoryBean> list = new ArrayList<>();
    private OrderSearchListAdapter adapter;
    private SoundUtils soundUtils;
    private ScanDeviceUtil scanDeviceUtil;
    private ProgressDialog progressDialog;
    /**
     * Paging URLs taken from the last search reply that contained rows. onPageClick only requests
     * one whose length is above 1, so these empty starting values keep the paging buttons inactive
     * until a search returns.
     */
    private String shouYeUrl = "";
    private String shangYeUrl = "";
    private String xiaYeUrl = "";
    private String moYeUrl = "";
    /**
     * Read from the intent extra "type" in onCreate. A value of 2 routes row clicks to the
     * sign-off page and shows the sign-off filter. In the detail dialog, 0 gives a close button
     * and any other value gives an upload button.
     */
    private int searchType = 0;
    private String listInfo;
    private ArrayAdapter<String> typeArrAdapter;
    /**
     * Parallel lists filled from the same JSON items. typeArr holds the labels shown by typeSp,
     * and typeIdArr holds the key sent as cxzd for the same position.
     */
    private List<String> typeArr = new ArrayList<>();
    private List<String> typeIdArr = new ArrayList<>();
    private boolean showMore = false;
    /**
     * Id of the row whose details were last requested. The detail dialog's picture and upload
     * buttons and the sign-off request read it later.
     */
    private String nowYundanId;
    /**
     * Set when showQianShowDialog shows its dialog. The sign-off success branch and that dialog's
     * close button dismiss it through this field.
     */
    private MyCustomDialog qianshouDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        // The condition request runs asynchronously. If its reply arrives before initView,
        // typeArrAdapter is still null and the notify is skipped, but the adapter is then built on
        // the already filled typeArr.
        getChaXunTiaoJian();
        searchType = getIntent().getExtras().getInt("type");
        soundUtils = new SoundUtils(this);
        soundUtils.searchInit();
        // getInfo, the row click and the sign-off dialog all send their requests through iRequest.
        iRequest = getRequest();
        initView();
        scanDeviceUtil = new ScanDeviceUtil(this);
        // A hardware scan fills the input and searches at once, with an empty date range, using
        // the currently selected query field.
        scanDeviceUtil.setOnScanListener(new ScanDeviceUtil.OnScanListener() {
            @Override
            public void onScan(String scanResult) {
                inputEt.setText(scanResult);
                soundUtils.playSound(soundUtils.saomiaochenggong);
                int typePos = typeSp.getSelectedItemPosition();
                // Returns early while the query fields have not loaded, because typeIdArr is empty
                // and every position is out of range. The scanned text stays in the input.
                if (typePos < 0 || typePos >= typeIdArr.size()) return;
                String typeId = typeIdArr.get(typePos);
                String url = UrlConfig.getRemoteIp(SearchActivity.this) + "/danji/android_get.asp?" +
                        UrlConfig.getUserBaseUrl(SearchActivity.this) + "&shrq1=&shrq2=&cxzd=" + typeId + "&cxnr=" + inputEt.getText().toString().trim() + "&x=shls&leixing=2&act=ydcx";
                Log.d("url", url);
                getInfo(url);
            }
        });


    }

    /**
     * Fetches the query-field list with x=cxtj. The reply is a JSON array of objects: each value
     * becomes a spinner label and each key becomes the matching id. Errors are ignored, which
     * leaves the spinner empty and makes every search path return early.
     */
    private void getChaXunTiaoJian() {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" +
                UrlConfig.getUserBaseUrl(this) + "&x=cxtj";
        Log.d("uy", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    // Both lists are cleared before refilling so they keep the same length and
                    // stay aligned by index.
                    typeArr.clear();
                    typeIdArr.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = array.getJSONObject(i);
                        typeArr.add(jo.getString("value"));
                        typeIdArr.add(jo.getString("key"));
                    }
                    if (typeArrAdapter != null) typeArrAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning is started here and stopped in onPause, so it runs only while the screen is in
        // the foreground.
        scanDeviceUtil.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanDeviceUtil.stopScan();
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        // This adapter wraps typeArr itself, so the clears and adds in getChaXunTiaoJian appear
        // after notifyDataSetChanged.
        typeArrAdapter = new ArrayAdapter<>(this, R.layout.my_spinner_item, typeArr);
        typeSp.setAdapter(typeArrAdapter);
        adapter = new OrderSearchListAdapter(this, list, searchType);
        LinearLayoutManager  layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        contentTv.setLayoutManager(layoutManager);
        contentTv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderSearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // For searchType 2 the sign-off page opens with request code 99. onActivityResult
                // reruns the current search when that page returns, whatever its result code.
                if (searchType==2){
                    Intent intent=new Intent(SearchActivity.this,QianShouPageActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    startActivityForResult(intent,99);
                }else {
                    // Otherwise the row's details are fetched under Get_Single_Oredr_info.
                    // nowYundanId is recorded for the dialog buttons that the reply will create.
                    String getSingleOrderUrl = UrlConfig.getRemoteIp(SearchActivity.this) + "/danji/android_get.asp?" +
                            UrlConfig.getUserBaseUrl(SearchActivity.this) + "&x=ydxqbyid&id=" + list.get(position).getId();
                    iRequest.getStringRequest(getSingleOrderUrl, Get_Single_Oredr_info);
                    progressDialog.setMessage("加载中...");
                    progressDialog.show();
                    nowYundanId = list.get(position).getId();
                }

            }
        });
        // A touch released over the right compound drawable opens the camera scanner with request
        // code 1. For example, with a width of 600 and a drawable 48 wide, an ACTION_UP at any x
        // above 552 opens it. Returning false lets the EditText still handle the touch as usual.
        inputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // With no right drawable there is no scan icon to hit, so the touch is passed on.
                if (inputEt.getCompoundDrawables()[2] == null) return false;
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) return false;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getX() > (inputEt.getWidth() - inputEt.getCompoundDrawables()[2].getBounds().width())) {
                    Intent intent = new Intent(SearchActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, 1);
                }
                return false;
            }
        });
        // Sign-off searches show the sign-off filter and the goods-name column. Other searches
        // show the remarks column instead.
        if (searchType == 2) {
            qianshouTypeSp.setVisibility(View.VISIBLE);
            huomingListTitle.setVisibility(View.VISIBLE);
            beizhuListTitleTv.setVisibility(View.GONE);
        } else {
            beizhuListTitleTv.setVisibility(View.VISIBLE);
            huomingListTitle.setVisibility(View.GONE);
        }

        String[] qianshouTypes = new String[]{"不限", "未签", "已签", "返货"};
        // This local adapter is separate from the typeArrAdapter field, which still points at the
        // query-field adapter.
        ArrayAdapter typeArrAdapter = new ArrayAdapter<>(this, R.layout.my_spinner_item_light, qianshouTypes);
        qianshouTypeSp.setAdapter(typeArrAdapter);

        // The selected position of this spinner is sent directly as riqileixing.
        String []riqiTypes=new String[]{"收货日期","签收日期"};
        ArrayAdapter riqiTypeArrAdapter=new ArrayAdapter<>(this, R.layout.my_spinner_item_light, riqiTypes);
        riqiTypeSp.setAdapter(riqiTypeArrAdapter);

        // Each click flips showMore and animates moreLin to 88 when opening or to 0 when closing,
        // then swaps the button's right-hand icon.
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMore) {
                    showMore = false;
                    UITools.performAnimate(moreLin, 0, SearchActivity.this);
                    TextViewUtil.setDrawableRight(SearchActivity.this, moreBtn, R.drawable.less);
                } else {
                    showMore = true;
                    UITools.performAnimate(moreLin, 88, SearchActivity.this);
                    TextViewUtil.setDrawableRight(SearchActivity.this, moreBtn, R.drawable.ic_more);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returns the scanner's text in the "result" extra, and a non-empty text
        // runs the same immediate search as a hardware scan. Request code 99 comes back from the
        // sign-off page and reruns the current filters through getListData.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            if (scanResult != null && scanResult.length() > 0) {
                inputEt.setText(scanResult);
                soundUtils.playSound(soundUtils.saomiaochenggong);
                int typePos = typeSp.getSelectedItemPosition();
                if (typePos < 0 || typePos >= typeIdArr.size()) return;
                String typeId = typeIdArr.get(typePos);
                String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" +
                        UrlConfig.getUserBaseUrl(this) + "&shrq1=&shrq2=&cxzd=" + typeId + "&cxnr=" + inputEt.getText().toString().trim() + "&x=shls&leixing=2&act=ydcx";
                getInfo(url);

            }
        }else if (requestCode==99){
            getListData();
        }
    }

    @OnClick(R.id.search_button)
    public void onClick() {
        // A date view still showing placeholder text that contains the word for "date" is sent as
        // an empty bound; onClearClick restores those placeholders. A picked date is sent exactly
        // as the picker wrote it.
        String shourqStart = startDateEt.getText().toString().trim();
        if (shourqStart.contains("日期")) shourqStart = "";
        String shourqEnd = endDateEt.getText().toString().trim();
        if (shourqEnd.contains("日期")) shourqEnd = "";
        int typePos = typeSp.getSelectedItemPosition();
        // No request is sent until the query fields have loaded.
        if (typePos < 0 || typePos >= typeIdArr.size()) return;
        String typeId = typeIdArr.get(typePos);
        // sfqs stays empty for the first, unrestricted entry (position 0). Otherwise it is the
        // position minus one, so the third entry (position 2) sends 1.
        String sfqs="";
        if (qianshouTypeSp.getSelectedItemPosition()>0){
            sfqs=""+(qianshouTypeSp.getSelectedItemPosition()-1);
        }
        // Only the input text is URL-encoded here. The dates and ids are appended as they are.
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" +
                UrlConfig.getUserBaseUrl(this) + "&shrq1=" + shourqStart + "&shrq2=" + shourqEnd + "&cxzd=" + typeId + "&cxnr=" + Uri.encode(inputEt.getText().toString().trim()) + "" +
                "&x=shls&leixing=2&act=ydcx&sfqs="+sfqs+"&riqileixing="+riqiTypeSp.getSelectedItemPosition();
        getInfo(url);
    }

    /**
     * Shared entry point for list searches. It shows the progress dialog and sends the request
     * under GetInfoKey, so responseSuccess or responseError will dismiss the dialog.
     */
    private void getInfo(String url) {
        progressDialog.show();
        iRequest.getStringRequest(url, GetInfoKey);
    }

    /**
     * Opens a date picker preset to today for whichever date view was tapped. The listener writes
     * year-(month+1)-day without zero padding because DatePicker months are zero-based, so a
     * picked month 0 is written as 1.
     */
    @OnClick({R.id.start_date_et, R.id.end_date_et})
    public void onClick(View view) {
        Calendar c;
        DatePickerDialog dp;
        int year;
        int month;
        int day;
        switch (view.getId()) {
            case R.id.start_date_et:
                c = Calendar.getInstance(Locale.CHINA);
                c.setTime(new Date());
                year = c.get(Calendar.YEAR); // 获取当前年份
                month = c.get(Calendar.MONTH);// 获取当前月份
                day = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                dp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        startDateEt.setText("" + year + "-" + (month + 1) + "-" + day);
                    }
                }, year, month, day);
                dp.show();
                break;
            case R.id.end_date_et:
                c = Calendar.getInstance(Locale.CHINA);
                c.setTime(new Date());
                year = c.get(Calendar.YEAR); // 获取当前年份
                month = c.get(Calendar.MONTH);// 获取当前月份
                day = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                dp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        endDateEt.setText("" + year + "-" + (month + 1) + "-" + day);
                    }
                }, year, month, day);
                dp.show();
                break;
        }
    }

    /**
     * A failed request only hides the progress dialog. No message is shown and the list keeps its
     * previous rows.
     */
    @Override
    public void responseError(int key) {
        progressDialog.dismiss();
    }

    @Override
    public void responseSuccess(String content, int key) {
        if (key == GetInfoKey) {
            try {
                progressDialog.dismiss();
                // If shujustrx is missing, an exception is thrown before the list is cleared, so
                // the previous rows stay on screen.
                JSONObject jo = new JSONObject(content);
                JSONArray ja = jo.getJSONArray("shujustrx");
                // The list is emptied before the count is checked. An empty result therefore
                // clears the rows and the summary text, but keeps the old paging URLs.
                list.clear();
                if (ja.length() < 1) {
                    CustomToast.showToast(this, "没有查到数据", Toast.LENGTH_SHORT);
                    infoTv.setText("");
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject job = ja.getJSONObject(i);
                        OrderHistoryBean orderHistoryBean = new OrderHistoryBean();
                        orderHistoryBean.setRiqi(job.getString("riqi"));
                        orderHistoryBean.setId(job.getString("id"));
                        orderHistoryBean.setHuohao(job.getString("huohao"));
                        orderHistoryBean.setShouhuoren(job.getString("shouhuoren"));
                        orderHistoryBean.setFahuoren(job.getString("fahuoren"));
                        orderHistoryBean.setHuoming(job.getString("huoming"));
                        orderHistoryBean.setJianshu(job.getString("jianshu"));
                        orderHistoryBean.setBeizhu(job.getString("shbz"));
                        orderHistoryBean.setYunfei(job.getString("dzzhj"));
                        // qsbz is read as an int flag, while the other fields are kept as strings.
                        orderHistoryBean.setQianShouBiaoZhi(job.getInt("qsbz"));

                        list.add(orderHistoryBean);
                    }
                    adapter.notifyDataSetChanged();

                    // The paging URLs are replaced only when rows came back.
                    JSONObject fenyejo = jo.getJSONObject("fenyestrx");
                    shouYeUrl = fenyejo.getString("shouye");
                    shangYeUrl = fenyejo.getString("shangye");
                    xiaYeUrl = fenyejo.getString("xiaye");
                    moYeUrl = fenyejo.getString("moye");
                    JSONObject sumjo = jo.getJSONObject("sumstr");
                    // The summary is built from the sum and paging objects: the total count, the
                    // current page out of the page total, then four money totals.
                    String info = " 共" + sumjo.getString("zongtiaoshu") + "条"+
                            ",第" + fenyejo.getString("dijiye") + "页/共" + fenyejo.getString("gongjiye") + "页" +
                            "\n 提付：" + sumjo.getString("tifu") + "元" +
                            "  代收：" + sumjo.getString("daishou") + "元 " +
                            "\n垫付：" + sumjo.getString("dianfu") + "元" +
                            "  到站余款：" + sumjo.getString("dzyk") + "元";
                    listInfo=info;
                    infoTv.setText(info);
                    // The input is cleared after a successful search, so a later getListData call
                    // sends an empty cxnr.
                    inputEt.setText("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key == Get_Single_Oredr_info) {
            progressDialog.dismiss();
            try {
                JSONObject jo = new JSONObject(content);
                int jieguo = jo.getInt("jieguo");
                if (jieguo == 1) {
                    String miaoshu = jo.getString("miaoshu");
                    miaoshu = miaoshu.replace("<br>", "\n").replace("</br>", "\n");
                    final MyCustomDialog dialog = new MyCustomDialog(this);
                    dialog.setTitle("运单详情");
                    dialog.setMessage(miaoshu);
                    // searchType 0 pairs the view-pictures button with a close button. Other types
                    // pair it with an upload button that opens the upload page for nowYundanId.
                    if (searchType == 0) {
                        dialog.setBtnClickLitener("查看图片", "关闭", new MyCustomDialog.OnBtnClickLitener() {
                            @Override
                            public void onCancelClick(View v) {
                                dialog.dissmiss();
                            }

                            @Override
                            public void onConfirmClick(View v) {
                                Intent intent = new Intent(SearchActivity.this, ShowPictureActivity.class);
                                intent.putExtra("yundanid", nowYundanId);
                                startActivity(intent);
                            }
                        });
                    } else {
                        dialog.setBtnClickLitener("查看图片", "上传图片", new MyCustomDialog.OnBtnClickLitener() {
                            @Override
                            public void onCancelClick(View v) {
                                //上传功能
                                Intent intent = new Intent(SearchActivity.this, PictrueUpLoadActivity.class);
                                intent.putExtra("yundan", nowYundanId);
                                startActivityForResult(intent, 1);
                            }

                            @Override
                            public void onConfirmClick(View v) {
                                Intent intent = new Intent(SearchActivity.this, ShowPictureActivity.class);
                                intent.putExtra("yundanid", nowYundanId);
                                startActivity(intent);
                            }
                        });
                    }
                    dialog.show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key == Get_Qianshou_state_by_id) {
            try {
                JSONObject jo = new JSONObject(content);
                int jieguo = jo.getInt("jieguo");
                if (jieguo == 1) {
                    //签收成功，刷新数据
                    qianshouDialog.dissmiss();
                    CustomToast.showToast(this, jo.getString("miaoshu"), Toast.LENGTH_SHORT);
                    getListData();
                } else {
                    CustomToast.showToast(this, jo.getString("miaoshu"), Toast.LENGTH_SHORT);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key == Get_Qianshou_info_by_id) {
            progressDialog.dismiss();
        }
    }

    /**
     * Rebuilds the same URL as the search button from the current filters. Precondition: the query
     * fields must already be loaded, because typeIdArr is indexed by the selected position without
     * the range check that onClick performs.
     */
    private void getListData() {
        String shourqStart = startDateEt.getText().toString().trim();
        if (shourqStart.contains("日期")) shourqStart = "";
        String shourqEnd = endDateEt.getText().toString().trim();
        if (shourqEnd.contains("日期")) shourqEnd = "";
        String typeId = typeIdArr.get(typeSp.getSelectedItemPosition());
        String sfqs="";
        if (qianshouTypeSp.getSelectedItemPosition()>0){
            sfqs=""+(qianshouTypeSp.getSelectedItemPosition()-1);
        }
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" +
                UrlConfig.getUserBaseUrl(this) + "&shrq1=" + shourqStart + "&shrq2=" + shourqEnd + "&cxzd=" + typeId + "&cxnr=" + Uri.encode(inputEt.getText().toString().trim()) + "" +
                "&x=shls&leixing=2&act=ydcx&sfqs="+sfqs+"&riqileixing="+riqiTypeSp.getSelectedItemPosition();
        getInfo(url);
    }

    /**
     * Builds the sign-off dialog from a jieguo-1 detail reply. The text is split into three parts
     * so the middle part, holding the totals and the status, can be styled. The dialog's spinners
     * supply the parameters of the sign-off request.
     */
    private void showQianShowDialog(String content) {
        try {
            JSONObject jo = new JSONObject(content);
            int jieguo = jo.getInt("jieguo");
            if (jieguo == 1) {
                //签收详情显示
                String info1 = "日期:" + jo.getString("riqi") + "\n"+
                        "货号:" + jo.getString("huohao") + "\n"+
                        "收货人:" + jo.getString("shouhuoren") + "\n"+
                        "收货人手机:" + jo.getString("shrsj")+"-"+jo.getString("shrzj") + "\n"+
                        "货名:" + jo.getString("huoming") + "\n"+
                        "件数:" + jo.getString("jianshu") + "\n"+
                        "提付:" + jo.getString("tifu") + "   代收:" + jo.getString("daishou") + "\n"+
                        "垫付:" + jo.getString("dianfu") + "\n";
                // info4 sits between info1 and info2 in the shown text. Its span therefore starts
                // at info1.length() and ends at info1.length() plus info4.length().
                String info4 = "到站总合计:" + jo.getString("dzzhj") + "\n"+
                        "签收状态:" + jo.getString("zhuangtai") + "\n";
                String info2 = jo.getString("fazhan")+"→"+jo.getString("daozhan")+"("+jo.getString("mdd")+")\n"+
                        "发货人:" + jo.getString("fahuoren") + "\n"+
                        "发货人手机:" + jo.getString("fhrsj")+"-"+jo.getString("fhrzj") + "\n"+
                        "收货备注:" + jo.getString("shbz") + "\n"+
                        "签收备注:" + jo.getString("qsbz") + "\n"+
                        "回单状态:" + jo.getString("huidan") + "\n"+
                        "服务方式:" + jo.getString("fwfs");

                final MyCustomDialog dialog = new MyCustomDialog(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.search_qianshou_dialog_layout, null);
                AppCompatSpinner chukuTypeSp = (AppCompatSpinner) view.findViewById(R.id.chuku_type_sp);
                String[] strings = new String[]{"签收", "返货"};
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.my_spinner_item, strings);
                chukuTypeSp.setAdapter(arrayAdapter);

                AppCompatSpinner feeJieSuanTypeSp= (AppCompatSpinner) view.findViewById(R.id.fee_jiesuan_type_sp);
                String []chuKuTypeStrings=new String[]{"已结算","未结算"};
                feeJieSuanTypeSp.setAdapter(new ArrayAdapter(this, R.layout.my_spinner_item, chuKuTypeStrings));

                AppCompatSpinner faDuanXinTypeSp = (AppCompatSpinner) view.findViewById(R.id.fa_duan_xin_sp);

                String[] strings1 = new String[]{"  关闭签收发短信  ", "  开启签收发短信  "};
                ArrayAdapter arrayAdapter1 = new ArrayAdapter(this, R.layout.my_spinner_item, strings1);
                faDuanXinTypeSp.setAdapter(arrayAdapter1);
                // The SMS choice is saved on every selection and restored from LocalDataUtils just
                // below, so it carries over between dialogs.
                faDuanXinTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        LocalDataUtils.saveZiDongFaDuanXinPos(SearchActivity.this, position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                faDuanXinTypeSp.setSelection(LocalDataUtils.getZiDongFaDuanXinPos(this));
                // The SMS spinner is made visible only when permission "452" is held. Otherwise
                // the layout's own visibility applies.
                if (PermissionUtils.checkPermission("452")) {
                    faDuanXinTypeSp.setVisibility(View.VISIBLE);
                }


                TextView t = (TextView) view.findViewById(R.id.conetnt_tv);
                dialog.setTitle("签收信息");
                SpannableString spanString = new SpannableString(info1 + info4 + info2);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.holo_red_dark));
                // The totals part is coloured red and sized at 30 times the screen density in
                // pixels; for example, a density of 2.0 gives 60 px.
                spanString.setSpan(span, info1.length(), info1.length() + info4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) ((DeviceUtils.getScreenDensity(this) * 30)));
                spanString.setSpan(absoluteSizeSpan, info1.length(), info1.length() + info4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                t.setText(spanString);
                dialog.setBtnClickLitener("签收", "关闭", new MyCustomDialog.OnBtnClickLitener() {
                    @Override
                    public void onCancelClick(View v) {
                        qianshouDialog.dissmiss();
                    }

                    @Override
                    public void onConfirmClick(View v) {
                        // On confirm, the sign-off is sent with x=plqs. qsbz is the action
                        // position plus one (1 for the first action, 2 for the second). yfjs is 1
                        // for the first settlement choice and 0 otherwise. qsdx is the SMS
                        // position only when permission 452 is held, and 0 otherwise.
                        String sendSmsFlag="0";
                        if (PermissionUtils.checkPermission("452")){
                            sendSmsFlag=""+faDuanXinTypeSp.getSelectedItemPosition();
                        }
                        String jiesuanfei="0";
                        if (feeJieSuanTypeSp.getSelectedItemPosition()==0){
                            jiesuanfei="1";
                        }
                        String url = UrlConfig.getRemoteIp(SearchActivity.this) + "/danji/android_get.asp?"
                                + UrlConfig.getUserBaseUrl(SearchActivity.this) +
                                "&x=plqs&yundanid=" + nowYundanId+"&qsbz="+(chukuTypeSp.getSelectedItemPosition()+1)+"&yfjs="+jiesuanfei+"&qsdx="+sendSmsFlag;
                        iRequest.getStringRequest(url, Get_Qianshou_state_by_id);
                    }
                });
                dialog.setContentView(view);
                dialog.show();
                // The dialog is stored after show so that the reply handler and the close button
                // can dismiss it.
                qianshouDialog = dialog;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button requests its stored URL unchanged through getInfo. A length of 1 or less counts
     * as no page, so nothing is sent before the first search or when the server returned an empty
     * URL.
     */
    @OnClick({R.id.first_page, R.id.up_page, R.id.down_page, R.id.last_page})
    public void onPageClick(View view) {
        switch (view.getId()) {
            case R.id.first_page:
                if (shouYeUrl.length() > 1) getInfo(shouYeUrl);
                break;
            case R.id.up_page:
                if (shangYeUrl.length() > 1) getInfo(shangYeUrl);
                break;
            case R.id.down_page:
                if (xiaYeUrl.length() > 1) getInfo(xiaYeUrl);
                break;
            case R.id.last_page:
                if (moYeUrl.length() > 1) getInfo(moYeUrl);
                break;
        }
    }
    /**
     * Restores the placeholder texts. Because they contain the word for "date", the search and
     * reload paths treat them as no bound.
     */
    @OnClick({R.id.clear_start_date,R.id.clear_end_date})
    public void onClearClick(View v){
        switch (v.getId()){
            case R.id.clear_start_date:
                startDateEt.setText("开始日期");
                break;
            case R.id.clear_end_date:
                endDateEt.setText("结束日期");
                break;
        }
    }
}
