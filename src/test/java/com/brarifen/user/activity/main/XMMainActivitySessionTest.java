/*
 * Stores user 1002 with a token the server refuses and opens the main screen. It then checks that
 * the first authenticated request, the message list, sends the user back to the account login
 * screen with the stored user removed.
 */
package com.brarifen.user.activity.main;

import android.content.Intent;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.login.XMFindAccountActivity;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMMainActivitySessionTest {

    @Test
    public void aStoredUserWhoseTokenTheServerRefusesIsSentBackToLogin() {
        // The server is fetched before any request is made, and the returned instance is not kept.
        TestServer.get();
        Personal user = new Personal();
        user.setUid("1002");
        user.setUsercode("10002");
        user.setToken("expired-token");
        DBManager.addPerson(user);

        ActivityController<XMMainActivity> screen = Robolectric.buildActivity(XMMainActivity.class).setup();
        XMMainActivity main = screen.get();
        // the message list needs a valid token: the server answers "401"
        TestServer.tap(main.findViewById(R.id.rl_main_message));
        // The refusal is handled asynchronously, and the main screen finishes once it has been.
        TestServer.await(() -> main.isFinishing());

        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(XMFindAccountActivity.class.getName(), login.getComponent().getClassName());
        // The refused user's row is removed.
        assertNull(DBManager.getPerson());
        screen.destroy();
    }
}
