/*
 * Binds each @BindView field of XMUserInfoActivity to its view in the inflated layout and clears
 * them again on unbind, following ButterKnife's Unbinder contract. The constructor looks up every
 * id once, and unbind nulls the same fields so the activity drops its view references.
 */
package com.brarifen.user.activity.setup;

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

public class XMUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which marks the binding as
   * cleared.
   */
  private XMUserInfoActivity target;

  @UiThread
  public XMUserInfoActivity_ViewBinding(XMUserInfoActivity target) {
    // The activity form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMUserInfoActivity_ViewBinding(XMUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // with the field named in the message.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // veMaintitleLine is a plain View, so no cast type is needed.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.headPortraitImage = Utils.findRequiredViewAsType(source, R.id.head_portrait_image, "field 'headPortraitImage'", RoundedImageView.class);
    target.setImage = Utils.findRequiredViewAsType(source, R.id.set_image, "field 'setImage'", RelativeLayout.class);
    target.nameS = Utils.findRequiredViewAsType(source, R.id.name_s, "field 'nameS'", TextView.class);
    target.newName = Utils.findRequiredViewAsType(source, R.id.new_name, "field 'newName'", TextView.class);
    target.setNickname = Utils.findRequiredViewAsType(source, R.id.set_nickname, "field 'setNickname'", RelativeLayout.class);
    target.nameS6 = Utils.findRequiredViewAsType(source, R.id.name_s6, "field 'nameS6'", TextView.class);
    target.signatureS = Utils.findRequiredViewAsType(source, R.id.signature_s, "field 'signatureS'", TextView.class);
    target.theSignature = Utils.findRequiredViewAsType(source, R.id.the_signature, "field 'theSignature'", RelativeLayout.class);
    target.activityPersonal = Utils.findRequiredViewAsType(source, R.id.activity_personal_, "field 'activityPersonal'", LinearLayout.class);
    target.tvMineIsimage = Utils.findRequiredViewAsType(source, R.id.tv_mine_isimage, "field 'tvMineIsimage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMUserInfoActivity target = this.target;
    // A second unbind call fails fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind is caught by the check above.
    this.target = null;

    // Nulls exactly the fields set in the constructor.
    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.headPortraitImage = null;
    target.setImage = null;
    target.nameS = null;
    target.newName = null;
    target.setNickname = null;
    target.nameS6 = null;
    target.signatureS = null;
    target.theSignature = null;
    target.activityPersonal = null;
    target.tvMineIsimage = null;
  }
}
