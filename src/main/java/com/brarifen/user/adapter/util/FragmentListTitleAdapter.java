/*
 * Backs a pager with a fragment list and an optional list of titles matched to pages by index.
 */
package com.brarifen.user.adapter.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListTitleAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public FragmentListTitleAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        // A null title list gives every page a null title instead of failing. A non-null list that
        // is shorter than the fragment list still throws for the missing positions.
        if (titles == null) {
            return null;
        }
        return titles.get(position);
    }
}
