/*
 * Binds the activity's annotated view fields by looking each one up by id in a given root view,
 * and clears them all again in unbind. Each lookup is required, so a layout without one of these
 * ids fails at bind time instead of leaving a null field.
 */
package com.brarifen.user.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

public class XMWebViewActivity_ViewBinding implements Unbinder {
  private XMWebViewActivity target;

  @UiThread
  public XMWebViewActivity_ViewBinding(XMWebViewActivity target) {
    // Uses the activity's decor view as the search root, so every id in the window's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMWebViewActivity_ViewBinding(XMWebViewActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // veMaintitleLine is declared as a plain View, so it needs no type cast and uses the untyped
    // lookup.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_consults_details, "field 'mWebView'", WebView.class);
    target.zwtws = Utils.findRequiredViewAsType(source, R.id.zwtws, "field 'zwtws'", LinearLayout.class);
    target.jzcw = Utils.findRequiredViewAsType(source, R.id.jzcw, "field 'jzcw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMWebViewActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.myProgressBar = null;
    target.mWebView = null;
    target.zwtws = null;
    target.jzcw = null;
  }
}
