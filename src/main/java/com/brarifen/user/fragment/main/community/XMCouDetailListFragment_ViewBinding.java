/*
 * Connects XMCouDetailListFragment's list and refresh-layout fields to the matching views in its
 * inflated layout by id, and sets them back to null on unbind.
 */
package com.brarifen.user.fragment.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMCouDetailListFragment_ViewBinding implements Unbinder {
    private XMCouDetailListFragment target;

    @UiThread
    public XMCouDetailListFragment_ViewBinding(XMCouDetailListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the requested type.
        target.rvCouemoFg = Utils.findRequiredViewAsType(source, R.id.rv_couemo_fg, "field 'rvCouemoFg'", RecyclerView.class);
        target.srlCouemo = Utils.findRequiredViewAsType(source, R.id.srl_couemo, "field 'srlCouemo'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMCouDetailListFragment target = this.target;
        // Unbinding twice throws, so each binding may be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvCouemoFg = null;
        target.srlCouemo = null;

        this.target = null;
    }
}
