/*
 * Follows one push from arrival to a tap. DemoPushService receives the payload as bytes and starts
 * IntentService with it. The test runs that IntentService itself and checks the notification's
 * title and content. Sending the notification's content intent must start XMStartupActivity with
 * the whole payload under NotificationBroadcastReceiver and HOMEPAGE_FRAGMENT "1".
 */
package com.brarifen.user.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.brarifen.user.activity.launch.XMStartupActivity;
import com.igexin.sdk.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntentServiceTest {

    @Test
    public void aPushedMessageBecomesANotificationWhoseTapOpensTheAppWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String payload = "{\"title\":\"系统通知\",\"content\":\"您有一条新的系统消息\",\"extra\":{\"extraContent\":\"msg_system\"}}";
        // The payload goes in as UTF-8 bytes under PushService.EXTRA_PAYLOAD; startCommand(0, 1)
        // delivers it with flags 0 and start id 1.
        Robolectric.buildService(DemoPushService.class, new Intent(app, DemoPushService.class)
                .putExtra(PushService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8))).create().startCommand(0, 1);
        // Robolectric only records a startService call, so the test reads the recorded intent and
        // builds the service from it.
        Intent handed = shadowOf(app).getNextStartedService();
        assertEquals(IntentService.class.getName(), handed.getComponent().getClassName());
        Robolectric.buildService(IntentService.class, handed).create().startCommand(0, 1);

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("系统通知", shadowOf(shown).getContentTitle());
        assertEquals("您有一条新的系统消息", shadowOf(shown).getContentText());

        // Idling the main looper after send() runs any work the send posted before the started
        // activity is read.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(XMStartupActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(payload, opened.getStringExtra("NotificationBroadcastReceiver"));
        assertEquals("1", opened.getStringExtra("HOMEPAGE_FRAGMENT"));
    }
}
