/*
 * Looks up every view the activity marks with @BindView, stores each in its field, and clears them
 * all again on unbind. ButterKnife.bind(this) in the activity creates this binding with the
 * window's decor view as the search root; unbind may run only once, after which the activity holds
 * no view references from it.
 */
package com.brarifen.user.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.brarifen.user.widget.BadgeTextView;

public class XMWebDiscussActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private XMWebDiscussActivity target;

  @UiThread
  public XMWebDiscussActivity_ViewBinding(XMWebDiscussActivity target) {
    // The decor view is the root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMWebDiscussActivity_ViewBinding(XMWebDiscussActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the field's
    // type; the quoted text names the field in that error.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // Plain lookup without a cast, since the field is a plain View.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.wvWebd = Utils.findRequiredViewAsType(source, R.id.wv_webd, "field 'wvWebd'", WebView.class);
    target.rvWebd = Utils.findRequiredViewAsType(source, R.id.rv_webd, "field 'rvWebd'", RecyclerView.class);
    target.clWebdBottom = Utils.findRequiredViewAsType(source, R.id.cl_webd_bottom, "field 'clWebdBottom'", ConstraintLayout.class);
    target.nswMain = Utils.findRequiredViewAsType(source, R.id.nsw_main, "field 'nswMain'", NestedScrollView.class);
    target.llDisscuess = Utils.findRequiredViewAsType(source, R.id.ll_disscuess, "field 'llDisscuess'", LinearLayout.class);
    target.tvWebdShare = Utils.findRequiredViewAsType(source, R.id.tv_webd_share, "field 'tvWebdShare'", ImageView.class);
    target.tvWebdCollect = Utils.findRequiredViewAsType(source, R.id.tv_webd_collect, "field 'tvWebdCollect'", ImageView.class);
    target.tvWebdDz = Utils.findRequiredViewAsType(source, R.id.tv_webd_dz, "field 'tvWebdDz'", ImageView.class);
    target.tvWebdDiscuess = Utils.findRequiredViewAsType(source, R.id.tv_webd_discuess, "field 'tvWebdDiscuess'", ImageView.class);
    target.tvWebdDisnum = Utils.findRequiredViewAsType(source, R.id.tv_webd_disnum, "field 'tvWebdDisnum'", BadgeTextView.class);
    target.tvwebdDznum = Utils.findRequiredViewAsType(source, R.id.tvwebd_dznum, "field 'tvwebdDznum'", BadgeTextView.class);
    target.etWebdEdit = Utils.findRequiredViewAsType(source, R.id.et_webd_edit, "field 'etWebdEdit'", EditText.class);
    target.zwtws = Utils.findRequiredViewAsType(source, R.id.zwtws, "field 'zwtws'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMWebDiscussActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views.
    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.wvWebd = null;
    target.rvWebd = null;
    target.clWebdBottom = null;
    target.nswMain = null;
    target.llDisscuess = null;
    target.tvWebdShare = null;
    target.tvWebdCollect = null;
    target.tvWebdDz = null;
    target.tvWebdDiscuess = null;
    target.tvWebdDisnum = null;
    target.tvwebdDznum = null;
    target.etWebdEdit = null;
    target.zwtws = null;
  }
}
