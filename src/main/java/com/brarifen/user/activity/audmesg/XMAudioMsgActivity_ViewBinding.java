/*
 * Binds the widgets of XMAudioMsgActivity's layout to its fields: the constructor looks up each id
 * in a source view and stores the cast view on the activity, and unbind sets the same fields back
 * to null. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set when it runs. Both methods share the target field, which unbind
 * clears first, so unbind can run only once per binding.
 */
package com.brarifen.user.activity.audmesg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.brarifen.user.widget.BadgeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class XMAudioMsgActivity_ViewBinding implements Unbinder {
  private XMAudioMsgActivity target;
  @UiThread
  public XMAudioMsgActivity_ViewBinding(XMAudioMsgActivity target) {
    // The decor view is the root of the whole window, so every id is found wherever the content
    // layout placed it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMAudioMsgActivity_ViewBinding(XMAudioMsgActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view is
    // not of the given class, and the quoted text names the field in that error. The class
    // argument, not the field prefix, sets the type; for example, ivAudmsgPraise is read as a
    // TextView.
    target.tvMadmsgLeftback = Utils.findRequiredViewAsType(source, R.id.tv_madmsg_leftback, "field 'tvMadmsgLeftback'", ImageView.class);
    target.ivMadmsgImage = Utils.findRequiredViewAsType(source, R.id.iv_madmsg_image, "field 'ivMadmsgImage'", RoundedImageView.class);
    target.tvMadmsgNum = Utils.findRequiredViewAsType(source, R.id.tv_madmsg_num, "field 'tvMadmsgNum'", BadgeTextView.class);
    target.tvMadmsgName = Utils.findRequiredViewAsType(source, R.id.tv_madmsg_name, "field 'tvMadmsgName'", TextView.class);
    target.tvMadmsgNametag = Utils.findRequiredViewAsType(source, R.id.tv_madmsg_nametag, "field 'tvMadmsgNametag'", TextView.class);
    target.llMadmsgName = Utils.findRequiredViewAsType(source, R.id.ll_madmsg_name, "field 'llMadmsgName'", LinearLayout.class);
    target.tvMadmsgStatus = Utils.findRequiredViewAsType(source, R.id.tv_madmsg_status, "field 'tvMadmsgStatus'", TextView.class);
    target.tvMadmsgMore = Utils.findRequiredViewAsType(source, R.id.tv_madmsg_more, "field 'tvMadmsgMore'", ImageView.class);
    target.tvMadmsgKefu = Utils.findRequiredViewAsType(source, R.id.tv_madmsg_kefu, "field 'tvMadmsgKefu'", ImageView.class);
    target.tlAudmsg = Utils.findRequiredViewAsType(source, R.id.tl_audmsg, "field 'tlAudmsg'", TabLayout.class);
    target.vpAudmsg = Utils.findRequiredViewAsType(source, R.id.vp_audmsg, "field 'vpAudmsg'", ViewPager.class);
    target.ivAudmsgIsfocus = Utils.findRequiredViewAsType(source, R.id.iv_audmsg_isfocus, "field 'ivAudmsgIsfocus'", ImageView.class);
    target.ivAudmsgPraise = Utils.findRequiredViewAsType(source, R.id.iv_audmsg_praise, "field 'ivAudmsgPraise'", TextView.class);
    target.ivAudmsgEval = Utils.findRequiredViewAsType(source, R.id.iv_audmsg_eval, "field 'ivAudmsgEval'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMAudioMsgActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the activity no longer holds references into the view tree
    // after unbinding.
    target.tvMadmsgLeftback = null;
    target.ivMadmsgImage = null;
    target.tvMadmsgNum = null;
    target.tvMadmsgName = null;
    target.tvMadmsgNametag = null;
    target.llMadmsgName = null;
    target.tvMadmsgStatus = null;
    target.tvMadmsgMore = null;
    target.tvMadmsgKefu = null;
    target.tlAudmsg = null;
    target.vpAudmsg = null;
    target.ivAudmsgIsfocus = null;
    target.ivAudmsgPraise = null;
    target.ivAudmsgEval = null;
  }
}
