/*
 * Shows a paged, filterable list of ShouHuoLiShiBean records whose query URL, visible filters and
 * row-click action all depend on the integer mode chaDanKey, which onAttach reads from the
 * arguments. onCreateView injects the views, asks the server for the list of queryable field
 * names, builds the spinners and adapter in initView, and then loads at once unless a bianhao was
 * given. In that case the load waits until the field list arrives, so the matching field can be
 * preselected first. getBaseUrl picks the endpoint for the mode, getData adds the filter
 * parameters, getInfo replaces the list, and getInfoPage appends the next page through xiaYeUrl,
 * with searchSeq discarding pages from an older search. Returning from a detail screen re-queries
 * the last clicked row by its huohao. A non-empty checiId turns on multi-select, where the
 * selected ids can be posted together.
 */
package com.welrobex.mobile.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.welrobex.mobile.LaunchGoods.LaunchOrderActivity;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.adpter.QianShouListAdapter;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.component.RightPicClickEditText;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.json.GsonUtils;
import com.welrobex.mobile.pagebean.BaseResponseBean;
import com.welrobex.mobile.pagebean.Fenyestrx;
import com.welrobex.mobile.pagebean.ShouHuoLiShiBean;
import com.welrobex.mobile.pagebean.Sumstr;
import com.welrobex.mobile.qianshou.FanQianYunDanInfoAction;
import com.welrobex.mobile.qianshou.QianShouPageActivity;
import com.welrobex.mobile.qianshou.YunDanInfoAction;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.DateUtils;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.PermissionUtils;
import com.welrobex.mobile.utils.StringUtils;
import com.welrobex.mobile.utils.UITools;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChaDanQianShouFragment extends Fragment {

    private String barcodeStr = "";
    private String bianhao = "";
    /**
     * Set in onAttach only for the four scan modes and left empty otherwise. It is sent as leixing
     * in getSaoMiaoInfo and used as the scan dialog's title prefix.
     */
    private String orderType = "";//发装、中卸、中装、到卸
    private String checiId = "";
    @InjectView(R.id.multi_bar)
    LinearLayout multiBar;
    @InjectView(R.id.all_select_btn)
    CheckBox allSelectBtn;
    @InjectView(R.id.all_select_tv)
    TextView all_select_tv;
    @InjectView(R.id.ti_huo_btn)
    Button tiHuoBtn;

    /**
     * This same list is handed to mAdapter's constructor. getInfo clears it directly and then
     * calls addData, and the paging checks read dataList.size(), so both rely on the adapter
     * editing this list.
     */
    private List<ShouHuoLiShiBean> dataList = new ArrayList<>();
    /**
     * Next-page URL taken from the Fenyestrx of the latest response. It stays empty until the
     * first response arrives.
     */
    private String xiaYeUrl = "";
    /**
     * Field names from the cxtj request. The selected name is sent as cxzd.
     */
    private List<String> typeArr = new ArrayList<>();
    private ArrayAdapter<String> typeArrAdapter;
    @InjectView(R.id.type_sp)
    Spinner typeSp;
    @InjectView(R.id.input_et)
    RightPicClickEditText inputEt;
    @InjectView(R.id.content_tv)
    RecyclerView contentTv;
    @InjectView(R.id.start_date_et)
    TextView startDateEt;
    @InjectView(R.id.end_date_et)
    TextView endDateEt;
    @InjectView(R.id.info_tv)
    TextView infoTv;
    @InjectView(R.id.riqi_type_sp)
    Spinner riqiTypeSp;
    @InjectView(R.id.scan_sp)
    Spinner scan_sp;
    @InjectView(R.id.shenhe_type_sp)
    Spinner shenhe_type_sp;
    private QianShouListAdapter mAdapter;

    @InjectView(R.id.more_btn)
    ImageButton moreBtn;
    /**
     * Tracks whether moreLin is expanded. The button toggles performAnimate between heights 0 and
     * 80.
     */
    private boolean showMore = false;
    @InjectView(R.id.more_lin)
    LinearLayout moreLin;
    private String listInfo;

    @InjectView(R.id.shenhe_lin)
    LinearLayout shenhe_lin;
    @InjectView(R.id.scan_lin)
    LinearLayout scan_lin;
    @InjectView(R.id.scan_group)
    LinearLayout scan_group;
    /**
     * Row position and huohao of the last single-mode click, used after request 99 to refresh that
     * row. -1 means no row was clicked.
     */
    private int lastPos = -1;
    private String lastHuohao = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing "type" gives 0, ALL_WEI_QIAN_KEY. The string extras fall back to "", which the
        // length checks in onCreateView rely on.
        chaDanKey = getArguments().getInt("type", 0);
        barcodeStr = getArguments().getString("barcode", "");
        bianhao = getArguments().getString("bianhao", "");
        checiId = getArguments().getString("checiId", "");
        // Modes 0 to 7 match no branch and keep orderType empty.
        if (chaDanKey == SCAN_FA_ZHUANG) {
            orderType = "发装";
        } else if (chaDanKey == SCAN_ZHONG_XIE) {
            orderType = "中卸";
        } else if (chaDanKey == SCAN_ZHONG_ZHUANG) {
            orderType = "中装";
        } else if (chaDanKey == SCAN_DAO_XIE) {
            orderType = "到卸";
        }
    }


    /**
     * Modes 0 to 7 are list modes. Modes 8 to 11 are scan modes, which also show scan_lin and
     * scan_group, use a barcodestr query and open the scan-detail dialog on click.
     */
    public static final int ALL_WEI_QIAN_KEY = 0;
    public static final int ALL_PAIJIAN_WEI_QIAN_KEY = 1;
    public static final int ALL_YI_QIAN_KEY = 2;
    public static final int ALL_PAI_JIAN_CHE_CI = 3;
    public static final int ALL_HUI_DAN_PAI_ZHAN = 4;
    public static final int ALL_QIAN_SHOU_FAN_CHU_KU = 5;
    public static final int ALL_LISHI = 6;
    public static final int ALL_SHENHE = 7;
    public static final int SCAN_FA_ZHUANG = 8;
    public static final int SCAN_ZHONG_XIE = 9;
    public static final int SCAN_ZHONG_ZHUANG = 10;
    public static final int SCAN_DAO_XIE = 11;


    /**
     * Only the mode is stored. onAttach then reads barcode, bianhao and checiId as "", so the list
     * loads at once and multi-select stays off.
     */
    public static ChaDanQianShouFragment newInstance(int key) {

        ChaDanQianShouFragment cf = new ChaDanQianShouFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", key);
        cf.setArguments(bundle);
        return cf;
    }

    /**
     * A non-empty bianhao defers the first load until the field list arrives. A non-empty checiId
     * starts the screen in multi-select mode.
     */
    public static ChaDanQianShouFragment newInstance(int key, String barcode, String bianhao, String checiId) {

        ChaDanQianShouFragment cf = new ChaDanQianShouFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", key);
        bundle.putString("barcode", barcode);
        bundle.putString("bianhao", bianhao);
        bundle.putString("checiId", checiId);
        cf.setArguments(bundle);
        return cf;
    }

    /**
     * onAttach overwrites this from the arguments. It therefore always holds the argument value by
     * the time onCreateView runs.
     */
    private int chaDanKey = ALL_WEI_QIAN_KEY;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cha_dan_qianshou, container, false);
        // Must come before any view access, because every @InjectView field is null until inject
        // runs.
        ButterKnife.inject(this, v);
        // The request is sent before initView creates typeArrAdapter, which is why the response
        // handler checks the adapter for null.
        getChaXunTiaoJian();
        initView();
        // With a bianhao, getChaXunTiaoJian starts the search itself, and only if the field list
        // contains "发货单位编号". Without that key, no first load happens.
        if (bianhao.length() < 1) {
            getData();
        }
        // The adapter must be told too, because isMulti alone does not change how the rows are
        // drawn.
        if (checiId.length() > 0) {
            isMulti = true;
            mAdapter.setMulti(isMulti);
            mAdapter.notifyDataSetChanged();
            multiBar.setVisibility(isMulti ? View.VISIBLE : View.GONE);

        }


        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private Context getmContext() {
        return getActivity();
    }

    /**
     * Errors are ignored, which leaves the field spinner empty and makes getData send an empty
     * cxzd.
     */
    private void getChaXunTiaoJian() {
        String url = UrlConfig.getAllUrl(getmContext()) + "&x=cxtj";
        Log.d("uy", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    typeArr.clear();
                    // Position of the "发货单位编号" entry, or -1 when it is absent. If the key appears
                    // twice, the later index wins.
                    int fahuodanweiPos = -1;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String keyName = jsonObject.getString("key");
                        if (keyName.equals("发货单位编号")) {
                            fahuodanweiPos = i;
                        }
                        // The list is cleared before entries are appended, so a second call does
                        // not list any key twice. typeArr backs typeArrAdapter, so the notify above is enough
                        // to show them.
                        typeArr.add(keyName);
                    }
                    // The check covers a response that arrives before initView has created the
                    // adapter. When initView later builds the adapter over typeArr, the adapter
                    // shows the names already in the list.
                    if (typeArrAdapter != null)
                        typeArrAdapter.notifyDataSetChanged();
                    if (fahuodanweiPos >= 0) {
                        if (typeArr.size() > 0 && bianhao.length() > 0) {
                            // The spinner selection and the text must be set before getData,
                            // because getData reads both to build cxzd and cxnr. For example, key
                            // index 2 and bianhao "X" give cxzd=发货单位编号 and cxnr=X.
                            typeSp.setSelection(fahuodanweiPos, false);
                            inputEt.setText(bianhao);
                            getData();

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //设置已选中的个数
    private void setSelectInfo() {
        // Counts over every loaded page, because dataList holds all the rows appended by
        // load-more.
        int sNum = 0;
        for (ShouHuoLiShiBean sb : dataList) {
            if (sb.isSelect()) {
                sNum++;
            }
        }
        all_select_tv.setText("已选中" + sNum + "个");
    }

    private boolean isMulti = false;

    private List<String> search_user_type_id_arr = new ArrayList<>();
    private List<String> search_user_type_arr = new ArrayList<>();
    private List<String> user_id_typeArr = new ArrayList<>();
    private List<String> user_typeArr = new ArrayList<>();
    private void initView() {
        // The lists are cleared first, because initView runs on every onCreateView and the lists
        // are fields that outlive the view.
        user_typeArr.clear();
        user_id_typeArr.clear();
        search_user_type_arr.clear();
        search_user_type_id_arr.clear();



        try {
            // A placeholder at index 0 with id "" keeps user_typeArr and user_id_typeArr aligned,
            // so the placeholder position sends an empty zdrid. If jieguo is not "1" or the JSON
            // fails to parse, both lists stay empty.
            JSONObject jsonObje = new JSONObject(LocalDataUtils.getuserlistData(getActivity()));
            if (jsonObje.getString("jieguo").equals("1")) {
                JSONArray data = jsonObje.getJSONArray("shujustrx");
                user_typeArr.add("请选择");
                user_id_typeArr.add("");

                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.getJSONObject(i);

                    String mingcheng = obj.getString("mingcheng");
                    user_typeArr.add(mingcheng);
                    String Id = obj.getString("id");
                    user_id_typeArr.add(Id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The spinners start disabled. The checkbox enables them and also decides in getBaseUrl
        // whether zdrlx and zdrid are sent.
        people_type_sp.setEnabled(false);
        user_name_sp.setEnabled(false);
        people_type_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                people_type_sp.setEnabled(isChecked);
                user_name_sp.setEnabled(isChecked);
            }
        });

        search_user_type_arr.add("收货制单人");
        search_user_type_arr.add("送货制单人");
        search_user_type_arr.add("签收制单人");
        search_user_type_arr.add("发装扫描员");
        search_user_type_arr.add("中卸扫描员");
        search_user_type_arr.add("中装扫描员");
        search_user_type_arr.add("到卸扫描员");


        // Parallel to search_user_type_arr, seven entries each. getBaseUrl sends the entry at the
        // same position as the label chosen in people_type_sp.
        search_user_type_id_arr.add("收货制单人id");
        search_user_type_id_arr.add("送货制单人id");
        search_user_type_id_arr.add("签收制单人id");
        search_user_type_id_arr.add("发装扫描员ID");
        search_user_type_id_arr.add("中卸扫描员ID");
        search_user_type_id_arr.add("中装扫描员ID");
        search_user_type_id_arr.add("到卸扫描员ID");

        //制单人类型
        ArrayAdapter<String> typeSpAdapter = new ArrayAdapter<String>(getmContext(), R.layout.my_spinner_item, search_user_type_arr);

        people_type_sp.setAdapter(typeSpAdapter);

        //用户名称
        ArrayAdapter<String> userNameSpAdapter = new ArrayAdapter<String>(getmContext(), R.layout.my_spinner_item, user_typeArr);

        user_name_sp.setAdapter(userNameSpAdapter);


        allSelectBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets every loaded row to the checkbox state, then redraws all rows and updates
                // the count.
                for (int i = 0; i < dataList.size(); i++) {
                    ShouHuoLiShiBean sb = dataList.get(i);
                    sb.setSelect(isChecked);
                    dataList.set(i, sb);
                }
                mAdapter.notifyDataSetChanged();
                setSelectInfo();
            }
        });
        inputEt.setRightPicOnclickListener(new RightPicClickEditText.RightPicOnclickListener() {
            @Override
            public void rightPicClick() {
                // Request code 11 tells onActivityResult to copy the scanned text into inputEt.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 11);

            }
        });


        typeArrAdapter = new ArrayAdapter<String>(getmContext(), R.layout.my_spinner_item, typeArr);
        typeSp.setAdapter(typeArrAdapter);

        // Position 0 means no filter. getData sends the position minus one, so "手机开票" at position
        // 3 becomes laiyuan=2.
        List<String> laiyuanItems = new ArrayList<>();
        laiyuanItems.add("不限");
        laiyuanItems.add("电脑开票");
        laiyuanItems.add("表格导入");
        laiyuanItems.add("手机开票");
        laiyuanItems.add("微信开单");
        laiyuanItems.add("示例推送");

        ArrayAdapter<String> laiyuanAdapter = new ArrayAdapter<String>(getmContext(), R.layout.my_spinner_item, laiyuanItems);
        shenhe_type_sp.setAdapter(laiyuanAdapter);

        // The mode is passed to the adapter as well as used here.
        mAdapter = new QianShouListAdapter(R.layout.item_pai_jian_qianshou, dataList, chaDanKey);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getmContext(), LinearLayoutManager.VERTICAL, false);
        contentTv.setLayoutManager(linearLayoutManager);
        contentTv.setAdapter(mAdapter);
        if (chaDanKey == ALL_SHENHE) {
            shenhe_lin.setVisibility(View.VISIBLE);
        } else {
            shenhe_lin.setVisibility(View.GONE);
        }
        // scan_lin and scan_group follow the same test, so both appear only in the four scan
        // modes.
        if (chaDanKey == SCAN_FA_ZHUANG || chaDanKey == SCAN_ZHONG_XIE || chaDanKey == SCAN_ZHONG_ZHUANG || chaDanKey == SCAN_DAO_XIE) {
            scan_lin.setVisibility(View.VISIBLE);
        } else {
            scan_lin.setVisibility(View.GONE);
        }
        scan_group.setVisibility(chaDanKey == SCAN_FA_ZHUANG || chaDanKey == SCAN_ZHONG_XIE || chaDanKey == SCAN_ZHONG_ZHUANG || chaDanKey == SCAN_DAO_XIE ? View.VISIBLE : View.GONE);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShouHuoLiShiBean s = dataList.get(position);
                // In multi-select mode a tap only toggles selection, and no detail screen opens.
                if (isMulti) {
                    s.setSelect(!s.isSelect());
                    mAdapter.notifyItemChanged(position);
                    setSelectInfo();
                } else {
                    // Stored before any screen opens, so that the request-99 return can find and
                    // refresh this row.
                    lastPos = position;
                    lastHuohao = s.getHuohao();

                    // Screens opened with code 99 trigger getYundanById when they return.
                    // ALL_PAI_JIAN_CHE_CI has no branch, so a tap does nothing in that mode.
                    if (chaDanKey == ALL_PAIJIAN_WEI_QIAN_KEY || chaDanKey == ALL_WEI_QIAN_KEY || chaDanKey == ALL_YI_QIAN_KEY) {
                        Intent intent = new Intent(getmContext(), QianShouPageActivity.class);
                        intent.putExtra("id", s.getId());
                        startActivityForResult(intent, 99);
                    } else if (chaDanKey == ALL_QIAN_SHOU_FAN_CHU_KU) {
                        new FanQianYunDanInfoAction(getActivity()).getInfo(s.getId());
                    } else if (chaDanKey == ALL_HUI_DAN_PAI_ZHAN) {
                        new YunDanInfoAction(getActivity()).getInfo(s.getId());
                    } else if (chaDanKey == ALL_LISHI) {//查询和历史
                        showDialogJump(s.getId());

                    } else if (chaDanKey == ALL_SHENHE) {
                        Intent intent = new Intent(getActivity(), LaunchOrderActivity.class);
                        intent.putExtra("id", s.getId());
                        startActivityForResult(intent, 99);
                    } else if (chaDanKey == SCAN_FA_ZHUANG || chaDanKey == SCAN_ZHONG_XIE || chaDanKey == SCAN_ZHONG_ZHUANG || chaDanKey == SCAN_DAO_XIE) {
                        getSaoMiaoInfo(s.getId());
                    }
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the next-page URL saved by the latest getInfo or getInfoPage response.
                getInfoPage(xiaYeUrl);
            }
        }, contentTv);
        //收货日期、签收日期
        String[] riqiItems = new String[]{"收货日期", "签收日期"};
        ArrayAdapter<String> riqiArrayAdapter = new ArrayAdapter<String>(getmContext(), R.layout.my_spinner_item, riqiItems);
        riqiTypeSp.setAdapter(riqiArrayAdapter);

        // In getBaseUrl, position 1 picks the odd saomiaoleixing code of each scan mode and
        // position 0 picks the even one.
        String[] scanArr = new String[]{"未完成", "已完成"};
        ArrayAdapter<String> scanArrayAdapter = new ArrayAdapter<String>(getmContext(), R.layout.my_spinner_item_big, scanArr);
        scan_sp.setAdapter(scanArrayAdapter);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示查看更多
                if (showMore) {
                    showMore = false;
                    UITools.performAnimate(moreLin, 0, getmContext());
                    moreBtn.setImageResource(R.drawable.ic_expand_more_black_24dp);
                } else {
                    showMore = true;
                    UITools.performAnimate(moreLin, 80, getmContext());
                    moreBtn.setImageResource(R.drawable.ic_expand_less_black_24dp);
                }
            }
        });
    }

    private void getSaoMiaoInfo(final String id) {
        // Sends the row id with orderType as leixing. Errors are ignored, so no dialog opens.
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(getActivity()) + "&x=getsmmxbytydid&tydid=" + id + "&leixing=" + orderType, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                showScanGoodsNumDialog(response, id);

            }
        });

    }

    private void showScanGoodsNumDialog(String result, final String yudanId) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int jieguoCode = jsonObject.getInt("jieguo");
            // Any jieguo other than 1 shows nothing at all. A result with both arrays empty shows
            // the "未查到信息" toast instead of the dialog.
            if (jieguoCode == 1) {
                JSONArray yisaoJsonArray = jsonObject.getJSONArray("yisao");
                JSONArray weisaoJsonArray = jsonObject.getJSONArray("weisao");
                if (yisaoJsonArray.length() > 0 || weisaoJsonArray.length() > 0) {
                    List<String> yisaoArr = new ArrayList<>();
                    List<String> weisaoArr = new ArrayList<>();
                    yisaoArr.clear();
                    for (int i = 0; i < yisaoJsonArray.length(); i++) {
                        String huohao = yisaoJsonArray.getString(i);
                        yisaoArr.add(huohao);
                    }
                    weisaoArr.clear();
                    for (int i = 0; i < weisaoJsonArray.length(); i++) {
                        String huohao = weisaoJsonArray.getString(i);
                        weisaoArr.add(huohao);
                    }
                    Log.d("data",result);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(orderType+"明细");
                    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.saced_goods_num_layout, null);
                    builder.setView(rootView);
                    TextView title_yizhuang_tv = (TextView) rootView.findViewById(R.id.title_yizhuang_tv);
                    TextView title_weizhuang_tv = (TextView) rootView.findViewById(R.id.title_weizhuang_tv);
                    ListView yizhuang_tv = (ListView) rootView.findViewById(R.id.yizhuang_tv);
                    ListView weizhuang_tv = (ListView) rootView.findViewById(R.id.weizhuang_tv);
                    // The headers show the raw array lengths. For example, 3 scanned and 2
                    // unscanned give "已扫(3)" and "未扫(2)".
                    title_yizhuang_tv.setText("已扫(" + yisaoJsonArray.length() + ")");
                    title_weizhuang_tv.setText("未扫(" + weisaoJsonArray.length() + ")");
                    yizhuang_tv.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.my_list_item, yisaoArr));
                    weizhuang_tv.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.my_list_item, weisaoArr));
                    builder.setPositiveButton("查看运单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), LaunchOrderActivity.class);
                            intent.putExtra("id", yudanId);
                            // Uses startActivity without a request code, so returning from this
                            // screen does not refresh the row.
                            startActivity(intent);

                        }
                    });
                    builder.show();


                } else {
                    CustomToast.showToast(getActivity(), "未查到信息", Toast.LENGTH_SHORT);


                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showDialogJump(final String idStr) {
        final MyCustomDialog dialog = new MyCustomDialog(getActivity());
        dialog.setTitle("跳转");
        dialog.setMessage("选择修改还是打印");
        // The first label goes to onConfirmClick and the second to onCancelClick, so "打印" is
        // handled in onCancelClick.
        dialog.setBtnClickLitener("修改", "打印", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View v) {//打印
                // When checkPermission returns false, the dialog stays open and nothing starts.
                if (PermissionUtils.checkPermission(getActivity(), "2")) {
                    dialog.dissmiss();
                    Intent intent = new Intent(getActivity(), LaunchOrderActivity.class);
                    intent.putExtra("id", idStr);
                    // The print extra is the only difference from the edit branch below.
                    intent.putExtra("print", true);
                    startActivityForResult(intent, 99);

                }
            }

            @Override
            public void onConfirmClick(View v) {//修改
                dialog.dissmiss();
                Intent intent = new Intent(getActivity(), LaunchOrderActivity.class);
                intent.putExtra("id", idStr);
                startActivityForResult(intent, 99);
            }
        });
        dialog.show();
    }


    @OnClick({R.id.search_button})
    public void onClick() {
        // Rebuilds the query from the current state of every filter.
        getData();
    }

    private void getData() {
        String startDayDate = startDateEt.getText().toString().trim();
        String startTime = "";
        // Date text containing "日期", such as the placeholder "开始日期" set by reset and clear, counts
        // as no date and sends an empty shrq1 or shrq2.
        if (!startDayDate.contains("日期")) {
            startTime = startDayDate;
        }
        String endDayDate = endDateEt.getText().toString().trim();
        String endTime = "";
        if (!endDayDate.contains("日期")) {
            endTime = endDayDate;
        }
        String typeName = "";
        // getSelectedItem is null while typeArr is still empty, and then cxzd is sent empty.
        if (typeSp != null && typeSp.getSelectedItem() != null)
            typeName = typeSp.getSelectedItem().toString().trim();
        String laiyuan = "";
        // Position 0 ("不限") gives -1, so laiyuan stays empty.
        int pos = shenhe_type_sp.getSelectedItemPosition() - 1;
        if (pos >= 0) {
            laiyuan = String.valueOf(pos);
        }
        // The dates and the input text are URL-encoded. The selected field name is appended as
        // it stands, and riqileixing is the spinner position (0 or 1).
        getInfo(getBaseUrl() + "&shrq1=" + URLEncoder.encode(startTime) + "&shrq2=" + URLEncoder.encode(endTime) + "&cxzd=" + typeName + "&cxnr=" + Uri.encode(inputEt.getText().toString().trim()) + "&riqileixing=" + riqiTypeSp.getSelectedItemPosition() + "&laiyuan=" + laiyuan);
    }

    @OnClick(R.id.reset_btn)
    public void onresetBtnClick() {
        typeSp.setSelection(0);
        shenhe_type_sp.setSelection(0);
        riqiTypeSp.setSelection(0);
        // The placeholder texts contain "日期", so getData treats both dates as unset afterwards.
        startDateEt.setText("开始日期");
        endDateEt.setText("结束日期");
        inputEt.setText("");
        // Cleared before getBaseUrl runs, so the reload carries no zdrlx or zdrid.
        people_type_cb.setChecked(false);

        // Goes straight to getInfo with only the mode's base URL, without the empty filter
        // parameters that getData would add.
        getInfo(getBaseUrl());
    }

    private String getBaseUrl() {
        String url = UrlConfig.getAllUrl(getmContext()) + "&x=shls&shenhe=1&act=ydcx";

        // ALL_WEI_QIAN_KEY, ALL_PAIJIAN_WEI_QIAN_KEY, ALL_YI_QIAN_KEY and ALL_QIAN_SHOU_FAN_CHU_KU
        // append to the default act=ydcx URL. The other modes, apart from ALL_HUI_DAN_PAI_ZHAN,
        // which keeps the default as it is, replace it.
        if (chaDanKey == ALL_WEI_QIAN_KEY) {
            url += "&sfqs=0";
        } else if (chaDanKey == ALL_PAIJIAN_WEI_QIAN_KEY) {
            url += "&sfqs=0&paijian=1";
        } else if (chaDanKey == ALL_YI_QIAN_KEY) {
            url += "&sfqs=4&pxzd=签收日期&pxlx=desc&yiqian=1";
        } else if (chaDanKey == ALL_PAI_JIAN_CHE_CI) {
            // The fragment's tag supplies pjccid, so this mode depends on the tag the fragment was
            // added with.
            url = UrlConfig.getAllUrl(getmContext()) + "&x=shls&shenhe=1&pjccid=" + getTag();
        } else if (chaDanKey == ALL_HUI_DAN_PAI_ZHAN) {
            url = "" + url;
        } else if (chaDanKey == ALL_QIAN_SHOU_FAN_CHU_KU) {
            url += "&sfqs=1";
        } else if (chaDanKey == ALL_LISHI) {
            url = UrlConfig.getAllUrl(getmContext()) + "&x=shls&shenhe=1";
        } else if (chaDanKey == ALL_SHENHE) {
            url = UrlConfig.getAllUrl(getmContext()) + "&x=shls&shenhe=0";
        } else if (chaDanKey == SCAN_FA_ZHUANG) {
            // For example, scan_sp at "已完成" (position 1) gives saomiaoleixing=1 here, 3, 5 and 7
            // in the next three modes, and the even codes otherwise.
            url = UrlConfig.getAllUrl(getmContext()) + "&x=shls&shenhe=1&saomiaoleixing=" + (scan_sp.getSelectedItemPosition() == 1 ? "1" : "2") + "&barcodestr=" + URLEncoder.encode(barcodeStr);
        } else if (chaDanKey == SCAN_ZHONG_XIE) {
            url = UrlConfig.getAllUrl(getmContext()) + "&x=shls&shenhe=1&saomiaoleixing=" + (scan_sp.getSelectedItemPosition() == 1 ? "3" : "4") + "&barcodestr=" + URLEncoder.encode(barcodeStr);
        } else if (chaDanKey == SCAN_ZHONG_ZHUANG) {
            url = UrlConfig.getAllUrl(getmContext()) + "&x=shls&shenhe=1&saomiaoleixing=" + (scan_sp.getSelectedItemPosition() == 1 ? "5" : "6") + "&barcodestr=" + URLEncoder.encode(barcodeStr);
        } else if (chaDanKey == SCAN_DAO_XIE) {
            url = UrlConfig.getAllUrl(getmContext()) + "&x=shls&shenhe=1&act=ydcx&saomiaoleixing=" + (scan_sp.getSelectedItemPosition() == 1 ? "7" : "8") + "&barcodestr=" + URLEncoder.encode(barcodeStr);
        }
        if(people_type_cb.isChecked()){
            // people_type_sp and user_name_sp positions index the parallel id lists built in
            // initView. User position 0 is the placeholder and sends an empty zdrid.
            url += "&zdrlx="+search_user_type_id_arr.get(people_type_sp.getSelectedItemPosition());
            url += "&zdrid="+user_id_typeArr.get(user_name_sp.getSelectedItemPosition());
        }
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(">>>>>>>>11111111>>>>>>>>>>" + requestCode + ">>" + resultCode);
        if (requestCode == 11) {
            if (resultCode == getActivity().RESULT_OK) {
                // A successful scan puts its text in the "result" extra. Null or empty text leaves
                // inputEt unchanged.
                String result = data.getExtras().getString("result");

                if (result != null && result.length() > 0) {
                    inputEt.setText(result);
                }
            }
            // The early return keeps a scanner result from also triggering the row refresh below.
            return;
        }
        if (requestCode == 99) {
            getYundanById();
        }
    }

    //按货号重新查询并刷新上次点击的条目
    private void getYundanById() {
        // Keeps the mode filter from getBaseUrl but searches by huohao instead of the user's other
        // filters. The row is therefore updated if the record still matches the mode and removed
        // if it no longer does.
        OkHttpManager.getAsyn(getBaseUrl() + "&cxzd=收货货号&cxnr=" + lastHuohao + "&riqileixing=0&laiyuan=", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                mAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(String result) {
                BaseResponseBean<List<ShouHuoLiShiBean>> responseBean = GsonUtils.fromJsonArray(result, ShouHuoLiShiBean.class);
                List<ShouHuoLiShiBean> arr = responseBean.getList();
                Log.d("size", arr.size() + ">>>");
                // Only the first match is used. The lastPos check skips the update when no row has
                // been clicked.
                if (arr.size() >= 1 && lastPos >= 0) {
                    mAdapter.setData(lastPos, arr.get(0));

                } else {
                    if (lastPos >= 0)
                        mAdapter.remove(lastPos);

                }


            }
        });

    }

    private void getInfoPage(String url) {
        Log.d("cahdan", url + ">>");
        // A page asked for before the latest search is dropped.
        final int seq = searchSeq;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                mAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(String result) {
                // For example, a page requested at searchSeq 3 is discarded if a new search has
                // since raised the counter to 4.
                if (seq != searchSeq) return;
                BaseResponseBean<List<ShouHuoLiShiBean>> responseBean = GsonUtils.fromJsonArray(result, ShouHuoLiShiBean.class);
                List<ShouHuoLiShiBean> arr = responseBean.getList();
                // An empty page ends load-more. Otherwise the rows are appended to dataList
                // through the adapter.
                if (arr.size() < 1) {
                    mAdapter.loadMoreEnd();

                } else {
                    mAdapter.addData(arr);
                }
                Fenyestrx fes = responseBean.getFenyestrx();
                xiaYeUrl = fes.getXiaye();
                Sumstr sumstr = responseBean.getSumstr();
                // Compares loaded rows with the decoded server total. For example, 40 loaded of 40
                // ends load-more, and 20 of 40 lets the next page load.
                if (dataList.size() >= StringUtils.decode(sumstr.getZongtiaoshu())) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // Summary line built from the paging fields and the per-stage counts.
                listInfo = " 共" + sumstr.getZongtiaoshu() + "条,第" + fes.getDijiye() + "页/共" + fes.getGongjiye() + "页\n 件数:" + sumstr.getJianshu() + " 提货:" + sumstr.getFazhuang() + " 中卸:" + sumstr.getZhongxie() + " 中装:" + sumstr.getZhongzhuang() + " 到卸:" + sumstr.getDaoxie();
                infoTv.setText(listInfo);

            }
        });

    }

    /**
     * Incremented by every getInfo so that in-flight getInfoPage responses from an older search
     * can recognise themselves as stale.
     */
    private int searchSeq;
    private void getInfo(String url) {
        Log.d("cahdan", url + ">>");
        searchSeq++;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                mAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(String result) {
                try {
                    // Cleared before parsing, so a response that fails to parse leaves an empty
                    // list, which the catch block redraws.
                    dataList.clear();
                    BaseResponseBean<List<ShouHuoLiShiBean>> responseBean = GsonUtils.fromJsonArray(result, ShouHuoLiShiBean.class);
                    List<ShouHuoLiShiBean> arr = responseBean.getList();
                    if (arr.size() < 1) {
                        infoTv.setText("");
                        // Needed because dataList was cleared directly rather than through the
                        // adapter.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.addData(arr);
                    }

                    Fenyestrx fes = responseBean.getFenyestrx();
                    xiaYeUrl = fes.getXiaye();
                    Sumstr sumstr = responseBean.getSumstr();
                    // The same total check as in getInfoPage, now on the first page.
                    if (dataList.size() >= StringUtils.decode(sumstr.getZongtiaoshu())) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    listInfo = " 共" + sumstr.getZongtiaoshu() + "条,第" + fes.getDijiye() + "页/共" + fes.getGongjiye() + "页\n 件数:" + sumstr.getJianshu() + " 提货:" + sumstr.getFazhuang() + " 中卸:" + sumstr.getZhongxie() + " 中装:" + sumstr.getZhongzhuang() + " 到卸:" + sumstr.getDaoxie();
                    infoTv.setText(listInfo);
                } catch (Exception e) {
                    // Any failure, including a missing Fenyestrx or Sumstr, lands here after the
                    // list has already been cleared.
                    Log.e("json", result + ">>" + e.getMessage());
                    e.printStackTrace();
                    mAdapter.notifyDataSetChanged();
                }


            }
        });

    }


    @OnClick({R.id.end_date_et, R.id.start_date_et})
    public void onClick(View view) {
        // getData later reads the text these views hold.
        switch (view.getId()) {
            case R.id.end_date_et:
                DateUtils.showDateTimeDialog(getActivity(), endDateEt);
                break;
            case R.id.start_date_et:
                DateUtils.showDateTimeDialog(getActivity(), startDateEt);
                break;
        }
    }

    @OnClick({R.id.clear_start_date, R.id.clear_end_date})
    public void onClearClick(View view) {
        // Putting the placeholder back makes getData treat that date as unset.
        switch (view.getId()) {
            case R.id.clear_end_date:
                endDateEt.setText("结束日期");
                break;
            case R.id.clear_start_date:
                startDateEt.setText("开始日期");
                break;
        }
    }

    /**
     * Only takes effect while the fragment is marked visible. isVisibleToUser starts as true, so a
     * fragment never given a hint always accepts the text.
     */
    public void setScanStr(String scanStr) {
        if (isVisibleToUser)
            inputEt.setText(scanStr);
    }

    @InjectView(R.id.people_type_sp)
    Spinner people_type_sp;
    @InjectView(R.id.user_name_sp)
    Spinner user_name_sp;
    @InjectView(R.id.people_type_cb)
    CheckBox people_type_cb;
    private boolean isVisibleToUser = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read only by setScanStr.
        this.isVisibleToUser = isVisibleToUser;
    }

    public void setChaDanKey(int key) {
        // Affects later getBaseUrl calls and row-click routing. The visibility and the adapter set
        // up in initView keep the earlier key, and onAttach overwrites this value from the
        // arguments.
        chaDanKey = key;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the inject in onCreateView and nulls every injected view field.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.ti_huo_btn)
    public void onViewClicked() {
        StringBuilder sb = new StringBuilder();
        // Selected ids are joined with commas in list order, for example "a,b,c". Rows on every
        // loaded page are included.
        for (ShouHuoLiShiBean sb2 : dataList) {
            if (sb2.isSelect()) {
                if (sb.length() < 1) {
                    sb.append(sb2.getId());
                } else {
                    sb.append(",");
                    sb.append(sb2.getId());
                }
            }
        }
        if (sb.toString().length() > 0) {
            Map<String, String> params = new HashMap<>();
            params.put("checi", checiId);
            params.put("tydlist", sb.toString());
            // checi and tydlist go as post parameters. A network error is ignored with no message.
            OkHttpManager.postAsyn(UrlConfig.getAllUrl(getActivity()) + "&x=tihuobaocun", new OkHttpManager.ResultCallback() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("jieguo");
                        // Only jieguo 1 reloads the list, but the server's miaoshu text is shown
                        // in either case.
                        if (code == 1) {
                            getData();
                        }
                        CustomToast.showToast(jsonObject.getString("miaoshu"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, params);


        } else {
            // With nothing selected, no request is sent.
            CustomToast.showToast("请选择后再操作");
        }
    }
}
