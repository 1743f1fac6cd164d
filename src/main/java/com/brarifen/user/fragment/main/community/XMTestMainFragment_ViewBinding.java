/*
 * Binds the main community fragment's tab strip and ViewPager fields to views found by id under
 * the given root, and clears both fields on unbind. A missing id or a wrong view type makes the
 * lookup throw. unbind works once per binding.
 */
package com.brarifen.user.fragment.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;

public class XMTestMainFragment_ViewBinding implements Unbinder {
  private XMTestMainFragment target;

  @UiThread
  public XMTestMainFragment_ViewBinding(XMTestMainFragment target, View source) {
    this.target = target;

    target.tabCommunitySort = Utils.findRequiredViewAsType(source, R.id.tab_community_sort, "field 'tabCommunitySort'", SlidingTabLayout.class);
    target.vpCommunity = Utils.findRequiredViewAsType(source, R.id.vp_community, "field 'vpCommunity'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMTestMainFragment target = this.target;
    // A null target means bindings were already cleared, so repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCommunitySort = null;
    target.vpCommunity = null;
  }
}
