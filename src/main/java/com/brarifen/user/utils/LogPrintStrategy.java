/*
 * Writes Logger output to logcat through Log.println and splits long messages into 4000-character
 * pieces, so logcat's per-entry limit does not cut them off. A null tag or message is replaced
 * instead of passed on.
 */
package com.brarifen.user.utils;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

/**
 * Logger 的输出：写到 logcat，超过 4000 字符的消息分段输出
 */
public class LogPrintStrategy implements LogStrategy {

    private static final int MAX_CHUNK = 4000;
    private static final String DEFAULT_TAG = "NO_TAG";

    @Override
    public void log(int priority, String tag, String message) {
        String logTag = tag == null ? DEFAULT_TAG : tag;
        if (message == null) {
            message = "";
        }
        if (message.length() <= MAX_CHUNK) {
            Log.println(priority, logTag, message);
            return;
        }
        // Example: a 9000-character message prints as pieces of 4000, 4000 and 1000, each with the
        // same tag and priority.
        for (int i = 0; i < message.length(); i += MAX_CHUNK) {
            Log.println(priority, logTag, message.substring(i, Math.min(message.length(), i + MAX_CHUNK)));
        }
    }
}
