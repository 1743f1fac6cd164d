/*
 * Binds the title bar, tab strip and pager of XMConsultListActivity's layout to its fields, and
 * unbind clears them again. The one-argument constructor searches the window's decor view, and
 * unbind clears the stored activity first, so it can run once.
 */
package com.brarifen.user.activity.consultant;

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

public class XMConsultListActivity_ViewBinding implements Unbinder {
  private XMConsultListActivity activity;
  @UiThread
  public XMConsultListActivity_ViewBinding(XMConsultListActivity activity) {
    // The decor view is the window's root, so ids in the content layout can be found from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMConsultListActivity_ViewBinding(XMConsultListActivity activity, View source) {
    this.activity = activity;

    // Each required lookup throws if the id is absent or has the wrong class. The quoted text
    // names the field in that error.
    activity.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    activity.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    activity.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    activity.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    activity.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // findRequiredView does no cast, because veMaintitleLine is declared as a plain View.
    activity.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    activity.tabConsultlSort = Utils.findRequiredViewAsType(source, R.id.tab_consultl_sort, "field 'tabConsultlSort'", SlidingTabLayout.class);
    activity.vpConsultl = Utils.findRequiredViewAsType(source, R.id.vp_consultl, "field 'vpConsultl'", ViewPager.class);
    activity.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMConsultListActivity activity = this.activity;
    // Once activity is null, any later unbind call throws here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every field set in the constructor is cleared, so the activity keeps no views after
    // unbinding.
    activity.backImage = null;
    activity.backLl = null;
    activity.tvMaintitleName = null;
    activity.ivRightImage = null;
    activity.llMainRight = null;
    activity.veMaintitleLine = null;
    activity.tabConsultlSort = null;
    activity.vpConsultl = null;
    activity.tvRightText = null;
  }
}
