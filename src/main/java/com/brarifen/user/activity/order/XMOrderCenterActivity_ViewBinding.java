/*
 * Fills each @BindView field of XMOrderCenterActivity by looking up its id under a root view, and
 * unbind sets them back to null. The one-argument constructor uses the window's decor view as
 * root, so the activity's layout must already be set before binding.
 */
package com.brarifen.user.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;

public class XMOrderCenterActivity_ViewBinding implements Unbinder {
  private XMOrderCenterActivity target;

  @UiThread
  public XMOrderCenterActivity_ViewBinding(XMOrderCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMOrderCenterActivity_ViewBinding(XMOrderCenterActivity target, View source) {
    this.target = target;

    // Each lookup checks the view's class and throws with the quoted field description if the id
    // is absent from the root.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    // The field is a plain View, so this lookup needs no class check.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.stbOrdercenter = Utils.findRequiredViewAsType(source, R.id.stb_ordercenter, "field 'stbOrdercenter'", SlidingTabLayout.class);
    target.vpOrdercenter = Utils.findRequiredViewAsType(source, R.id.vp_ordercenter, "field 'vpOrdercenter'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMOrderCenterActivity target = this.target;
    // A second unbind call fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.veMaintitleLine = null;
    target.stbOrdercenter = null;
    target.vpOrdercenter = null;
  }
}
