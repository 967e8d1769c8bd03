/*
 * Page of settings entries: every tap on one of its six views lands in onClick, which picks the
 * action by view id. Five entries start another activity over the host activity. Logout calls
 * MyApp.jump and then finishes the host activity.
 */
package com.welrobex.mobile.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.mobile.R;
import com.welrobex.mobile.global.MyApp;
import com.welrobex.mobile.goodsHistory.ShouHuoMxActivity;
import com.welrobex.mobile.main.MySettingActivity;

/**
 * Page 2 of MainActivity: the way to the printer and user settings, the receipt summary, About
 * and logout.
 */
public class SettingCenterFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View v = inflater.inflate(R.layout.fragment_setting_center, container, false);
        v.findViewById(R.id.printer_setting_tv).setOnClickListener(this);
        v.findViewById(R.id.new_print_setting_tv).setOnClickListener(this);
        v.findViewById(R.id.my_setting_tv).setOnClickListener(this);
        v.findViewById(R.id.shou_huo_mx_tv).setOnClickListener(this);
        v.findViewById(R.id.about_tv).setOnClickListener(this);
        v.findViewById(R.id.logout_btn).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        // Each screen is started with a plain startActivity, so none of them sends a result back
        // to this fragment.
        switch (view.getId()) {
            case R.id.printer_setting_tv://打印机设置
                startActivity(new Intent(getActivity(), PrinterSettingActivity.class));
                break;
            case R.id.new_print_setting_tv://新打印设置
                startActivity(new Intent(getActivity(), NewPrintSetting.class));
                break;
            case R.id.my_setting_tv://我的设置
                startActivity(new Intent(getActivity(), MySettingActivity.class));
                break;
            case R.id.shou_huo_mx_tv://收货明细
                startActivity(new Intent(getActivity(), ShouHuoMxActivity.class));
                break;
            case R.id.about_tv://关于
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.logout_btn://退出登录
                // jump opens LoginActivity in a new task; the main screen is closed behind it.
                MyApp.jump();
                // getActivity() is non-null here because clicks only reach a view that is attached
                // to a live activity.
                getActivity().finish();
                break;
        }
    }
}
