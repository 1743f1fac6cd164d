/*
 * Binds the detail-list fragment's RecyclerView and SmartRefreshLayout fields to views found by id
 * under the given root view, and later clears them. The constructor does the lookups, and
 * ButterKnife's findRequiredViewAsType throws if an id is missing or the view has another type.
 * unbind can succeed only once.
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

public class XMTestDetailListFragment_ViewBinding implements Unbinder {
  private XMTestDetailListFragment target;

  @UiThread
  public XMTestDetailListFragment_ViewBinding(XMTestDetailListFragment target, View source) {
    this.target = target;

    target.rvCouemoFg = Utils.findRequiredViewAsType(source, R.id.rv_couemo_fg, "field 'rvCouemoFg'", RecyclerView.class);
    target.srlCouemo = Utils.findRequiredViewAsType(source, R.id.srl_couemo, "field 'srlCouemo'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMTestDetailListFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCouemoFg = null;
    target.srlCouemo = null;
  }
}
