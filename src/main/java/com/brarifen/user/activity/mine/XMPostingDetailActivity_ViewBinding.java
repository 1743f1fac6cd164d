/*
 * Connects the detail activity's view fields to the views in its layout and clears them again. The
 * constructor looks each id up in the given root view, the window's decor view by default, and
 * stores the result in the matching field of the activity. unbind nulls the same fields and may
 * run only once per binding, since the stored activity reference is cleared on the first call.
 */
package com.brarifen.user.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMPostingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set by the constructor and nulled by unbind, which is how a
   * second unbind is detected.
   */
  private XMPostingDetailActivity target;

  @UiThread
  public XMPostingDetailActivity_ViewBinding(XMPostingDetailActivity target) {
    // Without an explicit root, views are searched in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMPostingDetailActivity_ViewBinding(XMPostingDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used only in that error message.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // This field is a plain View, so the lookup needs no type check.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.tvPostingImage = Utils.findRequiredViewAsType(source, R.id.tv_posting_image, "field 'tvPostingImage'", RoundedImageView.class);
    target.tvPostingTitle = Utils.findRequiredViewAsType(source, R.id.tv_posting_title, "field 'tvPostingTitle'", TextView.class);
    target.tvPostingTime = Utils.findRequiredViewAsType(source, R.id.tv_posting_time, "field 'tvPostingTime'", TextView.class);
    target.tvPostingDesc = Utils.findRequiredViewAsType(source, R.id.tv_posting_desc, "field 'tvPostingDesc'", TextView.class);
    target.rvPostingMorereplay = Utils.findRequiredViewAsType(source, R.id.rv_posting_morereplay, "field 'rvPostingMorereplay'", TextView.class);
    target.rvPostingReplaylist = Utils.findRequiredViewAsType(source, R.id.rv_posting_replaylist, "field 'rvPostingReplaylist'", RecyclerView.class);
    target.etWebdEdit = Utils.findRequiredViewAsType(source, R.id.et_webd_edit, "field 'etWebdEdit'", EditText.class);
    target.clWebdBottom = Utils.findRequiredViewAsType(source, R.id.cl_webd_bottom, "field 'clWebdBottom'", ConstraintLayout.class);
    target.smlReplay = Utils.findRequiredViewAsType(source, R.id.sml_replay, "field 'smlReplay'", SmartRefreshLayout.class);
    target.ivPostingDz = Utils.findRequiredViewAsType(source, R.id.iv_posting_dz, "field 'ivPostingDz'", ImageView.class);
    target.ivPostingDznum = Utils.findRequiredViewAsType(source, R.id.iv_posting_dznum, "field 'ivPostingDznum'", TextView.class);
    target.llPostingDz = Utils.findRequiredViewAsType(source, R.id.ll_posting_dz, "field 'llPostingDz'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMPostingDetailActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared so the binding no longer holds the
    // activity.
    this.target = null;

    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.tvPostingImage = null;
    target.tvPostingTitle = null;
    target.tvPostingTime = null;
    target.tvPostingDesc = null;
    target.rvPostingMorereplay = null;
    target.rvPostingReplaylist = null;
    target.etWebdEdit = null;
    target.clWebdBottom = null;
    target.smlReplay = null;
    target.ivPostingDz = null;
    target.ivPostingDznum = null;
    target.llPostingDz = null;
  }
}
