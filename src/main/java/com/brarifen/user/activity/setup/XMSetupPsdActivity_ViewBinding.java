/*
 * Binds the title bar, the two password inputs and the confirm button of the set-password screen
 * into an XMSetupPsdActivity's fields, and clears them on unbind, as a ButterKnife Unbinder. The
 * activity reference set by the constructor is the only state. unbind nulls it first and throws if
 * called again.
 */
package com.brarifen.user.activity.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.brarifen.user.widget.ClearEditText;

public class XMSetupPsdActivity_ViewBinding implements Unbinder {
  private XMSetupPsdActivity activity;

  @UiThread
  public XMSetupPsdActivity_ViewBinding(XMSetupPsdActivity activity) {
    // The decor view is the root, so these IDs must be present in the window's inflated layout
    // when ButterKnife.bind runs from onCreate.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMSetupPsdActivity_ViewBinding(XMSetupPsdActivity activity, View view) {
    this.activity = activity;

    // A missing ID, or a view of another class, throws IllegalStateException naming the quoted
    // field. The layout and the field types must therefore stay in step.
    activity.backImage = Utils.findRequiredViewAsType(view, R.id.back_image, "field 'backImage'", ImageView.class);
    activity.backLl = Utils.findRequiredViewAsType(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    activity.tvMaintitleName = Utils.findRequiredViewAsType(view, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    activity.ivRightImage = Utils.findRequiredViewAsType(view, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    activity.tvRightText = Utils.findRequiredViewAsType(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    activity.llMainRight = Utils.findRequiredViewAsType(view, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    activity.veMaintitleLine = Utils.findRequiredView(view, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    activity.tvSetuppsdNpsdtext = Utils.findRequiredViewAsType(view, R.id.tv_setuppsd_npsdtext, "field 'tvSetuppsdNpsdtext'", TextView.class);
    // Both password inputs must be ClearEditText instances, so a plain EditText under these IDs
    // would fail the type check.
    activity.etSetuppsdNpsd = Utils.findRequiredViewAsType(view, R.id.et_setuppsd_npsd, "field 'etSetuppsdNpsd'", ClearEditText.class);
    activity.tvSetuppsdSpsdtext = Utils.findRequiredViewAsType(view, R.id.tv_setuppsd_spsdtext, "field 'tvSetuppsdSpsdtext'", TextView.class);
    activity.etSetuppsdSpsd = Utils.findRequiredViewAsType(view, R.id.et_setuppsd_spsd, "field 'etSetuppsdSpsd'", ClearEditText.class);
    activity.tvSetuppsdSure = Utils.findRequiredViewAsType(view, R.id.tv_setuppsd_sure, "field 'tvSetuppsdSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMSetupPsdActivity activity = this.activity;
    // The constructor always sets the reference, so null means unbind already ran.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Releases the same twelve fields the constructor set, so the activity holds no view
    // references afterwards.
    activity.backImage = null;
    activity.backLl = null;
    activity.tvMaintitleName = null;
    activity.ivRightImage = null;
    activity.tvRightText = null;
    activity.llMainRight = null;
    activity.veMaintitleLine = null;
    activity.tvSetuppsdNpsdtext = null;
    activity.etSetuppsdNpsd = null;
    activity.tvSetuppsdSpsdtext = null;
    activity.etSetuppsdSpsd = null;
    activity.tvSetuppsdSure = null;
  }
}
