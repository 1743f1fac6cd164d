/* Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): events and page views are not reported
 * anywhere. The served jar's companion com.umeng.umsdk:common fails bytecode verification on a desktop JVM
 * (its obfuscated classes lack stack map frames), so any onEvent call ended in a VerifyError. */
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
