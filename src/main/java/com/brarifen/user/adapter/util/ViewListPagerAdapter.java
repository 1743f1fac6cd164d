/*
 * Pages through a caller-supplied list of ready-made views, adding each one to the pager when it
 * comes into range and removing it when it leaves.
 */
package com.brarifen.user.adapter.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {
    ArrayList<View> views;
    Context context;

    /**
     * Must run before the pager queries the adapter, because getCount reads the list with no null
     * check.
     */
    public void setViews(ArrayList<View> views, Context context) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        View view = views.get(position);
        // Returns the view itself as the page key, which is what lets isViewFromObject match pages
        // by identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            ((ViewPager) container).removeView(views.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
