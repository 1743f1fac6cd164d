/* Stand-in for GeTui's com.igexin.sdk.PushManager (the GeTui push SDK is not served on Maven
 * Central). Push is not rebuilt and delivers nothing. getClientid hands out a client id at once:
 * a random id made on first use and kept in the SharedPreferences "getui_push" (key "clientid"),
 * so it stays the same for the install. Login waits for one. registerPushIntentService keeps the app's
 * receiving service (by class name, in the same preferences) for PushService to hand messages to. */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "getui_push";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final String KEY_INTENT_SERVICE = "intentservice";

    private static PushManager sInstance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    /**
     * Starts push for the app: here it makes sure the client id exists.
     */
    public void initialize(Context context, Class<?> userServiceClass) {
        getClientid(context);
    }

    public synchronized String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString(KEY_CLIENT_ID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, cid).commit();
        }
        return cid;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_INTENT_SERVICE, userIntentService.getName()).commit();
    }

    /**
     * The class name given to registerPushIntentService, or null.
     */
    String intentServiceName(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_INTENT_SERVICE, null);
    }

    /**
     * No alias is bound anywhere, so unbinding always succeeds.
     */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return true;
    }
}
