package com.valleza.indin.module.show_feed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments, each titled by the entry at the same index of titles. A new adapter shows
 * the fragments it is given, not those an earlier one left in the FragmentManager.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
