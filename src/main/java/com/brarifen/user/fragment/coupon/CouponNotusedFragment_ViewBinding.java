/*
 * Connects CouponNotusedFragment's rvCouponFg and srlCoupin fields to the views with ids
 * rv_coupon_fg and srl_coupin, and later clears them. The constructor looks up both views under
 * the given root and casts them to RecyclerView and SmartRefreshLayout. unbind nulls the target
 * reference and both fields, and a second call throws IllegalStateException because target is
 * already null.
 */
package com.brarifen.user.fragment.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponNotusedFragment_ViewBinding implements Unbinder {
  private CouponNotusedFragment target;

  @UiThread
  public CouponNotusedFragment_ViewBinding(CouponNotusedFragment target, View source) {
    this.target = target;

    target.rvCouponFg = Utils.findRequiredViewAsType(source, R.id.rv_coupon_fg, "field 'rvCouponFg'", RecyclerView.class);
    target.srlCoupin = Utils.findRequiredViewAsType(source, R.id.srl_coupin, "field 'srlCoupin'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponNotusedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCouponFg = null;
    target.srlCoupin = null;
  }
}
