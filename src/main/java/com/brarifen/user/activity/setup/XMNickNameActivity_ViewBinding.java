/*
 * Wires the views of an XMNickNameActivity to its fields and releases them again. The constructor
 * searches a root view for each required id and assigns the result to the activity's field. The
 * unbind method nulls those fields and the stored activity, and a second unbind throws. All of the
 * views belong to the shared title bar and the single text input.
 */
package com.brarifen.user.activity.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.brarifen.user.widget.ClearEditText;

public class XMNickNameActivity_ViewBinding implements Unbinder {
  private XMNickNameActivity target;

  /**
   * Convenience form that searches the activity's whole window through its decor view.
   */
  @UiThread
  public XMNickNameActivity_ViewBinding(XMNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMNickNameActivity_ViewBinding(XMNickNameActivity target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the id is absent or the view's class does not
    // match.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // This field is typed as a plain View, so it is looked up without the class check used for the
    // other fields.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.cetText = Utils.findRequiredViewAsType(source, R.id.cet_text, "field 'cetText'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMNickNameActivity target = this.target;
    // A null target means unbind has already run, so the method throws instead of clearing a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views once the bindings are no longer
    // needed.
    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.cetText = null;
  }
}
