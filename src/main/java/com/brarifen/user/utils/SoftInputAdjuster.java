/*
 * Registers a global-layout listener on the first child of the activity's content frame. Whenever
 * the visible window bottom changes, it sets that child's height to the visible height if more
 * than a quarter of the root view is hidden, and back to MATCH_PARENT otherwise. The last value
 * seen is kept so that unchanged layouts do nothing.
 */
package com.brarifen.user.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 沉浸式 / 全屏页面里 adjustResize 不生效时使用：软键盘弹出或收起时，把内容视图的高度改成窗口可见区域的高度，
 * 使输入框留在键盘上方。
 */
public class SoftInputAdjuster {

    private final View contentChild;
    private final ViewGroup.LayoutParams contentParams;
    private int usableHeightPrevious;

    public static void attach(Activity activity) {
        // The instance is kept alive only by the listener it registers, and no handle is returned.
        new SoftInputAdjuster(activity);
    }

    private SoftInputAdjuster(Activity activity) {
        // Must run after setContentView, because it casts android.R.id.content to FrameLayout and
        // reads its first child.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = content.getChildAt(0);
        contentParams = contentChild.getLayoutParams();
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustHeight();
            }
        });
    }

    private void adjustHeight() {
        int usableHeightNow = computeUsableHeight();
        // requestLayout below triggers another global layout; this check stops that from looping.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = contentChild.getRootView().getHeight();
        int hiddenHeight = fullHeight - usableHeightNow;
        // Example: root 2000 with visible bottom 1200 gives hidden 800 > 500, so the height
        // becomes 1200.
        if (hiddenHeight > fullHeight / 4) {
            // 键盘弹出
            contentParams.height = fullHeight - hiddenHeight;
        } else {
            // 键盘收起
            contentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        contentChild.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect rect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(rect);
        // Uses bottom rather than height(), so the area above the visible frame counts as usable
        // and the value compares directly with the root view's height.
        return rect.bottom;
    }
}
