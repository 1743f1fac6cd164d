/*
 * Binds XMCollectListActivity's six view fields by id, either from the activity's decor view or
 * from a given root, and clears them all on unbind. Each lookup is required, so a missing id or a
 * wrong view type fails at bind time rather than later.
 */
package com.brarifen.user.activity.mine;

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

public class XMCollectListActivity_ViewBinding implements Unbinder {
  private XMCollectListActivity target;

  @UiThread
  public XMCollectListActivity_ViewBinding(XMCollectListActivity target) {
    // Uses the window's decor view as the search root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMCollectListActivity_ViewBinding(XMCollectListActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    // The title underline is a plain View field, so it is looked up without a type cast.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.stbOrdercenter = Utils.findRequiredViewAsType(source, R.id.stb_ordercenter, "field 'stbOrdercenter'", SlidingTabLayout.class);
    target.vpOrdercenter = Utils.findRequiredViewAsType(source, R.id.vp_ordercenter, "field 'vpOrdercenter'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMCollectListActivity target = this.target;
    // Guards against unbinding twice: target is cleared on the first call, so a second call
    // throws.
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
