/*
 * Connects the views of XMLoginActivity's layout to the activity's fields and later disconnects
 * them. A constructor resolves each required id under a root view, and unbind() nulls the same
 * fields and the held activity, so it can run only once. The activity's content view must already
 * be set, since any missing id makes construction throw.
 */
package com.brarifen.user.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.brarifen.user.R;
import com.brarifen.user.widget.ClearEditText;
import com.makeramen.roundedimageview.RoundedImageView;

public class XMLoginActivity_ViewBinding implements Unbinder {

  private XMLoginActivity target;

  /**
   * Searches from the window's decor view, which covers the activity's whole view tree.
   */
  @UiThread
  public XMLoginActivity_ViewBinding(XMLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMLoginActivity_ViewBinding(XMLoginActivity target, View source) {
    // Kept so unbind() can clear the same fields later.
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent or the view is not of the
    // given class. The quoted field name appears only in that error message.
    target.llSkip = Utils.findRequiredViewAsType(source, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
    target.ivLoginImage = Utils.findRequiredViewAsType(source, R.id.iv_login_image, "field 'ivLoginImage'", RoundedImageView.class);
    target.stbLoginTitle = Utils.findRequiredViewAsType(source, R.id.stb_login_title, "field 'stbLoginTitle'", CommonTabLayout.class);
    target.ivLoginPhoneimage = Utils.findRequiredViewAsType(source, R.id.iv_login_phoneimage, "field 'ivLoginPhoneimage'", ImageView.class);
    target.cetLoginPhone = Utils.findRequiredViewAsType(source, R.id.cet_login_phone, "field 'cetLoginPhone'", ClearEditText.class);
    target.clLoginTwophone = Utils.findRequiredViewAsType(source, R.id.cl_login_twophone, "field 'clLoginTwophone'", ConstraintLayout.class);
    target.ivLoginCodeimage = Utils.findRequiredViewAsType(source, R.id.iv_login_codeimage, "field 'ivLoginCodeimage'", ImageView.class);
    target.cetLoginCode = Utils.findRequiredViewAsType(source, R.id.cet_login_code, "field 'cetLoginCode'", ClearEditText.class);
    target.tvLoginGetcode = Utils.findRequiredViewAsType(source, R.id.tv_login_getcode, "field 'tvLoginGetcode'", TextView.class);
    target.clLoginTwocode = Utils.findRequiredViewAsType(source, R.id.cl_login_twocode, "field 'clLoginTwocode'", ConstraintLayout.class);
    target.clLoginTwo = Utils.findRequiredViewAsType(source, R.id.cl_login_two, "field 'clLoginTwo'", ConstraintLayout.class);
    target.tvLoginSure = Utils.findRequiredViewAsType(source, R.id.tv_login_sure, "field 'tvLoginSure'", TextView.class);
    target.tvLoginTologon = Utils.findRequiredViewAsType(source, R.id.tv_login_tologon, "field 'tvLoginTologon'", TextView.class);
    target.progressFl = Utils.findRequiredViewAsType(source, R.id.progress_fl, "field 'progressFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are cleared, so any later unbind() finds null and
    // throws.
    XMLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity no longer references these views.
    target.llSkip = null;
    target.ivLoginImage = null;
    target.stbLoginTitle = null;
    target.ivLoginPhoneimage = null;
    target.cetLoginPhone = null;
    target.clLoginTwophone = null;
    target.ivLoginCodeimage = null;
    target.cetLoginCode = null;
    target.tvLoginGetcode = null;
    target.clLoginTwocode = null;
    target.clLoginTwo = null;
    target.tvLoginSure = null;
    target.tvLoginTologon = null;
    target.progressFl = null;
  }
}
