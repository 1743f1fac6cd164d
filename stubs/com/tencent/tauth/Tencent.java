/* Stand-in for the Tencent QQ open SDK's com.tencent.tauth.Tencent (not served on Maven Central):
 * the app only creates an instance and keeps it; QQ sign-in goes through the Umeng stand-in. */
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }
}
