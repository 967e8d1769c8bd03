package com.welrobex.mobile.main;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welrobex.mobile.LaunchGoods.GoodListFragment;
import com.welrobex.mobile.LaunchGoods.LaunchFragment;
import com.welrobex.mobile.R;
import com.welrobex.mobile.adpter.MyViewPagerAdapter;
import com.welrobex.mobile.component.DepthPageTransformer;
import com.welrobex.mobile.goodsHistory.WxHistoryFragment;
import com.welrobex.mobile.setting.ChaDanQianShouFragment;
import com.welrobex.mobile.utils.PermissionUtils;
import com.welrobex.mobile.utils.ScanDeviceUtil;
import com.welrobex.mobile.utils.SoundUtils;

import java.util.ArrayList;

/**
 * Hosts the tab pager. Scan results are handled through the listener set in onCreate, and scanning
 * runs only while the activity is resumed.
 */
public class HomeActivity extends AppCompatActivity implements GoodListFragment.OnFragmentInteractionListener {
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;


    private WxHistoryFragment wxHistoryFragment;
    private ScanDeviceUtil scanDeviceUtil;
    private SoundUtils soundUtils;



    private ArrayList<Fragment> listFragmentSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        soundUtils = new SoundUtils(this);
        soundUtils.zhongZhuanInit();
        scanDeviceUtil = new ScanDeviceUtil(this);
        // These titles are placeholders. setupWithViewPager below rebuilds the tabs from the
        // adapter, so the titles are set again after it.
        tabLayout.addTab(tabLayout.newTab().setText("我要开单"));
        tabLayout.addTab(tabLayout.newTab().setText("收货历史"));
        tabLayout.addTab(tabLayout.newTab().setText("运单审核"));

        listFragmentSet = new ArrayList<>();
        listFragmentSet.add(new LaunchFragment());
        // The page count is 3 or 4 depending on this check. The same check below decides which tab
        // index gets which title, so the two must stay identical.
        if (PermissionUtils.checkPermission("436")) {
            listFragmentSet.add(ChaDanQianShouFragment.newInstance(ChaDanQianShouFragment.ALL_LISHI));
        }
        listFragmentSet.add(ChaDanQianShouFragment.newInstance(ChaDanQianShouFragment.ALL_SHENHE));
        // 微信订单, after the review page; hardware scans are passed to it
        wxHistoryFragment = new WxHistoryFragment();
        listFragmentSet.add(wxHistoryFragment);
        MyViewPagerAdapter searchViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), listFragmentSet);
        viewPager.setAdapter(searchViewPagerAdapter);

        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // A limit of 3 keeps every page alive, even when there are four, so a scan always finds
        // the WeChat order page.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        // Re-applied because setupWithViewPager replaced the tabs added earlier.
        tabLayout.getTabAt(0).setText("我要开单");
        // Index 1 is the history page only when it was added. Otherwise index 1 is the review
        // page and gets its title below.
        if (PermissionUtils.checkPermission("436")) {
            tabLayout.getTabAt(1).setText("收货历史");
        }
        // The review tab is always the page before the WeChat orders, whether or not the history
        // page is present
        tabLayout.getTabAt(listFragmentSet.size() - 2).setText("运单审核");
        tabLayout.getTabAt(listFragmentSet.size() - 1).setText("微信订单");
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Each scanned code plays the scan sound first, then is passed on with the raw code
        // string.
        scanDeviceUtil.setOnScanListener(new ScanDeviceUtil.OnScanListener() {
            @Override
            public void onScan(String code) {
                soundUtils.playSound(SoundUtils.Scan_new);
                wxHistoryFragment.getScanInfo(code);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning is started here and stopped in onPause, so codes arrive only while this screen
        // is in front.
        scanDeviceUtil.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanDeviceUtil.stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the injected view references once the activity is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; only the dialog's positive button calls finish.
        showCloseDialog();
    }

    private void showCloseDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("关闭");
        dialog.setMessage("确认要关闭本窗口?");
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }
}
