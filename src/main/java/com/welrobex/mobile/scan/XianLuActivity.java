/*
 * Builds a screen with a toolbar, a title and two tabs backed by a ViewPager, where each page is a
 * XianLuListFragment. onCreate reads the "type" extra first and then builds the UI, so both
 * fragments receive that value. Page 0 is created with 0 and page 1 with 1, matching the order of
 * the two tab labels. The toolbar home button closes the screen.
 */
package com.welrobex.mobile.scan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.adpter.MyViewPagerAdapter;
import com.welrobex.mobile.component.DepthPageTransformer;

import java.util.ArrayList;

public class XianLuActivity extends AppCompatActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.title_tv)
    TextView titleTv;

    private ArrayList<Fragment> listFragmentSet;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xian_lu);
        // Must follow setContentView, since injection finds the views in the inflated layout.
        ButterKnife.inject(this);
        // initData runs before initView because the fragments are created with the type it reads.
        initData();
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleTv.setText("线路明细");
        // setupWithViewPager below removes these tabs and rebuilds them from the adapter, which is
        // why the labels are set again afterwards.
        tabLayout.addTab(tabLayout.newTab().setText("未到车次"));
        tabLayout.addTab(tabLayout.newTab().setText("已到车次"));

        listFragmentSet = new ArrayList<>();
        listFragmentSet.add(XianLuListFragment.newInstance(type, 0));
        listFragmentSet.add(XianLuListFragment.newInstance(type, 1));
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), listFragmentSet);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // With only two pages, a limit of 2 keeps both fragments alive while swiping.
        viewPager.setOffscreenPageLimit(2);//默认就是1
        viewPager.setCurrentItem(0);//让它默认显示第一个
        tabLayout.setupWithViewPager(viewPager);
        // Relabels the tabs created by setupWithViewPager; getTabAt returns null if the adapter
        // reports fewer than two pages.
        tabLayout.getTabAt(0).setText("未到车次");
        tabLayout.getTabAt(1).setText("已到车次");
    }

    private void initData() {
        // A missing extra gives 0.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initView arrives as android.R.id.home; the event still goes to
        // super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
