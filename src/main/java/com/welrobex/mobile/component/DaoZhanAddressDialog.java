/*
 * Shows a two-level picker: a parent list of network points parsed from locally stored JSON, and a
 * child list holding the entries of the selected parent. onCreateView binds the views, then
 * initData parses the JSON into parBeanList, initView builds both adapters over the two list
 * fields, and initEvent loads the first parent's children. activeChildAddList needs the adapters
 * and the title view, so initView has to run before it. The fragment's tag picks the mode.
 * AUTO_MODE returns on the first child tap. CONFIRM_MODE marks one child and returns on the
 * confirm button. MULTI_SELECT_MODE toggles children and returns every checked one. The selected
 * names and ids live in shared string fields that the click handlers and activeChildAddList
 * overwrite.
 */
package com.welrobex.mobile.component;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welrobex.mobile.BaseView.CommonAdapter;
import com.welrobex.mobile.BaseView.MultiItemTypeAdapter;
import com.welrobex.mobile.BaseView.base.ViewHolder;
import com.welrobex.mobile.R;
import com.welrobex.mobile.javaBean.ChildAdd;
import com.welrobex.mobile.javaBean.DaoZhanWangDianBean;
import com.welrobex.mobile.utils.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaoZhanAddressDialog extends DialogFragment {
    /**
     * When this is null, child taps in AUTO_MODE and the confirm button neither report a result
     * nor dismiss the dialog.
     */
    private OnFinishClickListener mOnFinishClickListener;
    @InjectView(R.id.par_list)
    RecyclerView parList;
    @InjectView(R.id.child_list)
    RecyclerView childList;
    @InjectView(R.id.cancel_btn)
    Button cancelBtn;
    @InjectView(R.id.confirm_btn)
    Button confirmBtn;
    @InjectView(R.id.btn_root_lin)
    LinearLayout btnRootLin;

    /**
     * Each adapter wraps one of these list objects. They are only cleared, refilled or updated
     * with set and are never reassigned, so notifyDataSetChanged picks up the new contents.
     */
    private List<ChildAdd> childBeanList = new ArrayList<>();
    private List<DaoZhanWangDianBean> parBeanList = new ArrayList<>();
    private CommonAdapter childAdapter;
    private CommonAdapter parAdapter;
    @InjectView(R.id.title_tv)
    TextView titleTv;

    public void setOnFinishClickListener(OnFinishClickListener onFinishClickListener) {
        mOnFinishClickListener = onFinishClickListener;
    }

    // 接口定义
    public interface OnFinishClickListener {
        /**
         * value is the last clicked id. That is the child id after a child tap, or the parent id
         * when no child has been tapped since the parent changed. childName, otherValue and
         * childId are empty strings when no child was chosen.
         */
        void onConfirm(String parname, String childName, String value, String otherValue, String parId, String childId);

        void onMultiSelect(List<ChildAdd> multiList);
    }

    /**
     * These fields hold the current selection. initData clears them, activeChildAddList sets the
     * parent fields and clears the child fields, and a child tap fills in the child fields.
     */
    private String parName = "";
    private String childName = "";
    private String clickId = "";
    private String otherValue = "";  //第二个字值
    private String parId = "";
    private String childID = "";
    public static final String AUTO_MODE = "AUTO_MODE";  // 点击第二个值返回
    public static final String CONFIRM_MODE = "CONFIRM_MODE";  // 点击确定按钮返回
    public static final String MULTI_SELECT_MODE = "MULTI_SELECT_MODE";  // 多选模式

    /**
     * Both flags choose the data source and must be set before the view is created, because
     * formatDaoZhanWangdian reads them only from onCreateView. When both are true, isAll wins
     * because its source is loaded last.
     */
    public boolean isFaZhan = false;
    public boolean isAll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, so this call
        // comes before the layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.daozhan_dialog_layout, container);
        ButterKnife.inject(this, view);
        initData();
        initView();
        initEvent();
        return view;
    }

    private void initEvent() {
        activeChildAddList(0);
        // getTag() is the tag given when the fragment was shown, and it must be non-null here and
        // in the click handlers. Only AUTO_MODE hides the button bar, because that mode returns on
        // a child tap instead of on confirm.
        if (getTag().equals(AUTO_MODE)) {
            btnRootLin.setVisibility(View.GONE);
        } else {
            btnRootLin.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        childAdapter = new CommonAdapter<ChildAdd>(getActivity(), R.layout.item_zhan_dian_list, childBeanList) {
            @Override
            protected void convert(ViewHolder holder, ChildAdd childAdd, int position) {
                holder.setText(android.R.id.text1, childAdd.getName());
                LinearLayout rootLin = (LinearLayout) holder.getConvertView().findViewById(R.id.root_lin);
                if (childAdd.isCheck()) {
                    rootLin.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.darker_gray));
                } else {
                    rootLin.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                }
            }
        };
        childList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        childList.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A child tap always records that child and shows "parent-child" in the title. For
                // example, parent "A" and child "B" give "A-B". The mode-specific steps below then
                // run.
                childName = childBeanList.get(position).getName();
                clickId = childBeanList.get(position).getId();
                childID = childBeanList.get(position).getId();
                otherValue = childBeanList.get(position).getFl();
                titleTv.setText(parName + "-" + childName);
                // With a null listener, AUTO_MODE records the tap but keeps the dialog open.
                if (getTag().equals(AUTO_MODE)) {
                    if (mOnFinishClickListener != null) {
                        mOnFinishClickListener.onConfirm(parName, childName, clickId, otherValue, parId, childID);
                        dismiss();
                    }
                } else if (getTag().equals(MULTI_SELECT_MODE)) {
                    // The check flag lives on the ChildAdd object. onClick later gathers checked
                    // children from each parent's getChildAdds list, not from childBeanList.
                    ChildAdd childAdd = childBeanList.get(position);
                    if (childAdd.isCheck()) {
                        childAdd.setCheck(false);
                    } else {
                        childAdd.setCheck(true);
                    }
                    childBeanList.set(position, childAdd);
                    childAdapter.notifyDataSetChanged();
                } else if (getTag().equals(CONFIRM_MODE)) {
                    // Single selection within the shown children. Tapping index 2 of 4 checks 2
                    // and clears 0, 1 and 3. The returned values come from the fields set above,
                    // not from these flags.
                    for (int i = 0; i < childBeanList.size(); i++) {
                        ChildAdd childAdd =  childBeanList.get(i);
                        if (position == i) {
                            childAdd.setCheck(true);
                        } else {
                            childAdd.setCheck(false);
                        }
                        childBeanList.set(i, childAdd);
                    }
                    childAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //父适配器
        parAdapter = new CommonAdapter<DaoZhanWangDianBean>(getActivity(), R.layout.item_zhan_dian_list, parBeanList) {
            @Override
            protected void convert(ViewHolder holder, DaoZhanWangDianBean wangDianBean, int position) {
                holder.setText(android.R.id.text1, wangDianBean.getName());
                LinearLayout rootLin = (LinearLayout) holder.getConvertView().findViewById(R.id.root_lin);
                if (wangDianBean.isCheck()) {
                    rootLin.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.darker_gray));
                } else {
                    rootLin.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                }
            }
        };
        parAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Marks only the tapped parent as checked, then reloads the child list. The reload
                // also clears any child choice held in the shared fields.
                for (int i = 0; i < parBeanList.size(); i++) {
                    DaoZhanWangDianBean wangDianBean = parBeanList.get(i);
                    if (i == position) {
                        wangDianBean.setCheck(true);
                    } else {
                        wangDianBean.setCheck(false);
                    }
                    parBeanList.set(i, wangDianBean);
                }
                parAdapter.notifyDataSetChanged();
                activeChildAddList(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        parList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        parList.setAdapter(parAdapter);
    }

    /**
     * An empty parent list or an out-of-range position leaves the child list empty and keeps the
     * previous parent fields. For example, initEvent calling this with 0 on empty data shows an
     * empty title. The child fields are always cleared, so a confirm right after a parent switch
     * reports only parent data.
     */
    private void activeChildAddList(int position) {
        childBeanList.clear();
        if (parBeanList.size() > 0 && position >= 0 && position < parBeanList.size()) {
            childBeanList.addAll(parBeanList.get(position).getChildAdds());
            parName = parBeanList.get(position).getName();
            parId = parBeanList.get(position).getId();
            titleTv.setText(parName);
            clickId = parBeanList.get(position).getId();
        }
        childAdapter.notifyDataSetChanged();
        childName = "";
        childID = "";
        otherValue = "";
        titleTv.setText(parName);
    }


    private void initData() {
        parName = "";
        childName = "";
        clickId = "";
        otherValue = "";  //第二个字值
        parId = "";
        childID = "";
        formatDaoZhanWangdian();
    }

    private String[] daoZhanwangDianList2Arr() {
        String[] daoZhanList = new String[parBeanList.size()];
        for (int i = 0; i < parBeanList.size(); i++) {
            daoZhanList[i] = parBeanList.get(i).getName();
        }
        return daoZhanList;
    }

    /**
     * Each element needs fname, fid and a wdlist array whose items carry mc, id and fjfl. A
     * missing key or a wrong type throws JSONException, which ends the loop and keeps the parents
     * already added. The first parent is pre-checked to match initEvent's activeChildAddList(0).
     */
    private void formatDaoZhanWangdian() {
        try {
            parBeanList.clear();
            JSONArray jsonArray = new JSONArray(LocalDataUtils.getWangdianData(getActivity()));
            if (isFaZhan) {
                jsonArray = new JSONArray(LocalDataUtils.getFaHuoWangDianList(getActivity()));
            }
            if (isAll) {
                jsonArray = new JSONArray(LocalDataUtils.getAllWangDianData(getActivity()));
            }
            Log.d("data3", jsonArray.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DaoZhanWangDianBean wangDianBean = new DaoZhanWangDianBean();
                wangDianBean.setName(jsonObject.getString("fname"));
                wangDianBean.setId(jsonObject.getString("fid"));
                if (i == 0) {
                    wangDianBean.setCheck(true);
                }
                List<ChildAdd> childAdds = new ArrayList<>();
                JSONArray jsonArray1 = jsonObject.getJSONArray("wdlist");
                for (int j = 0; j < jsonArray1.length(); j++) {
                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                    ChildAdd childAdd = new ChildAdd();
                    childAdd.setName(jsonObject2.getString("mc"));
                    childAdd.setId(jsonObject2.getString("id"));
                    childAdd.setFl(jsonObject2.getString("fjfl"));
                    childAdds.add(childAdd);

                }
                wangDianBean.setChildAdds(childAdds);
                parBeanList.add(wangDianBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The window exists and is shown after super.onStart, so its width is set here to the full
     * screen width while its current height is kept.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView to null the bound views, so they are not used once the
        // view is gone.
        ButterKnife.reset(this);
    }

    /**
     * Cancel dismisses without reporting anything. In MULTI_SELECT_MODE, confirm collects checked
     * children across all parents in parent order. For example, two checked under the first parent
     * and one under the third give a list of three. Other modes report the shared fields. With a
     * null listener, confirm leaves the dialog open.
     */
    @OnClick({R.id.cancel_btn, R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                if (getTag().equals(MULTI_SELECT_MODE)) {
                    if (mOnFinishClickListener != null) {
                        List<ChildAdd> multiList = new ArrayList<ChildAdd>();
                        for (DaoZhanWangDianBean wangDianBean : parBeanList) {
                            for (ChildAdd childAdd : wangDianBean.getChildAdds()) {
                                if (childAdd.isCheck()) {
                                    multiList.add(childAdd);
                                }
                            }
                        }
                        mOnFinishClickListener.onMultiSelect(multiList);
                        dismiss();
                    }
                } else {
                    if (mOnFinishClickListener != null) {
                        mOnFinishClickListener.onConfirm(parName, childName, clickId, otherValue, parId, childID);
                        dismiss();
                    }
                }
                break;
        }
    }
}
