/*
 * Sets an activity's status bar background on API 21 and later, either as the window's own status
 * bar colour or as a view drawn behind a transparent bar. The builder only stores one Drawable,
 * and apply() does all the work each time it is called. It clears translucent status and turns on
 * system bar background drawing, which setStatusBarColor needs in order to show. The overlay view
 * is found again by its tag, so repeated calls reuse one view, and a later plain colour removes
 * it.
 */
package com.brarifen.user.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏背景：with(activity).setBackground(drawable).apply()，或 .statusBarDrawable(drawable).init()。
 * 纯色直接设为状态栏颜色；其他 Drawable 时状态栏透明，并在状态栏位置放一块同高的 View 显示该 Drawable。
 */
public class StatusBarBuilder {

    /**
     * Marks the overlay view so that a later apply() on the same activity can find it in the decor
     * view.
     */
    private static final String STATUS_BAR_VIEW_TAG = "status_bar_background";

    private final Activity activity;
    private Drawable background;

    private StatusBarBuilder(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarBuilder with(Activity activity) {
        return new StatusBarBuilder(activity);
    }

    public StatusBarBuilder setBackground(Drawable drawable) {
        this.background = drawable;
        return this;
    }

    public StatusBarBuilder statusBarDrawable(Drawable drawable) {
        return setBackground(drawable);
    }

    public void apply() {
        // Returns early before API 21, where setStatusBarColor does not exist, or when no drawable
        // was set. Any earlier overlay is left in place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || background == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View old = decor.findViewWithTag(STATUS_BAR_VIEW_TAG);
        // A plain colour goes straight to the window. An overlay from an earlier call is removed
        // first so it cannot cover the new colour.
        if (background instanceof ColorDrawable) {
            if (old != null) {
                decor.removeView(old);
            }
            window.setStatusBarColor(((ColorDrawable) background).getColor());
            return;
        }
        // The bar is made transparent so the overlay view at the top of the decor shows through
        // it.
        window.setStatusBarColor(Color.TRANSPARENT);
        View barView = old;
        if (barView == null) {
            barView = new View(activity);
            barView.setTag(STATUS_BAR_VIEW_TAG);
            // The height comes from the system status_bar_height dimen. If that lookup fails, the
            // height is 0 and the overlay cannot be seen.
            decor.addView(barView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        }
        barView.setBackground(background);
    }

    public void init() {
        apply();
    }

    private int getStatusBarHeight() {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so 0 is used as the height in that
        // case.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
