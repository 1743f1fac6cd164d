/*
 * Finds the six views of XMTeacherCallDialogActivity by id, stores them in its fields, and sets
 * those fields back to null on unbind.
 */
package com.brarifen.user.activity.teacherinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class XMTeacherCallDialogActivity_ViewBinding implements Unbinder {
  private XMTeacherCallDialogActivity target;

  @UiThread
  public XMTeacherCallDialogActivity_ViewBinding(XMTeacherCallDialogActivity target) {
    // When no root is given, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMTeacherCallDialogActivity_ViewBinding(XMTeacherCallDialogActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view cannot be cast to the given class, and
    // the quoted field name goes into that message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivRefuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'ivRefuse'", ImageView.class);
    target.ivSure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'ivSure'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMTeacherCallDialogActivity target = this.target;
    // Target is null after a first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. A field bound above but not
    // cleared here would keep its view reachable.
    target.ivImage = null;
    target.tvNickname = null;
    target.tvMoney = null;
    target.ivRefuse = null;
    target.ivSure = null;
    target.llMain = null;
  }
}
