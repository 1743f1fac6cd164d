/*
 * Binds the startup screen's pager, guide image, skip button and progress frame into fields of
 * XMStartupActivity, and unbind clears them. Each view is looked up by id under a root view. The
 * activity's setup code reads these fields, so binding must finish first. Calling unbind a second
 * time throws.
 */
package com.brarifen.user.activity.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

public class XMStartupActivity_ViewBinding implements Unbinder {
    private XMStartupActivity activity;

    @UiThread
    public XMStartupActivity_ViewBinding(XMStartupActivity activity) {
        // Uses the decor view as the root, so setContentView must already have run on the
        // activity.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public XMStartupActivity_ViewBinding(XMStartupActivity activity, View view) {
        this.activity = activity;
        // Each required lookup throws if the id is absent or the view has a different type, and
        // the error names the quoted field.
        activity.ViewPagerMain = Utils.findRequiredViewAsType(view, R.id.ViewPagerMain, "field 'ViewPagerMain'", ViewPager.class);
        activity.im = Utils.findRequiredViewAsType(view, R.id.ydt, "field 'im'", ImageView.class);
        activity.ivMainSkip = Utils.findRequiredViewAsType(view, R.id.iv_main_skip, "field 'ivMainSkip'", ImageView.class);
        activity.progressFl = Utils.findRequiredViewAsType(view, R.id.progress_fl, "field 'progressFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMStartupActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this reference first marks the binding as spent, so a repeated unbind hits the
        // check above.
        activity = null;

        target.ViewPagerMain = null;
        target.im = null;
        target.ivMainSkip = null;
        target.progressFl = null;
    }
}
