/*
 * Connects the views of XMFindAccountActivity's layout to the activity's fields and later
 * disconnects them. A constructor looks up each required view by id under a root view and assigns
 * it to the matching field. unbind() sets the same fields back to null and drops the held
 * activity, so it works only once per binding. Construction must happen after the activity's
 * content view is set, because any id missing from the view tree makes the lookup throw.
 */
package com.brarifen.user.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.brarifen.user.R;
import com.brarifen.user.widget.ClearEditText;

/**
 * Implements Butter Knife's Unbinder, so whoever holds this binding can release the activity's
 * views through unbind().
 */
public class XMFindAccountActivity_ViewBinding implements Unbinder {

  /**
   * The activity being bound. It becomes null after unbind(), which is how a second unbind() is
   * detected.
   */
  private XMFindAccountActivity target;

  @UiThread
  public XMFindAccountActivity_ViewBinding(XMFindAccountActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's view
    // tree, including its content view, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMFindAccountActivity_ViewBinding(XMFindAccountActivity target, View source) {
    // Kept so unbind() can clear the same fields later.
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent or the view is not of the
    // given class. The quoted field name is used only in that error message, and the order of
    // lookups carries no meaning.
    target.ivLoginImage = Utils.findRequiredViewAsType(source, R.id.iv_login_image, "field 'ivLoginImage'", ImageView.class);
    target.stbLoginTitle = Utils.findRequiredViewAsType(source, R.id.stb_login_title, "field 'stbLoginTitle'", CommonTabLayout.class);
    target.ivLoginAccountimage = Utils.findRequiredViewAsType(source, R.id.iv_login_accountimage, "field 'ivLoginAccountimage'", ImageView.class);
    target.cetLoginAccount = Utils.findRequiredViewAsType(source, R.id.cet_login_account, "field 'cetLoginAccount'", ClearEditText.class);
    target.clLoginOneaccount = Utils.findRequiredViewAsType(source, R.id.cl_login_oneaccount, "field 'clLoginOneaccount'", ConstraintLayout.class);
    target.ivLoginPsdimage = Utils.findRequiredViewAsType(source, R.id.iv_login_psdimage, "field 'ivLoginPsdimage'", ImageView.class);
    target.cetLoginPsd = Utils.findRequiredViewAsType(source, R.id.cet_login_psd, "field 'cetLoginPsd'", ClearEditText.class);
    target.clLoginOnepsd = Utils.findRequiredViewAsType(source, R.id.cl_login_onepsd, "field 'clLoginOnepsd'", ConstraintLayout.class);
    target.clLoginOne = Utils.findRequiredViewAsType(source, R.id.cl_login_one, "field 'clLoginOne'", ConstraintLayout.class);
    target.ivLoginPhoneimage = Utils.findRequiredViewAsType(source, R.id.iv_login_phoneimage, "field 'ivLoginPhoneimage'", ImageView.class);
    target.cetLoginPhone = Utils.findRequiredViewAsType(source, R.id.cet_login_phone, "field 'cetLoginPhone'", ClearEditText.class);
    target.clLoginTwophone = Utils.findRequiredViewAsType(source, R.id.cl_login_twophone, "field 'clLoginTwophone'", ConstraintLayout.class);
    target.ivLoginCodeimage = Utils.findRequiredViewAsType(source, R.id.iv_login_codeimage, "field 'ivLoginCodeimage'", ImageView.class);
    target.cetLoginCode = Utils.findRequiredViewAsType(source, R.id.cet_login_code, "field 'cetLoginCode'", ClearEditText.class);
    target.tvLoginGetcode = Utils.findRequiredViewAsType(source, R.id.tv_login_getcode, "field 'tvLoginGetcode'", TextView.class);
    target.clLoginTwocode = Utils.findRequiredViewAsType(source, R.id.cl_login_twocode, "field 'clLoginTwocode'", ConstraintLayout.class);
    target.clLoginTwo = Utils.findRequiredViewAsType(source, R.id.cl_login_two, "field 'clLoginTwo'", ConstraintLayout.class);
    target.ivLoginQq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    target.ivLoginWx = Utils.findRequiredViewAsType(source, R.id.iv_login_wx, "field 'ivLoginWx'", ImageView.class);
    target.tvLoginSure = Utils.findRequiredViewAsType(source, R.id.tv_login_sure, "field 'tvLoginSure'", TextView.class);
    target.llOtherlogin = Utils.findRequiredViewAsType(source, R.id.ll_otherlogin, "field 'llOtherlogin'", LinearLayout.class);
    target.ivLoginUsercode = Utils.findRequiredViewAsType(source, R.id.iv_login_usercode, "field 'ivLoginUsercode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the field can be nulled before the views are cleared. After
    // that, any further unbind() finds null and throws.
    XMFindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, so the activity no longer references these
    // views.
    target.ivLoginImage = null;
    target.stbLoginTitle = null;
    target.ivLoginAccountimage = null;
    target.cetLoginAccount = null;
    target.clLoginOneaccount = null;
    target.ivLoginPsdimage = null;
    target.cetLoginPsd = null;
    target.clLoginOnepsd = null;
    target.clLoginOne = null;
    target.ivLoginPhoneimage = null;
    target.cetLoginPhone = null;
    target.clLoginTwophone = null;
    target.ivLoginCodeimage = null;
    target.cetLoginCode = null;
    target.tvLoginGetcode = null;
    target.clLoginTwocode = null;
    target.clLoginTwo = null;
    target.ivLoginQq = null;
    target.ivLoginWx = null;
    target.tvLoginSure = null;
    target.llOtherlogin = null;
    target.ivLoginUsercode = null;
  }
}
