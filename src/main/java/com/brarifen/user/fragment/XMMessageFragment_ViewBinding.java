/*
 * Connects the message screen views of XMMessageFragment to the fragment's fields by id when a
 * layout is inflated, and nulls them again in unbind. Four message rows (order, service, office,
 * system) are each bound as an icon, a BadgeTextView and a RelativeLayout container. The final
 * field is looked up as a plain View. unbind works once and then throws.
 */
package com.brarifen.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.brarifen.user.widget.BadgeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMMessageFragment_ViewBinding implements Unbinder {
  private XMMessageFragment target;

  @UiThread
  public XMMessageFragment_ViewBinding(XMMessageFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from source or the view does not match the
    // given class; the quoted name appears in the error.
    target.tvMaintitleRightname = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_rightname, "field 'tvMaintitleRightname'", TextView.class);
    target.llMessageSearch = Utils.findRequiredViewAsType(source, R.id.ll_message_search, "field 'llMessageSearch'", LinearLayout.class);
    target.rvMessageFg = Utils.findRequiredViewAsType(source, R.id.rv_message_fg, "field 'rvMessageFg'", RecyclerView.class);
    target.srlMessage = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'srlMessage'", SmartRefreshLayout.class);
    // The field name and the id differ here (llMainkefu and ll_maintitle_kefu), so renaming either
    // one must be done separately.
    target.llMainkefu = Utils.findRequiredViewAsType(source, R.id.ll_maintitle_kefu, "field 'llMainkefu'", LinearLayout.class);
    target.icMain = Utils.findRequiredViewAsType(source, R.id.ic_main, "field 'icMain'", ConstraintLayout.class);
    // Order row: icon, badge text and the RelativeLayout wrapping them. The service, office and
    // system rows below repeat the same three-part pattern.
    target.ivMessageOrder = Utils.findRequiredViewAsType(source, R.id.iv_message_order, "field 'ivMessageOrder'", ImageView.class);
    // The badge fields use the custom BadgeTextView class, so the layout must declare that widget
    // for these ids.
    target.tvMainMessage = Utils.findRequiredViewAsType(source, R.id.tv_main_message, "field 'tvMainMessage'", BadgeTextView.class);
    target.rlMessageOrder = Utils.findRequiredViewAsType(source, R.id.rl_message_order, "field 'rlMessageOrder'", RelativeLayout.class);
    target.ivMessageService = Utils.findRequiredViewAsType(source, R.id.iv_message_service, "field 'ivMessageService'", ImageView.class);
    target.tvMainService = Utils.findRequiredViewAsType(source, R.id.tv_main_service, "field 'tvMainService'", BadgeTextView.class);
    target.rlMessageService = Utils.findRequiredViewAsType(source, R.id.rl_message_service, "field 'rlMessageService'", RelativeLayout.class);
    target.ivMessageOffice = Utils.findRequiredViewAsType(source, R.id.iv_message_office, "field 'ivMessageOffice'", ImageView.class);
    target.tvMainOffice = Utils.findRequiredViewAsType(source, R.id.tv_main_office, "field 'tvMainOffice'", BadgeTextView.class);
    target.rlMessageOffice = Utils.findRequiredViewAsType(source, R.id.rl_message_office, "field 'rlMessageOffice'", RelativeLayout.class);
    target.ivMessageSystem = Utils.findRequiredViewAsType(source, R.id.iv_message_system, "field 'ivMessageSystem'", ImageView.class);
    target.tvMainSystem = Utils.findRequiredViewAsType(source, R.id.tv_main_system, "field 'tvMainSystem'", BadgeTextView.class);
    target.rlMessageSystem = Utils.findRequiredViewAsType(source, R.id.rl_message_system, "field 'rlMessageSystem'", RelativeLayout.class);
    target.cvMessageBar = Utils.findRequiredViewAsType(source, R.id.cv_message_bar, "field 'cvMessageBar'", CardView.class);
    target.ivTopadv = Utils.findRequiredViewAsType(source, R.id.iv_topadv, "field 'ivTopadv'", ImageView.class);
    // Uses findRequiredView without a class, so any View type in the layout is accepted for this
    // id.
    target.vTopAdv = Utils.findRequiredView(source, R.id.v_top_adv, "field 'vTopAdv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XMMessageFragment target = this.target;
    // A repeated unbind fails here because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the fragment reference before clearing fields, which the check above relies on.
    this.target = null;

    // Clears every field set in the constructor, in the same order, so the fragment keeps no
    // references to the old layout's views.
    target.tvMaintitleRightname = null;
    target.llMessageSearch = null;
    target.rvMessageFg = null;
    target.srlMessage = null;
    target.llMainkefu = null;
    target.icMain = null;
    target.ivMessageOrder = null;
    target.tvMainMessage = null;
    target.rlMessageOrder = null;
    target.ivMessageService = null;
    target.tvMainService = null;
    target.rlMessageService = null;
    target.ivMessageOffice = null;
    target.tvMainOffice = null;
    target.rlMessageOffice = null;
    target.ivMessageSystem = null;
    target.tvMainSystem = null;
    target.rlMessageSystem = null;
    target.cvMessageBar = null;
    target.ivTopadv = null;
    target.vTopAdv = null;
  }
}
