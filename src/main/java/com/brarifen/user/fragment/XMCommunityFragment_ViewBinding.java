/*
 * Fills the three view fields of XMCommunityFragment from an inflated layout, and unbind clears
 * them again; a single binding can be undone once only.
 */
package com.brarifen.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;

public class XMCommunityFragment_ViewBinding implements Unbinder {
  private XMCommunityFragment target;

  @UiThread
  public XMCommunityFragment_ViewBinding(XMCommunityFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not of the given class. The quoted
    // field name is used in that error message.
    target.tabCommunitySort = Utils.findRequiredViewAsType(source, R.id.tab_community_sort, "field 'tabCommunitySort'", SlidingTabLayout.class);
    target.vpCommunity = Utils.findRequiredViewAsType(source, R.id.vp_community, "field 'vpCommunity'", ViewPager.class);
    target.ivCommunitySerch = Utils.findRequiredViewAsType(source, R.id.iv_community_serch, "field 'ivCommunitySerch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMCommunityFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.tabCommunitySort = null;
    target.vpCommunity = null;
    target.ivCommunitySerch = null;
  }
}
