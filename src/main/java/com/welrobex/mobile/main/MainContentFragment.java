/*
 * Builds the home page grid of six feature tiles and routes taps on them. initRecycler fills
 * mainBeanList from three parallel arrays and marks each tile with whether its permission code is
 * held. It then installs a three-column grid and an adapter whose click listener dispatches by
 * position. onResume later replaces the column count with the stored setting, and jumToScan and
 * jumToZhiLiuScan carry type labels to ScanActivity.
 */
package com.welrobex.mobile.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.adpter.MainListAdapter;
import com.welrobex.mobile.javaBean.MainBean;
import com.welrobex.mobile.kehu.KehuActivity;
import com.welrobex.mobile.scan.ScanActivity;
import com.welrobex.mobile.setting.ScanInfoActivity;
import com.welrobex.mobile.setting.SearchActivity;
import com.welrobex.mobile.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class MainContentFragment extends Fragment {

    @InjectView(R.id.main_list_rv)
    RecyclerView mainListRv;
    /**
     * Owned by this fragment and handed to the adapter by reference. The list outlives the view,
     * which is why initRecycler empties it before refilling.
     */
    private List<MainBean> mainBeanList = new ArrayList<>(); // 包含图片ID 和标题的实体类集合

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_main_conetnt_layout, container, false);
        ButterKnife.inject(this, inflate);
        initRecycler();
        return inflate;
    }

    /**
     * The cast holds only because initRecycler, run from onCreateView, installed a
     * GridLayoutManager. Installing any other kind of layout manager there would make this method
     * throw.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 列数 from 我的设置 → 阵列 (ZhenLieActivity); the page is kept alive, so it is applied on each return
        ((GridLayoutManager) mainListRv.getLayoutManager()).setSpanCount(ZhenLieActivity.getLieShu(getActivity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Adds one tile whose havePer flag mirrors the one-argument permission check. Both branches
     * add a bean, so every call grows the list by exactly one, and a refused tile is still added
     * with havePer false.
     */
    private void check(String perId, String mTiltles, int dIcons) {
        if (PermissionUtils.checkPermission(perId)) {
            MainBean bean = new MainBean();
            bean.setTitle(mTiltles);
            bean.setDrawableId(dIcons);
            bean.setHavePer(true);
            mainBeanList.add(bean);
        }else {
            MainBean bean = new MainBean();
            bean.setTitle(mTiltles);
            bean.setDrawableId(dIcons);
            bean.setHavePer(false);
            mainBeanList.add(bean);
        }
    }

    private void initRecycler() {
        // Without this clear, a second onCreateView on the same fragment instance would append six
        // more tiles to the retained list.
        mainBeanList.clear();
        //数据集打包
        String[] perIds = new String[6];
        perIds[0] = "445";
        perIds[1] = "449";
        perIds[2] = "333";
        perIds[3] = "450";
        perIds[4] = "450";
        perIds[5] = "0";

        String[] mTitles = new String[6];
        mTitles[0] = "滞留管理";
        mTitles[1] = "余货管理";
        mTitles[2] = "扫描查询";
        mTitles[3] = "查单签收";
        mTitles[4] = "批量签收";
        mTitles[5] = "客户管理";

        int[] dIcons = new int[6];
        dIcons[0] = R.drawable.ic_zhiliu;
        dIcons[1] = R.drawable.ic_yuhuo;
        dIcons[2] = R.drawable.ic_scan;
        dIcons[3] = R.drawable.ic_scan;
        dIcons[4] = R.drawable.ic_yuhuo;
        dIcons[5] = R.drawable.ic_yuhuo;

        // The three arrays are read at the same index, so tile i gets perIds[i], mTitles[i] and
        // dIcons[i]; for i = 3 that is code 450, 查单签收 and ic_scan. All three arrays have length 6,
        // and the click switch below relies on the same order.
        for (int i = 0; i < mTitles.length; i++) {
            String mTitle = mTitles[i];
            int dIcon = dIcons[i];
            check(perIds[i],mTitle,dIcon);

        }

        //设置布局管理器为3列，竖向排列
        mainListRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        //设置适配器
        MainListAdapter mainListAdapter = new MainListAdapter(getActivity(), mainBeanList);
        mainListRv.setAdapter(mainListAdapter);
        mainListAdapter.setOnItemClickListener(new MainListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position matches the array index used to build the list. Reordering the arrays
                // without reordering these cases would send taps to the wrong screen.
                switch (position) {
                    case 0://滞留管理
                        if (PermissionUtils.checkPermission(getActivity(), "445")) {
                            // Tiles 0 and 1 both open ScanActivity with the same type 滞留; only the
                            // key extra, 0 or 1, tells them apart.
                            jumToZhiLiuScan("滞留",0);
                        }
                        break;
                    case 1://余货管理
                        if (PermissionUtils.checkPermission(getActivity(), "449")) {
                            jumToZhiLiuScan("滞留",1);
                        }
                        break;
                    case 2://扫码查询
                        startActivity(new Intent(getActivity(), ScanInfoActivity.class));
                        break;
                    case 3://查单签收
                        if (PermissionUtils.checkPermission(getActivity(), "450")) {
                            Intent intent = new Intent(getActivity(), com.welrobex.mobile.setting.SearchActivity.class);
                            intent.putExtra("type",2);
                            startActivity(intent);
                        }
                        break;
                    case 4://批量签收
                        // Bulk sign-off goes through the plain scan launcher, so ScanActivity gets
                        // type 签收 and no key extra.
                        jumToScan("签收");
                        break;
                    case 5://客户管理
                        Intent intent = new Intent(getActivity(), KehuActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 跳转到滞留扫描界面
     * @param type
     */
    private void jumToZhiLiuScan(String type, int key) {
        // Same as jumToScan, plus an integer key extra that lets two tiles share one type label.
        Intent intent = new Intent(getActivity(), com.welrobex.mobile.scan.ScanActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("key",key);
        startActivity(intent);
    }

    /**
     * 跳转到扫描界面
     * @param type
     */
    private void jumToScan(String type) {
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }
}
