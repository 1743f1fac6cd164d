/* Stand-in for GeTui's com.igexin.sdk.PushService (the GeTui push SDK is not served on Maven
 * Central): the push service the app declares; it cannot be bound. Nothing reaches it from a
 * network here. Started with a pass-through message (extra EXTRA_PAYLOAD, the payload bytes), it
 * hands the message on to the service registered through PushManager.registerPushIntentService,
 * as GeTui's service does with the messages it receives. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    public static final String EXTRA_PAYLOAD = "payload";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String target = PushManager.getInstance().intentServiceName(this);
        if (intent != null && intent.hasExtra(EXTRA_PAYLOAD) && target != null) {
            startService(new Intent().setClassName(this, target)
                    .putExtra(EXTRA_PAYLOAD, intent.getByteArrayExtra(EXTRA_PAYLOAD)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
