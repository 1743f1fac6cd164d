/*
 * Binds EmojiFragment's RecyclerView field to the view with id rv_main under the given root, and
 * clears it on unbind. The lookup throws if the view is missing or of another type, and unbind can
 * succeed only once.
 */
package com.brarifen.user.fragment.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

public class EmojiFragment_ViewBinding implements Unbinder {
  private EmojiFragment target;

  @UiThread
  public EmojiFragment_ViewBinding(EmojiFragment target, View source) {
    this.target = target;

    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMain = null;
  }
}
