/*
 * Connects the 20 view fields of XMPurchaseConversationFragment to views in the fragment's root
 * and clears them again. The constructor fills every field from source. It uses typed lookups for
 * text, image and layout views, and untyped lookups for the four typeTextLine fields declared as
 * plain View. unbind nulls all 20 fields after clearing the stored target, so a repeated call
 * throws.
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

public class XMPurchaseConversationFragment_ViewBinding implements Unbinder {
  private XMPurchaseConversationFragment target;

  /**
   * Every lookup throws when source lacks the id, and typed lookups also throw when the view is
   * not of the given class. The fragment's layout must therefore contain all 20 ids.
   */
  @UiThread
  public XMPurchaseConversationFragment_ViewBinding(XMPurchaseConversationFragment target,
      View source) {
    this.target = target;

    target.tvOrdgPricetext = Utils.findRequiredViewAsType(source, R.id.tv_ordg_pricetext, "field 'tvOrdgPricetext'", TextView.class);
    // findRequiredView returns a plain View with no cast, which matches the View type of this
    // field.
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
    target.rlOrdgTip = Utils.findRequiredViewAsType(source, R.id.rl_ordg_tip, "field 'rlOrdgTip'", LinearLayout.class);
    target.clSetmealHas = Utils.findRequiredViewAsType(source, R.id.cl_setmeal_has, "field 'clSetmealHas'", ConstraintLayout.class);
    target.tvSetmealNo = Utils.findRequiredViewAsType(source, R.id.tv_setmeal_no, "field 'tvSetmealNo'", TextView.class);
    target.tvOrdgPrice = Utils.findRequiredViewAsType(source, R.id.tv_ordg_price, "field 'tvOrdgPrice'", TextView.class);
    // tvOrdergoTimetext is bound last, after the price view; it holds the free-minutes text that
    // the fragment sets on code 223.
    target.tvOrdergoTimetext = Utils.findRequiredViewAsType(source, R.id.tv_ordergo_timetext, "field 'tvOrdergoTimetext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before nulling the field lets the lines below clear the
    // fragment's views after the binding has let go of it.
    XMPurchaseConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so a field added to one list must also be
    // added to the other.
    target.tvOrdgPricetext = null;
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
    target.tvOrdgPrice = null;
    target.tvOrdergoTimetext = null;
  }
}
