/*
 * Connects CollectArticleFragment's rvOrdercenter field to the view with id rv_ordercenter, and
 * later clears that connection. The constructor looks the view up under the given root and casts
 * it to RecyclerView. unbind drops both the target reference and the field, and a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.brarifen.user.fragment.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

public class CollectArticleFragment_ViewBinding implements Unbinder {
  private CollectArticleFragment target;

  @UiThread
  public CollectArticleFragment_ViewBinding(CollectArticleFragment target, View source) {
    this.target = target;

    target.rvOrdercenter = Utils.findRequiredViewAsType(source, R.id.rv_ordercenter, "field 'rvOrdercenter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrdercenter = null;
  }
}
