/*
 * Binds the wallet screen's views into the fields of an XMWalletActivity, and clears them again on
 * unbind. ButterKnife.bind in that activity's onCreate leads here, and the views are searched for
 * in the window decor view. Every lookup is required, and unbind may be called only once.
 */
package com.brarifen.user.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

/**
 * Unbinder lets the holder release all the bound views with one call.
 */
public class XMWalletActivity_ViewBinding implements Unbinder {
  private XMWalletActivity target;

  @UiThread
  public XMWalletActivity_ViewBinding(XMWalletActivity target) {
    // The decor view contains the content view, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMWalletActivity_ViewBinding(XMWalletActivity target, View source) {
    // Kept for unbind, which relies on this field turning null to reject a second call.
    this.target = target;

    // Each required lookup throws IllegalStateException, with the field named in the message, if
    // the id is absent or the view is of another class.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // Plain View field, so the untyped lookup is used and no cast is checked.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.tvWalPhone = Utils.findRequiredViewAsType(source, R.id.tv_wal_phone, "field 'tvWalPhone'", TextView.class);
    target.llWalPhone = Utils.findRequiredViewAsType(source, R.id.ll_wal_phone, "field 'llWalPhone'", LinearLayout.class);
    target.tvWalText = Utils.findRequiredViewAsType(source, R.id.tv_wal_text, "field 'tvWalText'", TextView.class);
    target.tvWalMoney = Utils.findRequiredViewAsType(source, R.id.tv_wal_money, "field 'tvWalMoney'", TextView.class);
    target.llWalRecharge = Utils.findRequiredViewAsType(source, R.id.ll_wal_recharge, "field 'llWalRecharge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMWalletActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor assigned, so the activity stops referencing these
    // views.
    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.tvWalPhone = null;
    target.llWalPhone = null;
    target.tvWalText = null;
    target.tvWalMoney = null;
    target.llWalRecharge = null;
  }
}
