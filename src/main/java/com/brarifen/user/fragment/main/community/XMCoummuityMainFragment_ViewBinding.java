/*
 * Connects XMCoummuityMainFragment's tab-strip and pager fields to the matching views in its
 * inflated layout by id, and sets them back to null on unbind.
 */
package com.brarifen.user.fragment.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;

public class XMCoummuityMainFragment_ViewBinding implements Unbinder {
    private XMCoummuityMainFragment target;

    @UiThread
    public XMCoummuityMainFragment_ViewBinding(XMCoummuityMainFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing from the layout or the view has
        // the wrong type.
        target.tabCommunitySort = Utils.findRequiredViewAsType(source, R.id.tab_community_sort, "field 'tabCommunitySort'", SlidingTabLayout.class);
        target.vpCommunity = Utils.findRequiredViewAsType(source, R.id.vp_community, "field 'vpCommunity'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMCoummuityMainFragment target = this.target;
        // A second unbind throws instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabCommunitySort = null;
        target.vpCommunity = null;

        this.target = null;
    }
}
