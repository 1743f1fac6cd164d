/*
 * Finds the list and refresh views of XMConsultantListActivity by id, stores them in its fields,
 * and clears those fields again on unbind.
 */
package com.brarifen.user.activity.teacherinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMConsultantListActivity_ViewBinding implements Unbinder {
  private XMConsultantListActivity target;

  @UiThread
  public XMConsultantListActivity_ViewBinding(XMConsultantListActivity target) {
    // When no root is given, views are searched for in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMConsultantListActivity_ViewBinding(XMConsultantListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and it
    // names the quoted field in the message.
    target.rvConsultFg = Utils.findRequiredViewAsType(source, R.id.rv_consult_fg, "field 'rvConsultFg'", RecyclerView.class);
    target.srlConsult = Utils.findRequiredViewAsType(source, R.id.srl_consult, "field 'srlConsult'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMConsultantListActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConsultFg = null;
    target.srlConsult = null;
  }
}
