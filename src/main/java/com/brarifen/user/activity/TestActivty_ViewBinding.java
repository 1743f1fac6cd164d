/*
 * Looks up each view field of TestActivty by resource id under a root view and assigns it, then
 * clears them all again on unbind. Each lookup requires a view of the given id and type to exist,
 * and the quoted field name is what a failed lookup reports. The single-argument constructor uses
 * the window's decor view as the root, so the content view must already be set.
 */
package com.brarifen.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

public class TestActivty_ViewBinding implements Unbinder {
  private TestActivty target;

  @UiThread
  public TestActivty_ViewBinding(TestActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivty_ViewBinding(TestActivty target, View source) {
    this.target = target;

    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", Button.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivty target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test = null;
    target.tvCurrentTime = null;
    target.sbProgress = null;
    target.tvTotalTime = null;
    target.ivPrev = null;
    target.ivPlay = null;
    target.ivNext = null;
    target.speed = null;
  }
}
