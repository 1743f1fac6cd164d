/*
 * Looks up each view of the direct-order screen by resource id and stores it in the matching
 * package-visible field of XMDirectOrderActivity, then clears those fields again on unbind. A
 * binding instance keeps one activity reference from construction until unbind. The one-argument
 * constructor searches the activity's window decor view, while the two-argument constructor
 * searches any given root. Every lookup is required, so a layout that lacks one of these ids, or
 * holds a view of a different class, fails during construction rather than at first use. unbind
 * may run only once per instance.
 */
package com.brarifen.user.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ButterKnife's Unbinder so the activity can release every bound view with a single
 * unbind call.
 */
public class XMDirectOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private XMDirectOrderActivity target;

  @UiThread
  public XMDirectOrderActivity_ViewBinding(XMDirectOrderActivity target) {
    // Delegates with the decor view as the search root, so ids anywhere in the activity's window
    // hierarchy are found, including the title bar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMDirectOrderActivity_ViewBinding(XMDirectOrderActivity target, View source) {
    // Stored before any lookup so that unbind can later reach the same activity.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view is not the requested class; the quoted string is used only for that
    // message.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // Plain findRequiredView is used where the field is typed as View, so no cast check applies
    // and only a missing id fails.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.tvDirorderType = Utils.findRequiredViewAsType(source, R.id.tv_dirorder_type, "field 'tvDirorderType'", TextView.class);
    target.typeTextLine = Utils.findRequiredView(source, R.id.type_text_line, "field 'typeTextLine'");
    target.tvDirorderBalancet = Utils.findRequiredViewAsType(source, R.id.tv_dirorder_balancet, "field 'tvDirorderBalancet'", TextView.class);
    target.swDirorderBaselect = Utils.findRequiredViewAsType(source, R.id.sw_dirorder_baselect, "field 'swDirorderBaselect'", Switch.class);
    target.tvDirorderBalance = Utils.findRequiredViewAsType(source, R.id.tv_dirorder_balance, "field 'tvDirorderBalance'", TextView.class);
    target.tvDirorderPaytext = Utils.findRequiredViewAsType(source, R.id.tv_dirorder_paytext, "field 'tvDirorderPaytext'", TextView.class);
    // Both payment icons are cast to RoundedImageView from the rounded image library, so the
    // layout must declare that class rather than a plain ImageView.
    target.ivDirorderZfbimage = Utils.findRequiredViewAsType(source, R.id.iv_dirorder_zfbimage, "field 'ivDirorderZfbimage'", RoundedImageView.class);
    target.ivDirorderZfbselect = Utils.findRequiredViewAsType(source, R.id.iv_dirorder_zfbselect, "field 'ivDirorderZfbselect'", ImageView.class);
    target.clDirorderPayzhifubao = Utils.findRequiredViewAsType(source, R.id.cl_dirorder_payzhifubao, "field 'clDirorderPayzhifubao'", ConstraintLayout.class);
    target.ivDirorderWximage = Utils.findRequiredViewAsType(source, R.id.iv_dirorder_wximage, "field 'ivDirorderWximage'", RoundedImageView.class);
    target.ivDirorderWxselect = Utils.findRequiredViewAsType(source, R.id.iv_dirorder_wxselect, "field 'ivDirorderWxselect'", ImageView.class);
    target.clDirorderPaywx = Utils.findRequiredViewAsType(source, R.id.cl_dirorder_paywx, "field 'clDirorderPaywx'", ConstraintLayout.class);
    target.tvOrdergoReal = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_real, "field 'tvOrdergoReal'", TextView.class);
    target.tvOrdergoPrime = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_prime, "field 'tvOrdergoPrime'", TextView.class);
    target.llOrdgBottom = Utils.findRequiredViewAsType(source, R.id.ll_ordg_bottom, "field 'llOrdgBottom'", LinearLayout.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.bkg1 = Utils.findRequiredView(source, R.id.bkg_1, "field 'bkg1'");
    target.tvDirorderCoupont = Utils.findRequiredViewAsType(source, R.id.tv_dirorder_coupont, "field 'tvDirorderCoupont'", TextView.class);
    target.tvDirorderCouponmoney = Utils.findRequiredViewAsType(source, R.id.tv_dirorder_couponmoney, "field 'tvDirorderCouponmoney'", TextView.class);
    target.llDirorderCoupon = Utils.findRequiredViewAsType(source, R.id.ll_dirorder_coupon, "field 'llDirorderCoupon'", LinearLayout.class);
    target.typeTextLine1 = Utils.findRequiredView(source, R.id.type_text_line1, "field 'typeTextLine1'");
    target.llDirorderBalance = Utils.findRequiredViewAsType(source, R.id.ll_dirorder_balance, "field 'llDirorderBalance'", LinearLayout.class);
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    target.tvOrdergoGo = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_go, "field 'tvOrdergoGo'", TextView.class);
    target.ivOrderimage = Utils.findRequiredViewAsType(source, R.id.iv_orderimage, "field 'ivOrderimage'", ImageView.class);
    target.tvIndirpSm = Utils.findRequiredViewAsType(source, R.id.tv_indirp_sm, "field 'tvIndirpSm'", TextView.class);
    target.tvIndirpYs = Utils.findRequiredViewAsType(source, R.id.tv_indirp_ys, "field 'tvIndirpYs'", TextView.class);
    target.llIndirpXieyi = Utils.findRequiredViewAsType(source, R.id.ll_indirp_xieyi, "field 'llIndirpXieyi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local and nulls the field before clearing views, so a repeated
    // call hits the null check and throws instead of silently succeeding.
    XMDirectOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds views after unbinding; reading any of
    // them afterwards yields null rather than a stale view.
    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.tvDirorderType = null;
    target.typeTextLine = null;
    target.tvDirorderBalancet = null;
    target.swDirorderBaselect = null;
    target.tvDirorderBalance = null;
    target.tvDirorderPaytext = null;
    target.ivDirorderZfbimage = null;
    target.ivDirorderZfbselect = null;
    target.clDirorderPayzhifubao = null;
    target.ivDirorderWximage = null;
    target.ivDirorderWxselect = null;
    target.clDirorderPaywx = null;
    target.tvOrdergoReal = null;
    target.tvOrdergoPrime = null;
    target.llOrdgBottom = null;
    target.tvRightText = null;
    target.bkg1 = null;
    target.tvDirorderCoupont = null;
    target.tvDirorderCouponmoney = null;
    target.llDirorderCoupon = null;
    target.typeTextLine1 = null;
    target.llDirorderBalance = null;
    target.viewCenter = null;
    target.tvOrdergoGo = null;
    target.ivOrderimage = null;
    target.tvIndirpSm = null;
    target.tvIndirpYs = null;
    target.llIndirpXieyi = null;
  }
}
