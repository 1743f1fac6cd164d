/*
 * Binds each view field of XMUserDetailActivity to the layout view with the matching id, and nulls
 * them all again on unbind. The binding holds the activity until unbind, which may run only once.
 */
package com.brarifen.user.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class XMUserDetailActivity_ViewBinding implements Unbinder {
  private XMUserDetailActivity activity;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public XMUserDetailActivity_ViewBinding(XMUserDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the field's type; the quoted field name goes
   * into the exception thrown when a view is missing or of the wrong type, so every bound id must
   * exist in the layout.
   */
  @UiThread
  public XMUserDetailActivity_ViewBinding(XMUserDetailActivity activity, View source) {
    this.activity = activity;

    activity.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    activity.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    activity.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    activity.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    activity.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    activity.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // veMaintitleLine is declared as a plain View, so it is fetched without a cast.
    activity.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    activity.headPortraitImage = Utils.findRequiredViewAsType(source, R.id.head_portrait_image, "field 'headPortraitImage'", RoundedImageView.class);
    activity.setImage = Utils.findRequiredViewAsType(source, R.id.set_image, "field 'setImage'", RelativeLayout.class);
    activity.nameS = Utils.findRequiredViewAsType(source, R.id.name_s, "field 'nameS'", TextView.class);
    activity.newName = Utils.findRequiredViewAsType(source, R.id.new_name, "field 'newName'", TextView.class);
    activity.setNickname = Utils.findRequiredViewAsType(source, R.id.set_nickname, "field 'setNickname'", RelativeLayout.class);
    activity.nameS6 = Utils.findRequiredViewAsType(source, R.id.name_s6, "field 'nameS6'", TextView.class);
    activity.signatureS = Utils.findRequiredViewAsType(source, R.id.signature_s, "field 'signatureS'", TextView.class);
    activity.theSignature = Utils.findRequiredViewAsType(source, R.id.the_signature, "field 'theSignature'", RelativeLayout.class);
    activity.activityPersonal = Utils.findRequiredViewAsType(source, R.id.activity_personal_, "field 'activityPersonal'", LinearLayout.class);
    activity.tvMineIsimage = Utils.findRequiredViewAsType(source, R.id.tv_mine_isimage, "field 'tvMineIsimage'", TextView.class);
  }

  /**
   * Clears the activity reference before its fields, so a second call throws IllegalStateException
   * instead of clearing twice; an override must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    XMUserDetailActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling every field lets the views be released with the layout while the activity object
    // lives on.
    activity.backImage = null;
    activity.backLl = null;
    activity.tvMaintitleName = null;
    activity.ivRightImage = null;
    activity.tvRightText = null;
    activity.llMainRight = null;
    activity.veMaintitleLine = null;
    activity.headPortraitImage = null;
    activity.setImage = null;
    activity.nameS = null;
    activity.newName = null;
    activity.setNickname = null;
    activity.nameS6 = null;
    activity.signatureS = null;
    activity.theSignature = null;
    activity.activityPersonal = null;
    activity.tvMineIsimage = null;
  }
}
