/*
 * Shows the sign-off home screen as a swipeable pager of ChaDanQianShouFragment pages with
 * matching tabs, where the permission checks made in onCreate decide which pages exist. onCreate
 * builds the page list, sets the adapter, links the tab strip and then relabels the tabs by
 * position. Scan results go to the page fragments that report visible. Scanning starts in onResume
 * and stops in onPause, and Back asks for confirmation before closing.
 */
package com.welrobex.mobile.qianshou;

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
import com.welrobex.mobile.R;
import com.welrobex.mobile.adpter.MyViewPagerAdapter;
import com.welrobex.mobile.component.DepthPageTransformer;
import com.welrobex.mobile.setting.ChaDanQianShouFragment;
import com.welrobex.mobile.utils.PermissionUtils;
import com.welrobex.mobile.utils.ScanDeviceUtil;

import java.util.ArrayList;

public class QianShouHomeActivity extends AppCompatActivity implements GoodListFragment.OnFragmentInteractionListener {
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * The first three fragments are always created, while huiDanFragment and fanChuKuFragment stay
     * null unless their permission is held, which the scan listener's null checks rely on.
     */
    private ChaDanQianShouFragment allWeiQianFragment;
    private ChaDanQianShouFragment allPaiJianWeiQianFrament;
    private ChaDanQianShouFragment allYiQianFrament;
    private ChaDanQianShouFragment huiDanFragment;
    private ChaDanQianShouFragment fanChuKuFragment;

    private ScanDeviceUtil scanDeviceUtil;

    /**
     * Re-checks the permission on every call; onCreate calls it three times and needs the same
     * answer each time, or the tab labels no longer line up with the pages.
     */
    private boolean isAllowAllWeiQian(){
        // Permission 529 enables the "all unsigned" tab
        boolean weiQianEnable = PermissionUtils.checkPermission("529");
        return weiQianEnable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);

        if (isAllowAllWeiQian()) {
            tabLayout.addTab(tabLayout.newTab().setText("全部未签"));
        }
        tabLayout.addTab(tabLayout.newTab().setText("派件未签"));
        tabLayout.addTab(tabLayout.newTab().setText("已签"));

        // allWeiQianFragment is created even without permission 529, but then it is not added to
        // the pager.
        allWeiQianFragment = ChaDanQianShouFragment.newInstance(ChaDanQianShouFragment.ALL_WEI_QIAN_KEY);
        allPaiJianWeiQianFrament = ChaDanQianShouFragment.newInstance(ChaDanQianShouFragment.ALL_PAIJIAN_WEI_QIAN_KEY);
        allYiQianFrament = ChaDanQianShouFragment.newInstance(ChaDanQianShouFragment.ALL_YI_QIAN_KEY);

        // The order of this list fixes the tab positions: the optional all-unsigned page,
        // dispatch-unsigned, signed, then the optional receipt and reversal pages.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        if (isAllowAllWeiQian()) {
            fragmentList.add(allWeiQianFragment);
        }
        fragmentList.add(allPaiJianWeiQianFrament);
        fragmentList.add(allYiQianFrament);
        // Receipt photos (permission 451, 手机回单拍照) and reversing a sign-off (permission 536, 翻派件) follow
        // 已签 for users who hold them.
        if (PermissionUtils.checkPermission("451")) {
            huiDanFragment = ChaDanQianShouFragment.newInstance(ChaDanQianShouFragment.ALL_HUI_DAN_PAI_ZHAN);
            fragmentList.add(huiDanFragment);
        }
        if (PermissionUtils.checkPermission("536")) {
            fanChuKuFragment = ChaDanQianShouFragment.newInstance(ChaDanQianShouFragment.ALL_QIAN_SHOU_FAN_CHU_KU);
            fragmentList.add(fanChuKuFragment);
        }

        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList);

        viewPager.setAdapter(myViewPagerAdapter);

        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // A limit of one less than the pages keeps every page alive after its first load.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);

        viewPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tab strip from the adapter, so the labels are applied
        // again by position below.
        tabLayout.setupWithViewPager(viewPager);
        // With permission 529 the fixed tabs sit at positions 0 to 2, otherwise at 0 and 1.
        if (isAllowAllWeiQian()) {
            tabLayout.getTabAt(0).setText("全部未签");
            tabLayout.getTabAt(1).setText("派件未签");
            tabLayout.getTabAt(2).setText("已签");
        }else {
            tabLayout.getTabAt(0).setText("派件未签");
            tabLayout.getTabAt(1).setText("已签");
        }
        // Optional tabs are labeled at their fragment's index; without 529 but with 451 and 536
        // the list is dispatch-unsigned, signed, receipt, reversal, so receipt gets tab 2 and
        // reversal tab 3.
        if (huiDanFragment != null) {
            tabLayout.getTabAt(fragmentList.indexOf(huiDanFragment)).setText("回单拍照");
        }
        if (fanChuKuFragment != null) {
            tabLayout.getTabAt(fragmentList.indexOf(fanChuKuFragment)).setText("签收反出库");
        }

        scanDeviceUtil = new ScanDeviceUtil(this);
        scanDeviceUtil.setOnScanListener(new ScanDeviceUtil.OnScanListener() {
            @Override
            public void onScan(String result) {
                // Each fragment is checked separately, so every fragment that reports visible
                // receives the result, and pages that were never created are skipped.
                if (allWeiQianFragment != null && allWeiQianFragment.isVisible()) {
                    allWeiQianFragment.setScanStr(result);
                }
                if (allPaiJianWeiQianFrament != null && allPaiJianWeiQianFrament.isVisible()) {
                    allPaiJianWeiQianFrament.setScanStr(result);
                }
                if (allYiQianFrament != null && allYiQianFrament.isVisible()) {
                    allYiQianFrament.setScanStr(result);
                }
                if (huiDanFragment != null && huiDanFragment.isVisible()) {
                    huiDanFragment.setScanStr(result);
                }
                if (fanChuKuFragment != null && fanChuKuFragment.isVisible()) {
                    fanChuKuFragment.setScanStr(result);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields through the generated reset.
        ButterKnife.reset(this);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning runs only while the activity is in the foreground, paired with stopScan in
        // onPause.
        scanDeviceUtil.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanDeviceUtil.stopScan();
    }

    @Override
    public void onBackPressed() {
        // Back does not close at once; the activity finishes only when the dialog is confirmed.
        showCloseDialog();
    }

    private void showCloseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(QianShouHomeActivity.this);
        builder.setTitle("关闭");
        builder.setMessage("确认要关闭本窗口?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        // A null listener means cancel only dismisses the dialog and leaves the activity open.
        builder.setNegativeButton("取消", null);

        builder.show();
    }
}
