/*
 * Fills and clears the nine view fields of XMMySubscribeActivity. The constructor finds each one
 * by id under the source view, casting all but the title underline to its declared widget type,
 * and unbind drops every reference. A binding can be cleared only once; after that the instance
 * holds no target.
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

public class XMMySubscribeActivity_ViewBinding implements Unbinder {
  private XMMySubscribeActivity target;

  @UiThread
  public XMMySubscribeActivity_ViewBinding(XMMySubscribeActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMMySubscribeActivity_ViewBinding(XMMySubscribeActivity target, View source) {
    // The target is kept so that unbind can clear the same activity's fields later.
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // Looked up untyped because the underline field is declared as a plain View.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.stbOrdercenter = Utils.findRequiredViewAsType(source, R.id.stb_ordercenter, "field 'stbOrdercenter'", SlidingTabLayout.class);
    target.vpOrdercenter = Utils.findRequiredViewAsType(source, R.id.vp_ordercenter, "field 'vpOrdercenter'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMMySubscribeActivity target = this.target;
    // Target is cleared on the first unbind, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its bound views.
    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.stbOrdercenter = null;
    target.vpOrdercenter = null;
  }
}
