/*
 * Binds and clears the view fields of XMAttentionActiviy: the constructor looks up the
 * RecyclerView and the refresh layout by id under a root view, and unbind nulls them.
 */
package com.brarifen.user.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMAttentionActiviy_ViewBinding implements Unbinder {
  private XMAttentionActiviy target;

  @UiThread
  public XMAttentionActiviy_ViewBinding(XMAttentionActiviy target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMAttentionActiviy_ViewBinding(XMAttentionActiviy target, View source) {
    this.target = target;

    target.rvAttentionAc = Utils.findRequiredViewAsType(source, R.id.rv_attention_ac, "field 'rvAttentionAc'", RecyclerView.class);
    target.srlAttention = Utils.findRequiredViewAsType(source, R.id.srl_attention, "field 'srlAttention'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMAttentionActiviy target = this.target;
    // Target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAttentionAc = null;
    target.srlAttention = null;
  }
}
