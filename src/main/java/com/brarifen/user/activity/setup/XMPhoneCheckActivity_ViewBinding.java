/*
 * Wires the views of an XMPhoneCheckActivity to its fields and later releases them. The
 * constructor looks up each required id under a root view and assigns the result to the matching
 * activity field. These views include the title bar, the phone and code inputs with their icons
 * and containers, the get-code text and the bind button. The unbind method nulls the stored
 * activity and every bound field, so the binder can be unbound only once. A missing or wrongly
 * typed view stops the constructor with an exception, so after construction succeeds every bound
 * field holds a view.
 */
package com.brarifen.user.activity.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.brarifen.user.widget.ClearEditText;

public class XMPhoneCheckActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; its being null is the marker that the bindings were
   * released.
   */
  private XMPhoneCheckActivity target;

  @UiThread
  public XMPhoneCheckActivity_ViewBinding(XMPhoneCheckActivity target) {
    // Searches the whole window starting from its decor view, so the ids may sit anywhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMPhoneCheckActivity_ViewBinding(XMPhoneCheckActivity target, View source) {
    this.target = target;

    // A required lookup throws, with the field name in the message, if the id is absent or the
    // view has a different class.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // Looked up without a class check because the field is declared as a plain View.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.ivLoginPhoneimage = Utils.findRequiredViewAsType(source, R.id.iv_login_phoneimage, "field 'ivLoginPhoneimage'", ImageView.class);
    target.cetLoginPhone = Utils.findRequiredViewAsType(source, R.id.cet_login_phone, "field 'cetLoginPhone'", ClearEditText.class);
    target.clLoginTwophone = Utils.findRequiredViewAsType(source, R.id.cl_login_twophone, "field 'clLoginTwophone'", ConstraintLayout.class);
    target.ivLoginCodeimage = Utils.findRequiredViewAsType(source, R.id.iv_login_codeimage, "field 'ivLoginCodeimage'", ImageView.class);
    target.cetLoginCode = Utils.findRequiredViewAsType(source, R.id.cet_login_code, "field 'cetLoginCode'", ClearEditText.class);
    // This is the view that the activity's countdown writes to on each timer tick.
    target.tvLoginGetcode = Utils.findRequiredViewAsType(source, R.id.tv_login_getcode, "field 'tvLoginGetcode'", TextView.class);
    target.clLoginTwocode = Utils.findRequiredViewAsType(source, R.id.cl_login_twocode, "field 'clLoginTwocode'", ConstraintLayout.class);
    target.clLoginTwo = Utils.findRequiredViewAsType(source, R.id.cl_login_two, "field 'clLoginTwo'", ConstraintLayout.class);
    target.tvLoginBind = Utils.findRequiredViewAsType(source, R.id.tv_login_bind, "field 'tvLoginBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMPhoneCheckActivity target = this.target;
    // A second unbind finds the target already null and throws here, so no field is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.ivLoginPhoneimage = null;
    target.cetLoginPhone = null;
    target.clLoginTwophone = null;
    target.ivLoginCodeimage = null;
    target.cetLoginCode = null;
    // After this, the field is null, which the activity's countdown checks before writing the
    // label.
    target.tvLoginGetcode = null;
    target.clLoginTwocode = null;
    target.clLoginTwo = null;
    target.tvLoginBind = null;
  }
}
