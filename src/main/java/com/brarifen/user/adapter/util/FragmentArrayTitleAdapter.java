/*
 * Backs a pager with a fixed fragment list and labels each page from a parallel title array. The
 * page count comes from the list, so the array needs at least as many entries, or getPageTitle
 * throws ArrayIndexOutOfBoundsException.
 */
package com.brarifen.user.adapter.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentArrayTitleAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public FragmentArrayTitleAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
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
        return titles[position];// 页标题
    }
}
