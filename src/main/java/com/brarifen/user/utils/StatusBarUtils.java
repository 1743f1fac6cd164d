/*
 * Static helper that sets an activity's status bar to a colour darkened by black at the given
 * alpha, on API 21 and later only.
 */
package com.brarifen.user.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 设置状态栏颜色，并叠加一层透明度为 statusBarAlpha（0~255）的黑色，避免浅色背景上看不清白色状态栏图标
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateColor(color, statusBarAlpha));
    }

    private static int calculateColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Blending with black at alpha/255 scales each channel by 1 - alpha/255. For example,
        // alpha 51 gives a = 0.8, so red 200 becomes (int)(160 + 0.5) = 160.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // When alpha is non-zero the result is fully opaque, and the input colour's own alpha is
        // dropped.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
