/*
 * Fills ToevalOrderFragment's two view fields by id from the inflated view and clears them again
 * on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type, and its
 * message names the field. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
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

public class ToevalOrderFragment_ViewBinding implements Unbinder {
    private ToevalOrderFragment target;

    @UiThread
    public ToevalOrderFragment_ViewBinding(ToevalOrderFragment target, View source) {
        this.target = target;

        target.rvOrdercenter = Utils.findRequiredViewAsType(source, R.id.rv_ordercenter, "field 'rvOrdercenter'", RecyclerView.class);
        target.smlOrdercenter = Utils.findRequiredViewAsType(source, R.id.sml_ordercenter, "field 'smlOrdercenter'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToevalOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrdercenter = null;
        target.smlOrdercenter = null;
    }
}
