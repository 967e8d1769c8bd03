/*
 * Serves a fixed list of fragments to a ViewPager: page i is the fragment at index i and the page
 * count is the list size, with the list kept by reference.
 */
package com.welrobex.mobile.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> set;

    public MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> set) {
        super(fm);
        this.set = set;
    }

    @Override
    public Fragment getItem(int i) {
        return set.get(i);
    }

    @Override
    public int getCount() {
        return set.size();
    }
}
