/*
 * Shows a list of goods rows in a RecyclerView and lets the user add, edit or delete rows through
 * a dialog, then passes the whole list to the host. The host fills the list by calling
 * setListDataAndNoti with a JSON array, which rebuilds dataList and notifies the adapter. Each
 * save or delete in the dialog changes dataList, then refreshAllView turns every row back into
 * JSON and writes it onto the host: LaunchOrderActivity if that is the activity, otherwise the
 * parent LaunchFragment. The dialog's views, the goods-name arrays loaded over the network and the
 * chosen packaging id are kept in fields shared by every dialog opened. onCreateView must run
 * before setListDataAndNoti, because that method uses the adapter and button it creates.
 */
package com.welrobex.mobile.LaunchGoods;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welrobex.mobile.BaseView.CommonAdapter;
import com.welrobex.mobile.BaseView.base.ViewHolder;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.component.CustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.utils.ArrUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link GoodListFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link GoodListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GoodListFragment extends Fragment {


    /**
     * Read from the arguments. When true, the add button is hidden, the dialog hides freight
     * entry, and the piece count is locked unless canEditJianshu is set.
     */
    private boolean isHistory;
    /**
     * Re-read from the host's manual-fee checkbox each time the dialog opens. It decides whether
     * the freight input is shown.
     */
    private boolean isShouDong = false;

    /**
     * Set by ButterKnife.inject in onCreateView and cleared to null by ButterKnife.reset in
     * onDestroyView, so it is null outside the view's lifetime.
     */
    @InjectView(R.id.goods_list_rv)
    RecyclerView goodsListRv;
    @InjectView(R.id.add_goods_btn)
    Button addGoodsBtn;

    /**
     * Wraps dataList itself, so each change to dataList must be followed by a notify call for the
     * rows on screen to match.
     */
    private CommonAdapter<GoodsItemBean> adapter;
    private List<GoodsItemBean> dataList = new ArrayList<>();
    /**
     * Static, so the value is shared by every instance in the process; the last call to
     * setListDataAndNoti wins.
     */
    public static boolean canEditJianshu = false;


    /**
     * Set in onAttach, which throws unless the context implements the listener; cleared in
     * onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * These dialog views are reassigned on every showAddDialog call, so listeners that read them
     * see the latest dialog's inputs.
     */
    private EditText taoshuet;
    private EditText jianshuet;
    private EditText zhonglianget;
    private EditText tijiet;
    private EditText huominget;
    private LinearLayout yunfeiEtLin;
    private EditText yunfeiEt;

    /**
     * Id saved as goodsId on the next save. It is taken from the row when editing, emptied when
     * adding, and replaced when a name is picked from the list. Typing a name by hand leaves it
     * unchanged.
     */
    private String nowHMID = "";


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param history  whether the fragment shows a history order.
     * @param shouDong whether the freight is entered by hand.
     * @return A new instance of fragment GoodListFragment.
     */
    public static GoodListFragment newInstance(boolean history, boolean shouDong) {
        // The flags go into the arguments Bundle so onCreate can read them, including when the
        // system recreates the fragment.
        GoodListFragment fragment = new GoodListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHistory", history);
        args.putBoolean("isShouDong", shouDong);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to be set, as newInstance does; getArguments() returns null otherwise.
        isHistory = getArguments().getBoolean("isHistory", false);
        isShouDong = getArguments().getBoolean("isShouDong", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_good_list, container, false);
        // Must run before initView, which uses goodsListRv and addGoodsBtn.
        ButterKnife.inject(this, view);
        initView();
        addGoodsBtn.setVisibility(isHistory ? View.GONE : View.VISIBLE);
        return view;
    }

    private void initView() {
        // Binds each row. By the code, tao_shu_tv shows the piece count with "件" (jianShu "3"
        // gives "3件"), jian_shu_tv shows the packaging name, and yunfei_tv shows taoShu with "双".
        adapter = new CommonAdapter<GoodsItemBean>(getActivity(), R.layout.item_good_list_layout, dataList) {
            @Override
            protected void convert(ViewHolder holder, final GoodsItemBean goodsItemBean, final int position) {
                Button delBtn = (Button) holder.getConvertView().findViewById(R.id.edit_btn);
                TextView yunfeiTv = (TextView) holder.getConvertView().findViewById(R.id.yunfei_tv);
                TextView jiaJianShuTv = (TextView) holder.getConvertView().findViewById(R.id.jian_shu_tv);
                TextView yunfeiJiaShuTv = (TextView) holder.getConvertView().findViewById(R.id.tao_shu_tv);
                TextView name_tv = (TextView) holder.getConvertView().findViewById(R.id.name_tv);

                name_tv.setText(goodsItemBean.getGoodsName());
                yunfeiJiaShuTv.setText(goodsItemBean.getJianShu() + "件");
                jiaJianShuTv.setText(goodsItemBean.getBaoZhuang());
                yunfeiTv.setText(goodsItemBean.getTaoShu() + "双");
                delBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured when the row is bound and later used as the
                        // index into dataList for replace or remove.
                        showAddDialog(true, goodsItemBean, position);
                    }
                });
            }
        };
        goodsListRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        goodsListRv.setAdapter(adapter);
        addGoodsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode: there is no row, and the position 0 is ignored.
                showAddDialog(false, null, 0);
            }
        });
    }

    /**
     * Replaces all rows with the objects in msg. Every key read below must exist. An object
     * missing one throws JSONException, is logged and skipped, and the other objects are still
     * added. The two flags are stored first so the dialog uses them.
     */
    public void setListDataAndNoti(JSONArray msg, boolean isShouDong, boolean canEditJianshu) {
        this.isShouDong = isShouDong;
        GoodListFragment.canEditJianshu = canEditJianshu;
        dataList.clear();
        for (int i = 0; i < msg.length(); i++) {
            try {
                JSONObject jo = msg.getJSONObject(i);
                GoodsItemBean goodsItemBean = new GoodsItemBean();
                goodsItemBean.setGoodsId(jo.getString("hmid"));
                goodsItemBean.setGoodsName(jo.getString("huoming"));
                goodsItemBean.setJianShu(jo.getString("jianshu"));
                goodsItemBean.setZhongLiang(jo.getString("zhongliang"));
                goodsItemBean.setTiJi(jo.getString("tiji"));
                goodsItemBean.setTaoShu(jo.getString("taoshu"));
                goodsItemBean.setDanJia(jo.getString("danjia"));
                goodsItemBean.setDanJiaType(jo.getString("djlx"));
                goodsItemBean.setJianShuDanJia(jo.getString("jsdj"));
                goodsItemBean.setTiJiDanJia(jo.getString("tjdj"));
                goodsItemBean.setZhongLiangDanJia(jo.getString("zldj"));
                goodsItemBean.setTaoShuDanJia(jo.getString("tsdj"));
                goodsItemBean.setQiBuJia(jo.getString("qibujia"));
                goodsItemBean.setHuanSuan(jo.getString("huansuan"));
                goodsItemBean.setBaoZhuangID(jo.getString("baozhuangID"));
                goodsItemBean.setBaoZhuang(jo.getString("baozhuang"));
                goodsItemBean.setYunFei(jo.getString("yunfei"));
                dataList.add(goodsItemBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The add button stays visible only while the row count is below the limit from
        // LocalDataUtils.getGoodsListSize. For example, with a limit of 5, 4 rows show it and 5
        // rows hide it.
        if (isHistory) {
            addGoodsBtn.setVisibility(View.GONE);
        } else {
            int visivle = (dataList.size() >= LocalDataUtils.getGoodsListSize(getActivity()) ? View.GONE : View.VISIBLE);
            if (addGoodsBtn != null) {
                addGoodsBtn.setVisibility(visivle);
            }
        }
        // Throws if onCreateView has not run yet, because the adapter is created in initView.
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts an async GET for the goods-name list. Errors are ignored, so the name arrays keep
     * their previous contents, or stay null if no response has ever arrived.
     */
    private void getHuoMingList() {
        OkHttpManager.getAsyn(UrlConfig.getRemoteIp(getActivity()) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity()) + "&x=gethm", new OkHttpManager.ResultCallback() {

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String o) {
                getHuoMingListSuccess(o);
            }
        });
    }

    /**
     * Parses an array of objects with mc, id and huansuan into three arrays that share the same
     * index. An empty array leaves the old arrays in place. If an object fails partway, the new
     * arrays stay partly filled: when the third of five objects lacks "id", huomingArr[2] is set
     * but huomingIDArr[2] onward stay null.
     */
    private void getHuoMingListSuccess(String content) {
        Log.d("content", content);
        try {
            JSONArray jsonArray = new JSONArray(content);
            if (jsonArray.length() > 0) {
                huomingArr = new String[jsonArray.length()];
                huomingIDArr = new String[jsonArray.length()];
                huanSuanArr = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    huomingArr[i] = jo.getString("mc");
                    huomingIDArr[i] = jo.getString("id");
                    huanSuanArr[i] = jo.getString("huansuan");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Indexed the same way as huomingArr and huomingIDArr; all three are rebuilt together in
     * getHuoMingListSuccess.
     */
    private String[] huanSuanArr;
    private String[] huomingArr;
    private String[] huomingIDArr;
    /**
     * Spinner and adapter of the dialog that is currently or was most recently open.
     */
    private AppCompatSpinner baoZhuangSp;
    private ArrayAdapter<String> baozhuangAdapter;


    /**
     * Turns every row into a JSONObject using the same keys setListDataAndNoti reads, so the host
     * gets data in the shape it supplied. It also builds a space-separated name string, e.g.
     * "Apple Pear " with a trailing space. It adds up the freight values, where anything that does
     * not parse counts as 0: "12.5" plus "abc" gives 12.5.
     */
    private void refreshAllView() {
        JSONArray goodsArr = new JSONArray();
        StringBuilder goodsnamebuilder = new StringBuilder();
        double yunfeiTotal = 0;
        for (GoodsItemBean data : dataList) {
            JSONObject goodsjo = new JSONObject();
            try {
                goodsnamebuilder.append(data.getGoodsName() + " ");
                goodsjo.put("huoming", data.getGoodsName());
                goodsjo.put("jianshu", data.getJianShu());
                goodsjo.put("zhongliang", data.getZhongLiang());
                goodsjo.put("tiji", data.getTiJi());
                goodsjo.put("danjia", data.getDanJia());
                goodsjo.put("djlx", data.getDanJiaType());
                goodsjo.put("hmid", data.getGoodsId());
                goodsjo.put("jsdj", data.getJianShuDanJia());
                goodsjo.put("zldj", data.getZhongLiangDanJia());
                goodsjo.put("tjdj", data.getTiJiDanJia());
                goodsjo.put("tsdj", data.getTaoShuDanJia());
                goodsjo.put("qibujia", data.getQiBuJia());
                goodsjo.put("huansuan", data.getHuanSuan());
                goodsjo.put("taoshu", data.getTaoShu());
                goodsjo.put("baozhuangID", data.getBaoZhuangID());
                goodsjo.put("baozhuang", data.getBaoZhuang());
                goodsjo.put("yunfei", data.getYunFei());
                yunfeiTotal = yunfeiTotal + NumberUtils.toDouble(data.getYunFei(), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            goodsArr.put(goodsjo);
        }
        // An activity host gets the array and the joined names. Otherwise the parent fragment is
        // cast to LaunchFragment and gets the array and the freight total. With an empty list, the
        // total is written as "0.0".
        if (getActivity() instanceof LaunchOrderActivity) {
            ((LaunchOrderActivity) getActivity()).goodsListArr = goodsArr;
            ((LaunchOrderActivity) getActivity()).huomingEt.setText(goodsnamebuilder.toString());
        } else {
            ((LaunchFragment)getParentFragment()).goodsListArr = goodsArr;
            // Only this branch refreshes isShouDong here, from the parent's checkbox.
            isShouDong = ((LaunchFragment) getParentFragment()).shou_dong_fee_cb.isChecked();
            ((LaunchFragment)getParentFragment()).yunfeiEt.setText("" + yunfeiTotal);
        }
    }

    /**
     * Opens the add or edit dialog. pos is the index in dataList of the row being edited.
     * goodsItemBean may be null only when isEdit is false.
     */
    private void showAddDialog(final boolean isEdit, final GoodsItemBean goodsItemBean, final int pos) {

        if (getActivity() instanceof LaunchOrderActivity) {
            // The host's checkbox is re-read every time the dialog opens, so a change made on the
            // host since the last dialog takes effect.
            isShouDong = ((LaunchOrderActivity) getActivity()).shou_dong_fee_cb.isChecked();
        } else {
            isShouDong = ((LaunchFragment) getParentFragment()).shou_dong_fee_cb.isChecked();
        }

        // Refreshes the name arrays in the background. The name picker uses whatever the arrays
        // hold when it is tapped, which may be an older list if the response has not come back
        // yet.
        getHuoMingList();
        final CustomDialog customDialog = new CustomDialog(getActivity());
        customDialog.setTitle(isEdit ? "修改商品" : "添加商品");
        View addgoodslayout = LayoutInflater.from(getActivity()).inflate(R.layout.add_goods_dialog_layout, null);
        // Overwrites the shared dialog fields, so the listeners below and any later dialog use
        // these new views.
        yunfeiEt = (EditText) addgoodslayout.findViewById(R.id.yunfei_danjia_et);
        yunfeiEtLin = (LinearLayout) addgoodslayout.findViewById(R.id.yunfei_lin);
        tijiet = (EditText) addgoodslayout.findViewById(R.id.tiji_et);
        zhonglianget = (EditText) addgoodslayout.findViewById(R.id.zhongliang_et);
        taoshuet = (EditText) addgoodslayout.findViewById(R.id.tao_shu_et);
        jianshuet = (EditText) addgoodslayout.findViewById(R.id.jian_shu_et);
        TextView cha_tv = (TextView) addgoodslayout.findViewById(R.id.huoming_cha_tv);
        huominget = (EditText) addgoodslayout.findViewById(R.id.huoming_et);
        baoZhuangSp = (AppCompatSpinner) addgoodslayout.findViewById(R.id.baoZhuang_et);
        // The freight input is shown and enabled only for a non-history list with manual fee on;
        // every other case hides and disables it.
        if (isHistory) {
            yunfeiEtLin.setVisibility(View.GONE);
            yunfeiEt.setEnabled(false);
        } else {
            if (isShouDong) {
                yunfeiEtLin.setVisibility(View.VISIBLE);
                yunfeiEt.setEnabled(true);
            } else {
                yunfeiEtLin.setVisibility(View.GONE);
                yunfeiEt.setEnabled(false);
            }
        }
        // Rebuilds the packaging lists from the locally stored JSON (mingcheng and id). Index 0 is
        // always the "请选择" placeholder with id "0", so spinner positions match baozhuangIdArr
        // indices.
        baozhuangArr.clear();
        baozhuangIdArr.clear();
        baozhuangArr.add("请选择");
        baozhuangIdArr.add("0");
        try {
            JSONArray jsonArray = new JSONArray(LocalDataUtils.getBaoZhuangListData(getActivity()));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject baozhuangjo = jsonArray.getJSONObject(i);
                baozhuangArr.add(baozhuangjo.getString("mingcheng"));
                baozhuangIdArr.add(baozhuangjo.getString("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        baozhuangAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, baozhuangArr);
        baoZhuangSp.setAdapter(baozhuangAdapter);
        // The selection listener is the only code that writes baozhuangId. Until a selection event
        // fires, baozhuangId keeps the value left by an earlier dialog, or "" if none.
        baoZhuangSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                baozhuangId = baozhuangIdArr.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        cha_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showHuoMingDialog();
            }
        });

        // By id, addBtn is the cancel button, labelled cancel or delete below, and canBtn is the
        // confirm button that saves.
        Button addBtn = (Button) addgoodslayout.findViewById(R.id.cancle_btn);
        Button canBtn = (Button) addgoodslayout.findViewById(R.id.confirm_btn);
        // In a history list the piece count is locked unless canEditJianshu was passed as true.
        if (isHistory) {
            jianshuet.setEnabled(false);
            if (canEditJianshu) {
                jianshuet.setEnabled(true);
            }
        }
        if (isEdit) {
            huominget.setText(goodsItemBean.getGoodsName());
            yunfeiEt.setText(goodsItemBean.getYunFei());
            nowHMID = goodsItemBean.getGoodsId();
            jianshuet.setText(goodsItemBean.getJianShu());
            zhonglianget.setText(goodsItemBean.getZhongLiang());
            tijiet.setText(goodsItemBean.getTiJi());
            taoshuet.setText(goodsItemBean.getTaoShu());
            String bz = goodsItemBean.getBaoZhuangID();
            // Looks up the row's packaging id among the spinner ids. Only a position from 0 to
            // size-1 is applied; any other result leaves the spinner's current selection.
            int inListPos = ArrUtils.getInListPos(baozhuangIdArr, bz);
            if (inListPos>=0&&inListPos < baozhuangIdArr.size())
                baoZhuangSp.setSelection(inListPos);
            if (isHistory) {
                yunfeiEt.setText(goodsItemBean.getYunFei());
            }
        } else {
            // Index 1 is the first real packaging after the placeholder.
            baoZhuangSp.setSelection(1);
            nowHMID = "";
        }

        customDialog.setContentView(addgoodslayout);

        // Reads "删除" (delete) only when editing a row that is not history; every other case reads
        // "取消" (cancel).
        addBtn.setText(isEdit && !isHistory ? "删除" : "取消");
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    if (isHistory) {
                        customDialog.dismiss();
                    } else {
                        // Removes the row at the position captured when it was bound, and gives the
                        // host the shorter list.
                        dataList.remove(pos);
                        // Full refresh, because removing a row shifts every later position;
                        // refreshAllView then gives the host the new array.
                        adapter.notifyDataSetChanged();
                        refreshAllView();
                        customDialog.dismiss();
                    }

                } else {
                    customDialog.dismiss();
                }
            }
        });
        canBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: the name must be non-empty, the piece count must parse to
                // an int above 0, and a real packaging must be chosen. NumberUtils.toInt turns
                // "abc" or "2.5" into 0, so both are refused.
                if (huominget.getText().toString().length() <= 0) {
                    CustomToast.showToast(getActivity(), "输入货名后再保存", Toast.LENGTH_SHORT);
                } else if (NumberUtils.toInt(jianshuet.getText().toString()) <= 0) {
                    CustomToast.showToast(getActivity(), "输入件数后再保存", Toast.LENGTH_SHORT);
                } else if (baozhuangId.length() < 1 || baozhuangId.equals("0")) {
                    CustomToast.showToast(getActivity(), "请先选择包装后再保存", Toast.LENGTH_SHORT);
                } else {
                    // The new row takes only the dialog's fields. Price fields and huanSuan stay
                    // null, and JSONObject.put with a null value leaves those keys out of
                    // refreshAllView's output.
                    GoodsItemBean currData = new GoodsItemBean();
                    currData.setGoodsId(nowHMID);
                    currData.setGoodsName(huominget.getText().toString());
                    currData.setJianShu(jianshuet.getText().toString());
                    currData.setZhongLiang(zhonglianget.getText().toString());
                    currData.setTiJi(tijiet.getText().toString());
                    currData.setTaoShu(taoshuet.getText().toString());
                    currData.setBaoZhuangID(baozhuangId);
                    currData.setBaoZhuang(baoZhuangSp.getSelectedItem().toString());
                    // Read even while the freight input is hidden. When editing it holds the row's
                    // earlier value; when adding it holds whatever the field contains.
                    currData.setYunFei(yunfeiEt.getText().toString());

                    if (isEdit) {
                        // Replaces the row in place at the index captured when it was bound.
                        dataList.set(pos, currData);
                        adapter.notifyItemChanged(pos);
                    } else {
                        dataList.add(currData);
                        // After the add the size is at least 1, so this notifies the last index,
                        // size-1.
                        adapter.notifyItemInserted(dataList.size() > 0 ? dataList.size() - 1 : 0);
                    }
                    if (isHistory) {
                        addGoodsBtn.setVisibility(View.GONE);
                    } else {
                        // Same limit rule as setListDataAndNoti, applied after the row count
                        // changes.
                        int visivle = (dataList.size() >= LocalDataUtils.getGoodsListSize(getActivity()) ? View.GONE : View.VISIBLE);
                        if (addGoodsBtn != null) {
                            addGoodsBtn.setVisibility(visivle);
                        }
                    }
                    // Sends the updated list to the host before closing the dialog.
                    refreshAllView();
                    customDialog.dismiss();
                }
            }
        });

        customDialog.show();
    }

    /**
     * Shared across dialogs and written only by the spinner listener; the save check refuses ""
     * and "0".
     */
    private String baozhuangId = "";
    /**
     * Display names for the spinner, with the same index as baozhuangIdArr.
     */
    private List<String> baozhuangArr = new ArrayList<>();
    private List<String> baozhuangIdArr = new ArrayList<>();

    /**
     * Returns the trimmed text, or "" when the view is null.
     */
    private String getText(TextView tv) {
        if (tv != null) {
            return tv.getText().toString().trim();
        } else {
            return "";
        }
    }


    /**
     * Lists the loaded names. Picking index which sets nowHMID from the id array at that index and
     * puts the name into the dialog's name field. The name field is checked for null before use.
     */
    private void showHuoMingDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("选择货物类型");
        alertDialog.setItems(huomingArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (huominget != null) {
                    String currhuoming = huomingArr[which];
                    nowHMID = huomingIDArr[which];
                    huominget.setText(currhuoming);
                }
            }

        });
        alertDialog.show();
    }

    /**
     * Passes uri to the attached host; does nothing after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets goodsListRv and addGoodsBtn back to null through the injector's reset.
        ButterKnife.reset(this);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the uri it receives.
         */
        void onFragmentInteraction(Uri uri);
    }
}
