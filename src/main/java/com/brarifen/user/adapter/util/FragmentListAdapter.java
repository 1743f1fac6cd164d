/*
 * Backs a pager with a fragment list and overrides destroyItem with an empty body. A fragment that
 * scrolls out of range is therefore neither detached nor removed from the fragment manager, and it
 * keeps its view hierarchy while the adapter lives.
 */
package com.brarifen.user.adapter.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> f_list;

    public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        f_list = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return f_list.get(position);
    }

    @Override
    public int getCount() {
        return f_list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Intentionally does not call super, so pages are never detached
    }
}
