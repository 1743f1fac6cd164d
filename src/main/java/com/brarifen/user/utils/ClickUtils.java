/*
 * Throttles clicks across the whole app with one shared timestamp, so an allowed click anywhere
 * blocks clicks everywhere else for 500 ms.
 */
package com.brarifen.user.utils;

import android.os.SystemClock;

/**
 * 防重复点击。三个方法同义：距上一次被放行的点击不少于 MIN_CLICK_DELAY_TIME 毫秒时返回 true（放行），否则返回 false。
 */
public class ClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starting at half of Long.MIN_VALUE lets the first click pass while keeping now -
     * lastClickTime from overflowing.
     */
    private static long lastClickTime = Long.MIN_VALUE / 2;

    private ClickUtils() {
    }

    /**
     * @return true 表示这次点击可以执行
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime is monotonic, so changing the wall clock cannot block or release clicks.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static boolean isNotFastClick() {
        return isFastClick();
    }

    public static boolean isClickAllowed() {
        return isFastClick();
    }
}
