/*
 * Connects ConsultlistFragment's rvConsultFg and srlConsult fields to the views with ids
 * rv_consult_fg and srl_consult, and later clears them. The constructor looks up both views under
 * the given root and casts them to RecyclerView and SmartRefreshLayout. unbind nulls the target
 * reference and both fields, and a second call throws IllegalStateException because target is
 * already null.
 */
package com.brarifen.user.fragment.consultlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsultlistFragment_ViewBinding implements Unbinder {
  private ConsultlistFragment target;

  @UiThread
  public ConsultlistFragment_ViewBinding(ConsultlistFragment target, View source) {
    this.target = target;

    target.rvConsultFg = Utils.findRequiredViewAsType(source, R.id.rv_consult_fg, "field 'rvConsultFg'", RecyclerView.class);
    target.srlConsult = Utils.findRequiredViewAsType(source, R.id.srl_consult, "field 'srlConsult'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultlistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConsultFg = null;
    target.srlConsult = null;
  }
}
