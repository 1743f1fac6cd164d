/*
 * Assigns TesttwoActivity's three label fields from views found by id under a root view,
 * defaulting to the window's decor view, and sets them back to null on unbind. A missing or
 * wrongly typed view makes the lookup fail with the given field name, and a second unbind throws
 * because the target is already cleared.
 */
package com.brarifen.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

public class TesttwoActivity_ViewBinding implements Unbinder {
  private TesttwoActivity target;

  @UiThread
  public TesttwoActivity_ViewBinding(TesttwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TesttwoActivity_ViewBinding(TesttwoActivity target, View source) {
    this.target = target;

    target.huashuo = Utils.findRequiredViewAsType(source, R.id.huashuo, "field 'huashuo'", TextView.class);
    target.tingtong = Utils.findRequiredViewAsType(source, R.id.tingtong, "field 'tingtong'", TextView.class);
    target.leave = Utils.findRequiredViewAsType(source, R.id.leave, "field 'leave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TesttwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huashuo = null;
    target.tingtong = null;
    target.leave = null;
  }
}
