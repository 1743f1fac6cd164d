/*
 * Binds MySubscribleFragment's RecyclerView and SmartRefreshLayout fields to views found by id
 * under the given root, and nulls them on unbind. A missing view or a wrong type makes the lookup
 * throw. unbind can succeed only once per binding.
 */
package com.brarifen.user.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySubscribleFragment_ViewBinding implements Unbinder {
  private MySubscribleFragment target;

  @UiThread
  public MySubscribleFragment_ViewBinding(MySubscribleFragment target, View source) {
    this.target = target;

    target.rvCouponFg = Utils.findRequiredViewAsType(source, R.id.rv_coupon_fg, "field 'rvCouponFg'", RecyclerView.class);
    target.srlCoupin = Utils.findRequiredViewAsType(source, R.id.srl_coupin, "field 'srlCoupin'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribleFragment target = this.target;
    // A null target means bindings were already cleared, so this throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCouponFg = null;
    target.srlCoupin = null;
  }
}
