/*
 * Wires the views of a purchase layout into an XMPurchaseWordFragment, following the ButterKnife
 * Unbinder pattern. The constructor looks up each id in the given source view and stores the
 * result in the matching field of the target. unbind nulls those fields and the target reference.
 * It must be built after the layout is inflated, and unbind works only once.
 */
package com.brarifen.user.fragment.audmesg;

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

/**
 * As an Unbinder, the holder can release every view with one unbind call.
 */
public class XMPurchaseWordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private XMPurchaseWordFragment target;

  /**
   * Views are touched here, so construction belongs on the main thread.
   */
  @UiThread
  public XMPurchaseWordFragment_ViewBinding(XMPurchaseWordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted field name goes into the message.
    target.tvOrdgPricetext = Utils.findRequiredViewAsType(source, R.id.tv_ordg_pricetext, "field 'tvOrdgPricetext'", TextView.class);
    target.tvOrdgPrice = Utils.findRequiredViewAsType(source, R.id.tv_ordg_price, "field 'tvOrdgPrice'", TextView.class);
    // findRequiredView does no cast, so these fields take any View type.
    target.typeTextLine = Utils.findRequiredView(source, R.id.type_text_line, "field 'typeTextLine'");
    target.tvOrdgTimetext = Utils.findRequiredViewAsType(source, R.id.tv_ordg_timetext, "field 'tvOrdgTimetext'", TextView.class);
    target.tvOrdgTimetfext = Utils.findRequiredViewAsType(source, R.id.tv_ordg_timetfext, "field 'tvOrdgTimetfext'", TextView.class);
    target.ivOrdgTimetadd = Utils.findRequiredViewAsType(source, R.id.iv_ordg_timetadd, "field 'ivOrdgTimetadd'", ImageView.class);
    target.tvOrdgTimetshow = Utils.findRequiredViewAsType(source, R.id.tv_ordg_timetshow, "field 'tvOrdgTimetshow'", TextView.class);
    target.ivOrdgTimeitreduce = Utils.findRequiredViewAsType(source, R.id.iv_ordg_timeitreduce, "field 'ivOrdgTimeitreduce'", ImageView.class);
    target.typeTextLine1 = Utils.findRequiredView(source, R.id.type_text_line1, "field 'typeTextLine1'");
    target.tvOrdgPlatformtext = Utils.findRequiredViewAsType(source, R.id.tv_ordg_platformtext, "field 'tvOrdgPlatformtext'", TextView.class);
    target.rlOrdgPlatform = Utils.findRequiredViewAsType(source, R.id.rl_ordg_platform, "field 'rlOrdgPlatform'", RelativeLayout.class);
    target.typeTextLine3 = Utils.findRequiredView(source, R.id.type_text_line3, "field 'typeTextLine3'");
    target.tvOrdgRlOrdgSecrecytext = Utils.findRequiredViewAsType(source, R.id.tv_ordg_rl_ordg_secrecytext, "field 'tvOrdgRlOrdgSecrecytext'", TextView.class);
    target.rlOrdgSecrecy = Utils.findRequiredViewAsType(source, R.id.rl_ordg_secrecy, "field 'rlOrdgSecrecy'", RelativeLayout.class);
    target.typeTextLine4 = Utils.findRequiredView(source, R.id.type_text_line4, "field 'typeTextLine4'");
    target.tvOrdgTip = Utils.findRequiredViewAsType(source, R.id.tv_ordg_tip, "field 'tvOrdgTip'", TextView.class);
    // Bound as LinearLayout, so the layout must declare this id with that class or binding throws.
    target.rlOrdgTip = Utils.findRequiredViewAsType(source, R.id.rl_ordg_tip, "field 'rlOrdgTip'", LinearLayout.class);
    target.clSetmealHas = Utils.findRequiredViewAsType(source, R.id.cl_setmeal_has, "field 'clSetmealHas'", ConstraintLayout.class);
    target.tvSetmealNo = Utils.findRequiredViewAsType(source, R.id.tv_setmeal_no, "field 'tvSetmealNo'", TextView.class);
    target.tvOrdergoTimetext = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_timetext, "field 'tvOrdergoTimetext'", TextView.class);
  }

  /**
   * Subclasses overriding unbind must call this version so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    XMPurchaseWordFragment target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later call hits the check
    // above.
    this.target = null;

    // Nulling each field leaves the fragment holding no view after unbind.
    target.tvOrdgPricetext = null;
    target.tvOrdgPrice = null;
    target.typeTextLine = null;
    target.tvOrdgTimetext = null;
    target.tvOrdgTimetfext = null;
    target.ivOrdgTimetadd = null;
    target.tvOrdgTimetshow = null;
    target.ivOrdgTimeitreduce = null;
    target.typeTextLine1 = null;
    target.tvOrdgPlatformtext = null;
    target.rlOrdgPlatform = null;
    target.typeTextLine3 = null;
    target.tvOrdgRlOrdgSecrecytext = null;
    target.rlOrdgSecrecy = null;
    target.typeTextLine4 = null;
    target.tvOrdgTip = null;
    target.rlOrdgTip = null;
    target.clSetmealHas = null;
    target.tvSetmealNo = null;
    target.tvOrdergoTimetext = null;
  }
}
