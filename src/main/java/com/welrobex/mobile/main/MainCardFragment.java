/*
 * Shows a card of eight operation buttons and turns a tap on any of them into a screen launch.
 * onCreateView inflates the layout and injects the click bindings, and onDestroyView resets them.
 * Between those calls, onViewClicked switches on the view id and checks a permission code for most
 * buttons. It then either starts a specific activity or hands a type label to ScanActivity through
 * jumToScan.
 */
package com.welrobex.mobile.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrobex.mobile.R;
import com.welrobex.mobile.qianshou.QianShouHomeActivity;
import com.welrobex.mobile.scan.ScanActivity;
import com.welrobex.mobile.setting.SearchActivity;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.PermissionUtils;

public class MainCardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_card_conetnt_layout, container, false);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Every id listed here must also have a case below, because an id without a case falls through
     * the switch with no action.
     */
    @OnClick({R.id.zhong_zhuang_che_btn, R.id.zhong_xie_btn,R.id.huidan_btn, R.id.qian_shou_btn, R.id.kai_dan_btn, R.id.dao_xie_btn, R.id.song_huo_btn,R.id.ti_huo_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The sign-off button is the only one that opens its screen with no permission check.
            case R.id.qian_shou_btn://签收

                startActivity(new Intent(getActivity(), QianShouHomeActivity.class));
                break;
            case R.id.kai_dan_btn://开单及查询打印

                // Holding either of the two codes is enough. This branch is the only one that uses
                // the one-argument check and shows its own toast on refusal; the other branches
                // show no toast of their own.
                if (PermissionUtils.checkPermission("435") ||
                        PermissionUtils.checkPermission("436")) {
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                }else {
                    CustomToast.showToast("您没有开单及查看收货历史权限");
                }
                break;
            case R.id.dao_xie_btn://到卸
                if (PermissionUtils.checkPermission(getActivity(),"443"))
                jumToScan("到卸");
                break;
            case R.id.song_huo_btn://派件
                if (PermissionUtils.checkPermission(getActivity(),"444"))
                jumToScan("派件");
                break;
            case R.id.huidan_btn://回单
                if (PermissionUtils.checkPermission(getActivity(), "451")) {
                    // SearchActivity receives the integer type 1 here, whereas the content page
                    // opens it with 2.
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
                break;
            case R.id.ti_huo_btn://提货
                if (PermissionUtils.checkPermission(getActivity(),"441"))
                jumToScan("发装");
                break;
            case R.id.zhong_zhuang_che_btn://中转装车
                if (PermissionUtils.checkPermission(getActivity(),"442"))
                jumToScan("中装");
                break;
            case R.id.zhong_xie_btn://中卸
                if (PermissionUtils.checkPermission(getActivity(),"532"))
                jumToScan("中卸");
                break;
        }
    }

    /**
     * 跳转到到扫描界面
     * @param type
     */
    private void jumToScan(String type) {
        // ScanActivity receives only the type string as the extra "type". The five scan buttons
        // differ only in that label and in the permission code checked before the call.
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }
}
