/* Stand-in for GeTui's com.igexin.sdk.PushService (the GeTui push SDK is not served on Maven
 * Central): the push service the app declares; it does nothing and cannot be bound. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
