/*
 * Sets the two annotated view fields of XMPurchaseOptionDialogFragment to views found by id under
 * the given root, and clears them on unbind. findRequiredViewAsType throws if an id is missing or
 * the view has another type.
 */
package com.brarifen.user.fragment.audmesg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

public class XMPurchaseOptionDialogFragment_ViewBinding implements Unbinder {
    private XMPurchaseOptionDialogFragment target;

    @UiThread
    public XMPurchaseOptionDialogFragment_ViewBinding(XMPurchaseOptionDialogFragment target, View source) {
        this.target = target;

        target.llOrdgoName = Utils.findRequiredViewAsType(source, R.id.ll_ordgo_name, "field 'llOrdgoName'", LinearLayout.class);
        target.childFl = Utils.findRequiredViewAsType(source, R.id.child_fl, "field 'childFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMPurchaseOptionDialogFragment target = this.target;
        // Unbinding works once; the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llOrdgoName = null;
        target.childFl = null;
    }
}
