/*
 * Binds the coupon list, refresh layout and title-bar views of XMBuyCouponActivity's layout to its
 * fields, and unbind clears them. The one-argument constructor searches the window's decor view.
 * unbind nulls the stored activity first, so a repeat call throws.
 */
package com.brarifen.user.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMBuyCouponActivity_ViewBinding implements Unbinder {
  private XMBuyCouponActivity activity;
  @UiThread
  public XMBuyCouponActivity_ViewBinding(XMBuyCouponActivity activity) {
    // The decor view is the window's root, so all content ids can be reached from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMBuyCouponActivity_ViewBinding(XMBuyCouponActivity activity, View source) {
    this.activity = activity;

    // Each required lookup throws if the id is missing or the view is not the given class. The
    // quoted text names the field in that error.
    activity.rvCouponFg = Utils.findRequiredViewAsType(source, R.id.rv_coupon_fg, "field 'rvCouponFg'", RecyclerView.class);
    activity.srlCoupin = Utils.findRequiredViewAsType(source, R.id.srl_coupin, "field 'srlCoupin'", SmartRefreshLayout.class);
    activity.tvCouponNouse = Utils.findRequiredViewAsType(source, R.id.tv_coupon_nouse, "field 'tvCouponNouse'", TextView.class);
    activity.ivCouponBackimage = Utils.findRequiredViewAsType(source, R.id.iv_coupon_backimage, "field 'ivCouponBackimage'", ImageView.class);
    activity.llCouponBack = Utils.findRequiredViewAsType(source, R.id.ll_coupon_back, "field 'llCouponBack'", LinearLayout.class);
    activity.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMBuyCouponActivity activity = this.activity;
    // This throws once unbind has already run.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Each field bound above is reset, so the activity drops its view references.
    activity.rvCouponFg = null;
    activity.srlCoupin = null;
    activity.tvCouponNouse = null;
    activity.ivCouponBackimage = null;
    activity.llCouponBack = null;
    activity.tvCouponName = null;
  }
}
