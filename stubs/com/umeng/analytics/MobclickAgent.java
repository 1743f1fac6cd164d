/* Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (analytics is not rebuilt here). The served
 * analytics 8.0.0 / common 2.0.0 jars cannot run on a JVM: many common classes (MLog, UMGlobalContext, the proguard
 * package) fail bytecode verification, and onEvent reaches them on its first call. This class comes first on the
 * class path and records nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }
}
