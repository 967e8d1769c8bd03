/*
 * Runs the main screen: a three-page pager kept in step with a bottom navigation bar, plus a burst
 * of startup network calls. onCreate binds the views, builds the pages and wires the two
 * navigation listeners. It also starts async requests whose callbacks either store print templates
 * and reference lists through the local-data helpers or show a server notice as HTML. The pager
 * and the navigation bar share one index-to-item mapping, written once in each direction in
 * initEvent. Back presses go through a confirmation dialog instead of closing at once.
 */
package com.welrobex.mobile.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.adpter.MyViewPagerAdapter;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.global.MyApp;
import com.welrobex.mobile.setting.PrintStyleBean;
import com.welrobex.mobile.setting.PrintStyleList;
import com.welrobex.mobile.setting.SettingCenterFragment;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.LogUtils;
import com.welrobex.mobile.utils.UpdateUtils;
import com.welrobex.mobile.utils.UserUtils;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class MainActivity extends AppCompatActivity {

    @InjectView(R.id.mainPager)
    ViewPager mainPager;
    @InjectView(R.id.user_name_tv)
    TextView userNameTv;
    @InjectView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;


    private ArrayList<Fragment> listFragmentSet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection must follow setContentView so the ids resolve. initView below reads the
        // injected fields and the list built by initData, so that order has to hold.
        ButterKnife.inject(this);
        getNoticeData();
        initData();
        initView();
        initEvent();
        // Registers the stored user name as this device's push alias.
        MiPushClient.setAlias(this, UserUtils.getUserName(this), null);
        Log.d("tab", LogUtils.showLogCat("这是测试疏浚"));
        getPrintStyle();
    }

    private static final int getNoticeDataKey = 0x00;

    private void getPrintStyle() {
        // The printer-template action is appended as the x parameter to the shared base URL.
        String url = UrlConfig.getAllUrl(this) + "&x=getprinter";
        Log.d("url", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // Gson returns null for an empty body, and the check below skips that case.
                // Malformed JSON throws instead.
                PrintStyleList printStyleList = gson.fromJson(response, PrintStyleList.class);
                if (printStyleList != null) {
                    // Each entry is routed first by getLeibie and then by getMingcheng, and its
                    // getNeirong text goes to the matching PrintThemeDataUtils saver. Category "1"
                    // has four names, "2" has three and "3" has one. Any other pair is ignored. If
                    // two entries carry the same pair, both are saved in list order.
                    for (PrintStyleBean printStyleBean : printStyleList.getShuju()) {
                        if (printStyleBean.getLeibie().equals("1")) {
                            if (printStyleBean.getMingcheng().equals("80")) {
                                PrintThemeDataUtils.saveYunDan80(MainActivity.this, printStyleBean.getNeirong());
                            } else if (printStyleBean.getMingcheng().equals("58")) {
                                PrintThemeDataUtils.saveYunDan58(MainActivity.this, printStyleBean.getNeirong());
                            } else if (printStyleBean.getMingcheng().equals("80标签样式")) {
                                PrintThemeDataUtils.saveYunDan80BQ(MainActivity.this, printStyleBean.getNeirong());
                            } else if (printStyleBean.getMingcheng().equals("车次单")) {
                                PrintThemeDataUtils.saveCheCiLabel(MainActivity.this, printStyleBean.getNeirong());
                            }
                        } else if (printStyleBean.getLeibie().equals("2")) {
                            if (printStyleBean.getMingcheng().equals("80")) {
                                PrintThemeDataUtils.saveBiaoQian80(MainActivity.this, printStyleBean.getNeirong());
                            } else if (printStyleBean.getMingcheng().equals("58")) {
                                PrintThemeDataUtils.saveBiaoQian58(MainActivity.this, printStyleBean.getNeirong());
                            } else if (printStyleBean.getMingcheng().equals("kehu_biaoqian")){
                                PrintThemeDataUtils.saveKehuBiaoQian80(MainActivity.this, printStyleBean.getNeirong());
                            }
                        }else if (printStyleBean.getLeibie().equals("3")){
                            if (printStyleBean.getMingcheng().equals("80标签")) {
                                PrintThemeDataUtils.saveQianShouDan80BQ(MainActivity.this, printStyleBean.getNeirong());
                            }
                        }
                    }
                }

            }
        });

    }

    private void getNoticeData() {
        // Unlike the other requests, this URL is built from the remote address, a fixed path, the
        // user query string and x=gettz.
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=gettz";
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Responses of five characters or fewer are treated as no notice. Anything longer
                // is shown as HTML in a dialog, unless the screen was left meanwhile.
                if (response.length() > 5 && !isFinishing()) {
                    showNoticeDialog(response);
                }
            }
        });
    }


    public void showConfirmFinishDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认要退出吗");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The qualified super call is how the anonymous listener reaches the activity's
                // inherited finish. MainActivity does not override finish, so the effect is the
                // same as calling finish.
                MainActivity.super.finish();
            }
        });
        builder.show();
    }


    @Override
    public void onBackPressed() {
        showConfirmFinishDialog();
    }

    private void initRequest() {
        // Eleven action keys, each sent as its own async request. Responses can arrive in any
        // order, and onError saves nothing.
        String[] urls = {"&x=dzwdlist", "&x=getyg", "&x=getzljbz", "&x=shwdlist", "&x=chehao", "&x=getshfsz", "&x=getbfsz", "&x=getyinhang", "&x=allwdlist", "&x=baozhuanglist", "&x=getuserlist"};
        for (String s : urls) {
            String url = UrlConfig.getAllUrl(this) + s;
            OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    // The loop variable captured by this callback picks which store receives the
                    // raw response. A key added to the array without a matching branch is fetched
                    // but its response is dropped. For example, the getyg reply goes to
                    // saveYuanGongList.
                    if (s.equals("&x=dzwdlist")) {
                        Log.d("initdata", "dzwdlist" + response);
                        LocalDataUtils.saveWangdianData(MyApp.getContext(), response);
                    } else if (s.equals("&x=getyg")) {
                        Log.d("initdata", "getyg" + response);
                        LocalDataUtils.saveYuanGongList(MyApp.getContext(), response);
                    } else if (s.equals("&x=getzljbz")) {
                        Log.d("initdata", "getzljbz" + response);
                        LocalDataUtils.saveZhiLiuList(MyApp.getContext(), response);
                    } else if (s.equals("&x=shwdlist")) {
                        Log.d("initdata", "shwdlist" + response);
                        LocalDataUtils.saveFaHuoWangDianList(MyApp.getContext(), response);
                    } else if (s.equals("&x=chehao")) {
                        Log.d("initdata", "chehao" + response);
                        LocalDataUtils.saveCheHaoList(MyApp.getContext(), response);
                    } else if (s.equals("&x=getshfsz")) {
                        Log.d("initdata", "getshfsz" + response);
                        LocalDataUtils.saveSongHuoFeeTypeData(MyApp.getContext(), response);
                    } else if (s.equals("&x=getbfsz")) {
                        Log.d("initdata", "getbfsz" + response);
                        LocalDataUtils.saveHuowuJiazhiTypeData(MyApp.getContext(), response);
                    } else if (s.equals("&x=getyinhang")) {
                        Log.d("initdata", "getyinhang" + response);
                        LocalDataUtils.saveYingHangListData(MyApp.getContext(), response);
                    } else if (s.equals("&x=allwdlist")) {
                        Log.d("initdata", "allwdlist" + response);
                        LocalDataUtils.saveAllWangDianData(MyApp.getContext(), response);
                    } else if (s.equals("&x=baozhuanglist")) {
                        Log.d("initdata", "baozhuanglist" + response);
                        LocalDataUtils.saveBaoZhuangListData(MyApp.getContext(), response);
                    } else if (s.equals("&x=getuserlist")) {
                        Log.d("initdata", "getuserlist" + response);
                        LocalDataUtils.saveuserlistData(MyApp.getContext(), response);
                    }
                }
            });
        }
    }


    private void initEvent() {
        mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page index to a menu item using the same order as initData. It must
                // mirror the item-to-index switch below, or the bar and pager drift apart.
                switch (position) {
                    case 0:
                        bottomNavigation.setSelectedItemId(R.id.bottom_navigation_blue);
                        break;
                    case 1:
                        // Index 1 is the middle page, MainContentFragment.
                        bottomNavigation.setSelectedItemId(R.id.yun_ying_center);
                        break;
                    case 2:
                        // Index 2 is SettingCenterFragment, the last page.
                        bottomNavigation.setSelectedItemId(R.id.bottom_navigation_red);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.bottom_navigation_blue:
                        mainPager.setCurrentItem(0);
                        break;
                    case R.id.bottom_navigation_red:
                        // The red item is page 2. The middle item, yun_ying_center, is page 1.
                        mainPager.setCurrentItem(2);
                        break;
                    case R.id.yun_ying_center:
                        mainPager.setCurrentItem(1);
                        break;
                    default:
                        // Returning false for an unknown item leaves it unselected and the page
                        // unchanged.
                        return false;
                }
                return true;
            }
        });
        UpdateUtils updateUtils = new UpdateUtils(MainActivity.this);
        // The version check and the reference-data requests both start here, after the listeners
        // are attached.
        updateUtils.checkVersionCode();
        initRequest();
        // Default counters are written only when the stored value is empty. On a first run, the
        // waybill number becomes "1" and the label count "50". Values that already exist are kept.
        if (LocalDataUtils.getTuoYunDanNum(this).length()<1){
            LocalDataUtils.saveTuoYunDanNum(this,"1");
        }
        if (LocalDataUtils.getBiaoQianNum(this).length()<1){
            LocalDataUtils.saveBiaoQianNum(this,"50");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        listFragmentSet = new ArrayList<>();
        // List order fixes the page indices that both navigation listeners rely on: 0 card, 1
        // content, 2 settings.
        listFragmentSet.add(new MainCardFragment());
        listFragmentSet.add(new MainContentFragment());
        listFragmentSet.add(new SettingCenterFragment());
    }


    private void initView() {
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), listFragmentSet);
        mainPager.setAdapter(myViewPagerAdapter);
        // A limit of 2 with three pages keeps every page alive, so switching tabs never rebuilds a
        // fragment.
        mainPager.setOffscreenPageLimit(2);
        mainPager.setCurrentItem(0);
        // Shows the stored user name, the same value used above as the push alias.
        userNameTv.setText(UserUtils.getUserName(this));

    }

    private void showNoticeDialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The notice body is rendered as HTML in a WebView built for this dialog, with JavaScript
        // and file access turned off.
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        // A null base URL means relative links in the notice have no base to resolve against.
        webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Link taps load in this same WebView and return true, so the page stays inside
                // the dialog instead of opening another app.
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(webView);
        // The single button only dismisses the dialog.
        builder.setNegativeButton("确定", null);
        builder.show();
    }
}
