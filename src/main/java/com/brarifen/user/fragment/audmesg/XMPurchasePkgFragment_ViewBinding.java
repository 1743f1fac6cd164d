/*
 * Assigns the fragment's two RecyclerView fields from the inflated view and sets them back to null
 * on unbind.
 */
package com.brarifen.user.fragment.audmesg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

public class XMPurchasePkgFragment_ViewBinding implements Unbinder {
  private XMPurchasePkgFragment target;

  @UiThread
  public XMPurchasePkgFragment_ViewBinding(XMPurchasePkgFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field, when the id is missing from
    // the view or has another type.
    target.rvPurpkg = Utils.findRequiredViewAsType(source, R.id.rv_purpkg, "field 'rvPurpkg'", RecyclerView.class);
    target.rvChattext = Utils.findRequiredViewAsType(source, R.id.rv_chattext, "field 'rvChattext'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMPurchasePkgFragment target = this.target;
    // unbind works only once, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPurpkg = null;
    target.rvChattext = null;
  }
}
