/*
 * Connects XMTeacherSubActivity's view fields to the views in its layout and later releases them.
 * The constructors look up each id under a root view and assign the match to the activity field.
 * unbind sets every field back to null and detaches the target, so the activity's views are no
 * longer held.
 */
package com.brarifen.user.activity.teacherinfo;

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

public class XMTeacherSubActivity_ViewBinding implements Unbinder {
  private XMTeacherSubActivity target;

  @UiThread
  public XMTeacherSubActivity_ViewBinding(XMTeacherSubActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMTeacherSubActivity_ViewBinding(XMTeacherSubActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the
    // requested class; the description string names the field in that error.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // Uses the untyped lookup because the field is a plain View, so no cast is needed.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.ivTeachsTop = Utils.findRequiredViewAsType(source, R.id.iv_teachs_top, "field 'ivTeachsTop'", ImageView.class);
    target.tvTeachsPhone = Utils.findRequiredViewAsType(source, R.id.tv_teachs_phone, "field 'tvTeachsPhone'", EditText.class);
    target.tvTeachsCode = Utils.findRequiredViewAsType(source, R.id.tv_teachs_code, "field 'tvTeachsCode'", EditText.class);
    target.tvTeachsGetcode = Utils.findRequiredViewAsType(source, R.id.tv_teachs_getcode, "field 'tvTeachsGetcode'", TextView.class);
    target.tvTeachsSub = Utils.findRequiredViewAsType(source, R.id.tv_teachs_sub, "field 'tvTeachsSub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMTeacherSubActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.ivTeachsTop = null;
    target.tvTeachsPhone = null;
    target.tvTeachsCode = null;
    target.tvTeachsGetcode = null;
    target.tvTeachsSub = null;
  }
}
