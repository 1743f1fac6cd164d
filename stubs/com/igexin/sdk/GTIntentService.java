/* Stand-in for GeTui's com.igexin.sdk.GTIntentService (the GeTui push SDK is not served on Maven
 * Central): the base of the app's push receiver service, with the seven GeTui callbacks as
 * overridable no-ops. A start intent carrying a pass-through message (PushService.EXTRA_PAYLOAD, as
 * PushService hands it on) is given to onReceiveMessageData; nothing else calls them. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(PushService.EXTRA_PAYLOAD)) {
            GTTransmitMessage msg = new GTTransmitMessage();
            msg.setPayload(intent.getByteArrayExtra(PushService.EXTRA_PAYLOAD));
            onReceiveMessageData(this, msg);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
