/*
 * Wires the views of an XMMsgSeekActivity to its fields and later releases them. A constructor
 * looks up each view by resource id under a root view and assigns it to the matching activity
 * field. The unbind method drops the activity reference and nulls every one of those fields. The
 * object is usable for one bind followed by one unbind; a second unbind throws.
 */
package com.brarifen.user.activity.seek;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.brarifen.user.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMMsgSeekActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; it is set to null by unbind, and that null is what
   * marks the bindings as cleared.
   */
  private XMMsgSeekActivity target;

  @UiThread
  public XMMsgSeekActivity_ViewBinding(XMMsgSeekActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMMsgSeekActivity_ViewBinding(XMMsgSeekActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes the library throw,
    // naming the field in its message, rather than leaving the field null.
    target.etMsgseekText = Utils.findRequiredViewAsType(source, R.id.et_msgseek_text, "field 'etMsgseekText'", ClearEditText.class);
    target.llMsgseek = Utils.findRequiredViewAsType(source, R.id.ll_msgseek, "field 'llMsgseek'", LinearLayout.class);
    target.tvMsgseekCancle = Utils.findRequiredViewAsType(source, R.id.tv_msgseek_cancle, "field 'tvMsgseekCancle'", TextView.class);
    target.rlMsgseekSearch = Utils.findRequiredViewAsType(source, R.id.rl_msgseek_search, "field 'rlMsgseekSearch'", RelativeLayout.class);
    target.rlMsgseekHistory = Utils.findRequiredViewAsType(source, R.id.rl_msgseek_history, "field 'rlMsgseekHistory'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlMsgseekTeacher = Utils.findRequiredViewAsType(source, R.id.rl_msgseek_teacher, "field 'rlMsgseekTeacher'", RecyclerView.class);
    target.tvMsgseekText = Utils.findRequiredViewAsType(source, R.id.tv_msgseek_text, "field 'tvMsgseekText'", TextView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srlMain'", SmartRefreshLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    // The backLl field is looked up by the id back_msg_ll, not by an id spelled like the field.
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_msg_ll, "field 'backLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMMsgSeekActivity target = this.target;
    // Detects a repeated unbind by checking the target reference rather than any view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind call reaches the
    // throw above.
    this.target = null;

    // Nulling the fields lets the activity stop holding its views once bindings are released.
    target.etMsgseekText = null;
    target.llMsgseek = null;
    target.tvMsgseekCancle = null;
    target.rlMsgseekSearch = null;
    target.rlMsgseekHistory = null;
    target.llRoot = null;
    target.rlMsgseekTeacher = null;
    target.tvMsgseekText = null;
    target.srlMain = null;
    target.backImage = null;
    target.backLl = null;
  }
}
