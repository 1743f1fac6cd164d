/*
 * Binds CompleteOrderFragment's RecyclerView and SmartRefreshLayout fields to views found by id in
 * an inflated layout. unbind nulls those fields again and refuses a second call.
 */
package com.brarifen.user.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompleteOrderFragment_ViewBinding implements Unbinder{

    private CompleteOrderFragment target;

    @UiThread
    public CompleteOrderFragment_ViewBinding(CompleteOrderFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so a layout
        // lacking either view fails here.
        target.rvOrdercenter = Utils.findRequiredViewAsType(source, R.id.rv_ordercenter, "field 'rvOrdercenter'", RecyclerView.class);
        target.smlOrdercenter = Utils.findRequiredViewAsType(source, R.id.sml_ordercenter, "field 'smlOrdercenter'", SmartRefreshLayout.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        CompleteOrderFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrdercenter = null;
        target.smlOrdercenter = null;

    }
}
