/*
 * Keeps the application Context passed to init for code that has no Context of its own;
 * getAppContext returns null until init has run.
 */
package com.brarifen.user.utils;

import android.content.Context;

/**
 * 保存应用级 Context，供工具类使用
 */
public class AppUtils {

    private static Context appContext;

    private AppUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
