/*
 * A ButterKnife binding class that fills and clears the view fields of XMIndirectOrderActivity.
 * The constructor finds each view by id in a source view and assigns it to the matching field of
 * the target. A missing view makes findRequiredView fail with the description string as its
 * message. unbind sets the same fields back to null and can be called only once.
 */
package com.brarifen.user.activity.order;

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
import com.brarifen.user.widget.Myscrollview;

public class XMIndirectOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it, and its null state marks that unbinding has
   * already happened.
   */
  private XMIndirectOrderActivity target;

  @UiThread
  public XMIndirectOrderActivity_ViewBinding(XMIndirectOrderActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is by resource id inside source. The "field '…'" string names the field in the
   * error thrown when the view is missing.
   */
  @UiThread
  public XMIndirectOrderActivity_ViewBinding(XMIndirectOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the view to the given class, so a layout view of another
    // type fails here.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // Plain View fields need no cast, so findRequiredView is used for the divider lines and center
    // views.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.tvIndirpTypetext = Utils.findRequiredViewAsType(source, R.id.tv_indirp_typetext, "field 'tvIndirpTypetext'", TextView.class);
    target.tvIndirpType = Utils.findRequiredViewAsType(source, R.id.tv_indirp_type, "field 'tvIndirpType'", TextView.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.tvIndirpTeacher = Utils.findRequiredViewAsType(source, R.id.tv_indirp_teacher, "field 'tvIndirpTeacher'", TextView.class);
    target.tvIndirpName = Utils.findRequiredViewAsType(source, R.id.tv_indirp_name, "field 'tvIndirpName'", TextView.class);
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.tvIndirpNotext = Utils.findRequiredViewAsType(source, R.id.tv_indirp_notext, "field 'tvIndirpNotext'", TextView.class);
    target.tvIndirpNo = Utils.findRequiredViewAsType(source, R.id.tv_indirp_no, "field 'tvIndirpNo'", TextView.class);
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    target.tvIndirpTimetext = Utils.findRequiredViewAsType(source, R.id.tv_indirp_timetext, "field 'tvIndirpTimetext'", TextView.class);
    target.tvIndirpTime = Utils.findRequiredViewAsType(source, R.id.tv_indirp_time, "field 'tvIndirpTime'", TextView.class);
    target.vLine4 = Utils.findRequiredView(source, R.id.v_line4, "field 'vLine4'");
    target.tvIndirpCoupontext = Utils.findRequiredViewAsType(source, R.id.tv_indirp_coupontext, "field 'tvIndirpCoupontext'", TextView.class);
    target.tvIndirpCoupon = Utils.findRequiredViewAsType(source, R.id.tv_indirp_coupon, "field 'tvIndirpCoupon'", TextView.class);
    target.vLine5 = Utils.findRequiredView(source, R.id.v_line5, "field 'vLine5'");
    target.tvIndirpTottext = Utils.findRequiredViewAsType(source, R.id.tv_indirp_tottext, "field 'tvIndirpTottext'", TextView.class);
    target.tvIndirpTotle = Utils.findRequiredViewAsType(source, R.id.tv_indirp_totle, "field 'tvIndirpTotle'", TextView.class);
    target.tvIndirpDetext = Utils.findRequiredViewAsType(source, R.id.tv_indirp_detext, "field 'tvIndirpDetext'", TextView.class);
    target.tvIndirpDetotle = Utils.findRequiredViewAsType(source, R.id.tv_indirp_detotle, "field 'tvIndirpDetotle'", TextView.class);
    target.clCenter = Utils.findRequiredViewAsType(source, R.id.cl_center, "field 'clCenter'", ConstraintLayout.class);
    target.tvOrdergoTopay = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_topay, "field 'tvOrdergoTopay'", TextView.class);
    target.tvIndirpLeftext = Utils.findRequiredViewAsType(source, R.id.tv_indirp_leftext, "field 'tvIndirpLeftext'", TextView.class);
    target.tvIndirpTimeleft = Utils.findRequiredViewAsType(source, R.id.tv_indirp_timeleft, "field 'tvIndirpTimeleft'", TextView.class);
    target.tvIndirpDescext = Utils.findRequiredViewAsType(source, R.id.tv_indirp_descext, "field 'tvIndirpDescext'", TextView.class);
    target.msvOrder = Utils.findRequiredViewAsType(source, R.id.msv_order, "field 'msvOrder'", Myscrollview.class);
    target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
    target.ivOrderimage = Utils.findRequiredViewAsType(source, R.id.iv_orderimage, "field 'ivOrderimage'", ImageView.class);
    target.tvIndirpSm = Utils.findRequiredViewAsType(source, R.id.tv_indirp_sm, "field 'tvIndirpSm'", TextView.class);
    target.tvIndirpYs = Utils.findRequiredViewAsType(source, R.id.tv_indirp_ys, "field 'tvIndirpYs'", TextView.class);
    target.llIndirpXieyi = Utils.findRequiredViewAsType(source, R.id.ll_indirp_xieyi, "field 'llIndirpXieyi'", LinearLayout.class);
    target.tvIndirpDesc = Utils.findRequiredViewAsType(source, R.id.tv_indirp_desc, "field 'tvIndirpDesc'", TextView.class);
  }

  /**
   * Must be called at most once; subclasses that override it have to call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    XMIndirectOrderActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding no longer keeps the activity reachable.
    this.target = null;

    // Releases every view reference bound in the constructor, so the activity no longer holds the
    // destroyed layout.
    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.tvIndirpTypetext = null;
    target.tvIndirpType = null;
    target.vLine1 = null;
    target.tvIndirpTeacher = null;
    target.tvIndirpName = null;
    target.vLine2 = null;
    target.tvIndirpNotext = null;
    target.tvIndirpNo = null;
    target.vLine3 = null;
    target.tvIndirpTimetext = null;
    target.tvIndirpTime = null;
    target.vLine4 = null;
    target.tvIndirpCoupontext = null;
    target.tvIndirpCoupon = null;
    target.vLine5 = null;
    target.tvIndirpTottext = null;
    target.tvIndirpTotle = null;
    target.tvIndirpDetext = null;
    target.tvIndirpDetotle = null;
    target.clCenter = null;
    target.tvOrdergoTopay = null;
    target.tvIndirpLeftext = null;
    target.tvIndirpTimeleft = null;
    target.tvIndirpDescext = null;
    target.msvOrder = null;
    target.vCenter = null;
    target.ivOrderimage = null;
    target.tvIndirpSm = null;
    target.tvIndirpYs = null;
    target.llIndirpXieyi = null;
    target.tvIndirpDesc = null;
  }
}
