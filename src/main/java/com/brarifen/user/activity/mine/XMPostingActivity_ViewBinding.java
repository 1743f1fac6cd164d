/*
 * Binds XMPostingActivity's nine view fields by id, including the text input and the submit label
 * that the activity's click logic relies on, and clears them again in unbind. A missing id or a
 * mismatched view type makes the constructor fail at once, and calling unbind twice throws.
 */
package com.brarifen.user.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

public class XMPostingActivity_ViewBinding implements Unbinder {
  private XMPostingActivity target;

  @UiThread
  public XMPostingActivity_ViewBinding(XMPostingActivity target) {
    // Searches from the activity window's decor view, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMPostingActivity_ViewBinding(XMPostingActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    // The input is cast to EditText, so the layout view with this id must be one.
    target.etPostaText = Utils.findRequiredViewAsType(source, R.id.et_posta_text, "field 'etPostaText'", EditText.class);
    // The submit control only needs to be a TextView; initData sets its label and its click
    // listener.
    target.etPostaSub = Utils.findRequiredViewAsType(source, R.id.et_posta_sub, "field 'etPostaSub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMPostingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw.
    this.target = null;

    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.etPostaText = null;
    target.etPostaSub = null;
  }
}
