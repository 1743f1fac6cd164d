/*
 * Reports screen width in pixels from the application Context's display metrics once init has run,
 * and from Resources.getSystem() otherwise.
 */
package com.brarifen.user.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸。init 之前使用系统的显示参数。
 */
public class ScreenUtils {

    private static Context appContext;

    private ScreenUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        if (appContext != null) {
            return appContext.getResources().getDisplayMetrics();
        }
        // System metrics do not reflect the app's own resource configuration, so values read
        // before init may differ from those read after.
        return Resources.getSystem().getDisplayMetrics();
    }
}
