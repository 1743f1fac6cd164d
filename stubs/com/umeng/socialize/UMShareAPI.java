/* Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (Umeng share-core is not served on
 * Maven Central). Third-party sign-in is not rebuilt: getPlatformInfo and doOauthVerify answer, on
 * the main thread, onStart and then onComplete with one plain account per platform, so the code
 * after sign-in runs; deleteOauth answers onComplete with an empty map. The account map holds the
 * keys the app reads (openid, unionid, access_token, id, name, profile_image_url, gender, country,
 * province, city, location), with values derived from the platform: "wx-openid", "qq-openid",
 * "sina-id", "qq-access-token", name "wx-user" ...; gender and places are empty. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /**
     * The action numbers passed to UMAuthListener.
     */
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, account(platform), listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, account(platform), listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_DELETE, new HashMap<String, String>(), listener);
    }

    /**
     * Nothing is waiting for an activity result: no sign-in screen of another app is opened.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String prefix(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return "qq";
            case SINA:
                return "sina";
            default:
                return "wx";
        }
    }

    private static Map<String, String> account(SHARE_MEDIA platform) {
        String p = prefix(platform);
        Map<String, String> map = new HashMap<>();
        map.put("openid", p + "-openid");
        map.put("unionid", p + "-unionid");
        map.put("access_token", p + "-access-token");
        map.put("id", p + "-id");
        map.put("name", p + "-user");
        map.put("profile_image_url", "");
        map.put("gender", "");
        map.put("country", "");
        map.put("province", "");
        map.put("city", "");
        map.put("location", "");
        return map;
    }

    private static void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                               final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, data);
            }
        });
    }
}
