/* Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (Umeng share-core is not served on
 * Maven Central): keeps the app keys the app configures; nothing is sent anywhere. */
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinAppId;
    static String weixinSecret;
    static String qqAppId;
    static String qqAppKey;
    static String sinaKey;
    static String sinaSecret;
    static String sinaRedirectUrl;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinSecret = appSecret;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        sinaKey = key;
        sinaSecret = secret;
        sinaRedirectUrl = redirectUrl;
    }
}
