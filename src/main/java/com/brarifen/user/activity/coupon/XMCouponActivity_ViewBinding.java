/*
 * Binds the coupon screen's header and tab views into fields of XMCouponActivity, and unbind
 * clears them again. The constructor looks up each view by id under a root view and stores it on
 * the activity. Binding runs on the UI thread. Each binding instance can be unbound once; a second
 * call finds the stored activity already null and throws.
 */
package com.brarifen.user.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;

public class XMCouponActivity_ViewBinding implements Unbinder {
    private XMCouponActivity activity;

    @UiThread
    public XMCouponActivity_ViewBinding(XMCouponActivity activity) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // before this constructor runs, or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public XMCouponActivity_ViewBinding(XMCouponActivity activity, View rootView) {
        this.activity = activity;
        activity.backImage = Utils.findRequiredViewAsType(rootView, R.id.back_image, "field 'backImage'", ImageView.class);
        activity.backLl = Utils.findRequiredViewAsType(rootView, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        activity.tvMaintitleName = Utils.findRequiredViewAsType(rootView, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
        // The title divider is bound as a plain View, so no type check is made for it.
        activity.veMaintitleLine = Utils.findRequiredView(rootView, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
        activity.stbOrdercenter = Utils.findRequiredViewAsType(rootView, R.id.stb_ordercenter, "field 'stbOrdercenter'", SlidingTabLayout.class);
        activity.vpOrdercenter = Utils.findRequiredViewAsType(rootView, R.id.vp_ordercenter, "field 'vpOrdercenter'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMCouponActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this reference first marks the binding as spent. The field resets below then
        // drop the activity's hold on the views.
        activity = null;

        target.backImage = null;
        target.backLl = null;
        target.tvMaintitleName = null;
        target.veMaintitleLine = null;
        target.stbOrdercenter = null;
        target.vpOrdercenter = null;
    }
}
