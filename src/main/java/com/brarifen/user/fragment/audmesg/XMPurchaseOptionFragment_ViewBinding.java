/*
 * Sets the seven annotated view fields of XMPurchaseOptionFragment to views found under the given
 * root, and sets them back to null on unbind. Each lookup uses findRequiredViewAsType, which
 * throws if the id is absent from the layout or the view is not of the requested type. The layout
 * must therefore contain all seven ids.
 */
package com.brarifen.user.fragment.audmesg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;

public class XMPurchaseOptionFragment_ViewBinding implements Unbinder {
    private XMPurchaseOptionFragment target;

    @UiThread
    public XMPurchaseOptionFragment_ViewBinding(XMPurchaseOptionFragment target, View source) {
        // The target is kept so that unbind clears the fields of the same fragment instance this
        // constructor filled.
        this.target = target;

        target.stbOrdergo = Utils.findRequiredViewAsType(source, R.id.stb_ordergo, "field 'stbOrdergo'", SlidingTabLayout.class);
        target.vpOrdergo = Utils.findRequiredViewAsType(source, R.id.vp_ordergo, "field 'vpOrdergo'", ViewPager.class);
        target.tvOrdergoReal = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_real, "field 'tvOrdergoReal'", TextView.class);
        target.tvOrdergoPrime = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_prime, "field 'tvOrdergoPrime'", TextView.class);
        target.tvOrdergoSureorder = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_sureorder, "field 'tvOrdergoSureorder'", TextView.class);
        target.llOrdgBottom = Utils.findRequiredViewAsType(source, R.id.ll_ordg_bottom, "field 'llOrdgBottom'", LinearLayout.class);
        target.tvOrdergoTimetext = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_timetext, "field 'tvOrdergoTimetext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMPurchaseOptionFragment target = this.target;
        // Unbinding is one-shot: the reference is cleared before the fields, so a second call
        // throws IllegalStateException without touching the fragment. After this, every bound view
        // field is null. showServiceList, onOrderPriceEvent and the page listeners therefore
        // assume they run while the view is still bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stbOrdergo = null;
        target.vpOrdergo = null;
        target.tvOrdergoReal = null;
        target.tvOrdergoPrime = null;
        target.tvOrdergoSureorder = null;
        target.llOrdgBottom = null;
        target.tvOrdergoTimetext = null;
    }
}
