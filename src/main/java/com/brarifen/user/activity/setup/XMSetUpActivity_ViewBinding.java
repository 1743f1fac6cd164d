/*
 * Binds the views of the setup screen into the fields of an XMSetUpActivity, and later clears
 * them, as a ButterKnife Unbinder. A constructor looks up each view by resource ID under a root
 * view and assigns it to the matching activity field, and unbind nulls the same fields. The only
 * state is the activity reference, which shows whether the bindings are live. The constructor must
 * run before unbind, and unbind may run only once.
 */
package com.brarifen.user.activity.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

public class XMSetUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and kept until unbind, which treats null here as a sign that it has
   * already run. Clearing it anywhere else would make the next unbind throw.
   */
  private XMSetUpActivity activity;

  /**
   * The lookup root is the window's decor view, so every ID below must be found somewhere in the
   * activity's inflated window hierarchy when this runs.
   */
  @UiThread
  public XMSetUpActivity_ViewBinding(XMSetUpActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMSetUpActivity_ViewBinding(XMSetUpActivity activity, View view) {
    this.activity = activity;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the ID is
    // absent or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore fails here at bind time, not later as a null.
    activity.backImage = Utils.findRequiredViewAsType(view, R.id.back_image, "field 'backImage'", ImageView.class);
    activity.backLl = Utils.findRequiredViewAsType(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    activity.tvMaintitleName = Utils.findRequiredViewAsType(view, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    activity.rlSetupAbout = Utils.findRequiredViewAsType(view, R.id.rl_setup_about, "field 'rlSetupAbout'", RelativeLayout.class);
    activity.rvSetupOut = Utils.findRequiredViewAsType(view, R.id.rv_setup_out, "field 'rvSetupOut'", RelativeLayout.class);
    activity.ivRightImage = Utils.findRequiredViewAsType(view, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    activity.llMainRight = Utils.findRequiredViewAsType(view, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // Only this divider is fetched as a plain View with no type check, so any view class under
    // this ID is accepted.
    activity.veMaintitleLine = Utils.findRequiredView(view, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    activity.tvSetupIdtext = Utils.findRequiredViewAsType(view, R.id.tv_setup_idtext, "field 'tvSetupIdtext'", TextView.class);
    activity.tvSetupId = Utils.findRequiredViewAsType(view, R.id.tv_setup_id, "field 'tvSetupId'", TextView.class);
    activity.tvSetupPhonetext = Utils.findRequiredViewAsType(view, R.id.tv_setup_phonetext, "field 'tvSetupPhonetext'", TextView.class);
    activity.tvSetupPhone = Utils.findRequiredViewAsType(view, R.id.tv_setup_phone, "field 'tvSetupPhone'", TextView.class);
    activity.tvSetupPhoneimage = Utils.findRequiredViewAsType(view, R.id.tv_setup_phoneimage, "field 'tvSetupPhoneimage'", ImageView.class);
    // Each ConstraintLayout here is assigned to its own field, separate from the text and image
    // views bound around it. Code in the activity can therefore address the whole container apart
    // from its children.
    activity.clSetupPhone = Utils.findRequiredViewAsType(view, R.id.cl_setup_phone, "field 'clSetupPhone'", ConstraintLayout.class);
    activity.tvSetupWxtext = Utils.findRequiredViewAsType(view, R.id.tv_setup_wxtext, "field 'tvSetupWxtext'", TextView.class);
    activity.tvSetupWx = Utils.findRequiredViewAsType(view, R.id.tv_setup_wx, "field 'tvSetupWx'", TextView.class);
    activity.tvSetupWximage = Utils.findRequiredViewAsType(view, R.id.tv_setup_wximage, "field 'tvSetupWximage'", ImageView.class);
    activity.clSetupWx = Utils.findRequiredViewAsType(view, R.id.cl_setup_wx, "field 'clSetupWx'", ConstraintLayout.class);
    activity.tvSetupQqtext = Utils.findRequiredViewAsType(view, R.id.tv_setup_qqtext, "field 'tvSetupQqtext'", TextView.class);
    activity.tvSetupQq = Utils.findRequiredViewAsType(view, R.id.tv_setup_qq, "field 'tvSetupQq'", TextView.class);
    activity.tvSetupQqimage = Utils.findRequiredViewAsType(view, R.id.tv_setup_qqimage, "field 'tvSetupQqimage'", ImageView.class);
    activity.clSetupQq = Utils.findRequiredViewAsType(view, R.id.cl_setup_qq, "field 'clSetupQq'", ConstraintLayout.class);
    activity.tvSetupMmtext = Utils.findRequiredViewAsType(view, R.id.tv_setup_mmtext, "field 'tvSetupMmtext'", TextView.class);
    activity.tvSetupPsdimage = Utils.findRequiredViewAsType(view, R.id.tv_setup_psdimage, "field 'tvSetupPsdimage'", ImageView.class);
    activity.clSetupPsd = Utils.findRequiredViewAsType(view, R.id.cl_setup_psd, "field 'clSetupPsd'", ConstraintLayout.class);
    activity.tvSetupVersion = Utils.findRequiredViewAsType(view, R.id.tv_setup_version, "field 'tvSetupVersion'", TextView.class);
    activity.ivSetupVersion = Utils.findRequiredViewAsType(view, R.id.iv_setup_version, "field 'ivSetupVersion'", ImageView.class);
    activity.tvSetupFusm = Utils.findRequiredViewAsType(view, R.id.tv_setup_fusm, "field 'tvSetupFusm'", TextView.class);
    activity.ivSetupFusm = Utils.findRequiredViewAsType(view, R.id.iv_setup_fusm, "field 'ivSetupFusm'", ImageView.class);
    activity.clSetupFusm = Utils.findRequiredViewAsType(view, R.id.cl_setup_fusm, "field 'clSetupFusm'", ConstraintLayout.class);
    activity.tvSetupYszc = Utils.findRequiredViewAsType(view, R.id.tv_setup_yszc, "field 'tvSetupYszc'", TextView.class);
    activity.ivSetupYszc = Utils.findRequiredViewAsType(view, R.id.iv_setup_yszc, "field 'ivSetupYszc'", ImageView.class);
    activity.clSetupYszc = Utils.findRequiredViewAsType(view, R.id.cl_setup_yszc, "field 'clSetupYszc'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after the member reference is
    // dropped below.
    XMSetUpActivity activity = this.activity;
    // The constructor always sets the reference, so null can only mean that unbind already ran. A
    // repeated call throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so this binding no longer keeps the activity reachable, even if a
    // later line were to throw.
    this.activity = null;

    // Nulls exactly the fields the constructor assigned, which releases the activity's references
    // to the view tree. Any use of these fields after unbind sees null.
    activity.backImage = null;
    activity.backLl = null;
    activity.tvMaintitleName = null;
    activity.rlSetupAbout = null;
    activity.rvSetupOut = null;
    activity.ivRightImage = null;
    activity.llMainRight = null;
    activity.veMaintitleLine = null;
    activity.tvSetupIdtext = null;
    activity.tvSetupId = null;
    activity.tvSetupPhonetext = null;
    activity.tvSetupPhone = null;
    activity.tvSetupPhoneimage = null;
    activity.clSetupPhone = null;
    activity.tvSetupWxtext = null;
    activity.tvSetupWx = null;
    activity.tvSetupWximage = null;
    activity.clSetupWx = null;
    activity.tvSetupQqtext = null;
    activity.tvSetupQq = null;
    activity.tvSetupQqimage = null;
    activity.clSetupQq = null;
    activity.tvSetupMmtext = null;
    activity.tvSetupPsdimage = null;
    activity.clSetupPsd = null;
    activity.tvSetupVersion = null;
    activity.ivSetupVersion = null;
    activity.tvSetupFusm = null;
    activity.ivSetupFusm = null;
    activity.clSetupFusm = null;
    activity.tvSetupYszc = null;
    activity.ivSetupYszc = null;
    activity.clSetupYszc = null;
  }
}
