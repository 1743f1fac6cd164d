/*
 * Binds the views of the recharge screen into the matching fields of an XMRechargeActivity, and
 * later clears them. The constructor looks up each view by resource id inside a source view and
 * assigns it to the activity field of the same name, so it must run after the layout is in place.
 * unbind reverses this by nulling those fields. The binding holds its own reference to the
 * activity only between these two calls.
 */
package com.brarifen.user.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Unbinder so whoever created the binding can release all these views with a single
 * unbind call.
 */
public class XMRechargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is set in the constructor and nulled by unbind,
   * which uses that null to detect a second call.
   */
  private XMRechargeActivity target;

  /**
   * Binds against the activity's window decor view, which contains the content view, so the layout
   * must already be set, for example by setContentView, before this runs.
   */
  @UiThread
  public XMRechargeActivity_ViewBinding(XMRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required. If an id is missing from source, or the view is not of the
   * given class, the ButterKnife helper throws IllegalStateException, and the description string
   * names the field in the message. Fields assigned before the failing line keep their values.
   */
  @UiThread
  public XMRechargeActivity_ViewBinding(XMRechargeActivity target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // Uses the untyped lookup because this field is a plain View, so no cast is checked.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.tvRechargeId = Utils.findRequiredViewAsType(source, R.id.tv_recharge_id, "field 'tvRechargeId'", TextView.class);
    target.tvRechargeName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_name, "field 'tvRechargeName'", TextView.class);
    // Despite the tv prefix, this field receives a RoundedImageView, so the layout element with
    // this id must be that class or a subclass.
    target.tvRechargeImage = Utils.findRequiredViewAsType(source, R.id.tv_recharge_image, "field 'tvRechargeImage'", RoundedImageView.class);
    target.tvRechargeOne = Utils.findRequiredViewAsType(source, R.id.tv_recharge_one, "field 'tvRechargeOne'", TextView.class);
    target.tvRechargeTwo = Utils.findRequiredViewAsType(source, R.id.tv_recharge_two, "field 'tvRechargeTwo'", TextView.class);
    target.tvRechargeThree = Utils.findRequiredViewAsType(source, R.id.tv_recharge_three, "field 'tvRechargeThree'", TextView.class);
    target.tvRechargeFour = Utils.findRequiredViewAsType(source, R.id.tv_recharge_four, "field 'tvRechargeFour'", TextView.class);
    target.tvRechargeFive = Utils.findRequiredViewAsType(source, R.id.tv_recharge_five, "field 'tvRechargeFive'", TextView.class);
    target.tvRechargeSix = Utils.findRequiredViewAsType(source, R.id.tv_recharge_six, "field 'tvRechargeSix'", TextView.class);
    target.tvRechargeSevern = Utils.findRequiredViewAsType(source, R.id.tv_recharge_severn, "field 'tvRechargeSevern'", TextView.class);
    target.tvRechargeEight = Utils.findRequiredViewAsType(source, R.id.tv_recharge_eight, "field 'tvRechargeEight'", TextView.class);
    // The only editable view in this binding, typed as EditText.
    target.etRechargeNine = Utils.findRequiredViewAsType(source, R.id.et_recharge_nine, "field 'etRechargeNine'", EditText.class);
    target.tvDirorderPaytext = Utils.findRequiredViewAsType(source, R.id.tv_dirorder_paytext, "field 'tvDirorderPaytext'", TextView.class);
    // Each of the two payment rows binds three views: a RoundedImageView, a selection ImageView
    // and its ConstraintLayout container.
    target.ivDirorderZfbimage = Utils.findRequiredViewAsType(source, R.id.iv_dirorder_zfbimage, "field 'ivDirorderZfbimage'", RoundedImageView.class);
    target.ivDirorderZfbselect = Utils.findRequiredViewAsType(source, R.id.iv_dirorder_zfbselect, "field 'ivDirorderZfbselect'", ImageView.class);
    target.clDirorderPayzhifubao = Utils.findRequiredViewAsType(source, R.id.cl_dirorder_payzhifubao, "field 'clDirorderPayzhifubao'", ConstraintLayout.class);
    target.ivDirorderWximage = Utils.findRequiredViewAsType(source, R.id.iv_dirorder_wximage, "field 'ivDirorderWximage'", RoundedImageView.class);
    target.ivDirorderWxselect = Utils.findRequiredViewAsType(source, R.id.iv_dirorder_wxselect, "field 'ivDirorderWxselect'", ImageView.class);
    target.clDirorderPaywx = Utils.findRequiredViewAsType(source, R.id.cl_dirorder_paywx, "field 'clDirorderPaywx'", ConstraintLayout.class);
    target.tvDirorderXieyi = Utils.findRequiredViewAsType(source, R.id.tv_dirorder_xieyi, "field 'tvDirorderXieyi'", TextView.class);
    target.tvOrdergoReal = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_real, "field 'tvOrdergoReal'", TextView.class);
    target.tvOrdergoPrime = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_prime, "field 'tvOrdergoPrime'", TextView.class);
    target.tvOrdergoGo = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_go, "field 'tvOrdergoGo'", TextView.class);
    target.llOrdgBottom = Utils.findRequiredViewAsType(source, R.id.ll_ordg_bottom, "field 'llOrdgBottom'", LinearLayout.class);
  }

  /**
   * CallSuper tells any subclass that overrides unbind to call this version, so the field clearing
   * still happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local before the field is nulled, so the clearing below can still
    // reach the activity.
    XMRechargeActivity target = this.target;
    // A second unbind finds target null and fails with IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor assigned, in the same order, so the activity stops
    // holding these view objects after unbinding.
    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.tvRechargeId = null;
    target.tvRechargeName = null;
    target.tvRechargeImage = null;
    target.tvRechargeOne = null;
    target.tvRechargeTwo = null;
    target.tvRechargeThree = null;
    target.tvRechargeFour = null;
    target.tvRechargeFive = null;
    target.tvRechargeSix = null;
    target.tvRechargeSevern = null;
    target.tvRechargeEight = null;
    target.etRechargeNine = null;
    target.tvDirorderPaytext = null;
    target.ivDirorderZfbimage = null;
    target.ivDirorderZfbselect = null;
    target.clDirorderPayzhifubao = null;
    target.ivDirorderWximage = null;
    target.ivDirorderWxselect = null;
    target.clDirorderPaywx = null;
    target.tvDirorderXieyi = null;
    target.tvOrdergoReal = null;
    target.tvOrdergoPrime = null;
    target.tvOrdergoGo = null;
    target.llOrdgBottom = null;
  }
}
