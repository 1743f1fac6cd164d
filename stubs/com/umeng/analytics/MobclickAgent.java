/* Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent. The served jar
 * (com.umeng.umsdk:analytics 8.0.0) does not run on the JVM: whenever it logs - every onPageStart
 * here, where it finds no main process, and every onEvent, since the app never calls UMConfigure.init
 * - it loads com.umeng.commonsdk.statistics.common.MLog, which fails bytecode verification
 * (VerifyError: "Expecting a stackmap frame"), and the screen that called it crashes. Analytics is
 * not rebuilt: this class, ahead of the jar on the class path, records nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
