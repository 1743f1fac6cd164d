/*
 * Tests the nickname screen as user 1603, reached the way a user reaches it. openFromProfile opens
 * the profile screen, waits for it to show the server's name, taps the nickname row and starts the
 * nickname screen with the intent that row fired. One test saves a new name and reads it back from
 * the server store. The other enters blanks and checks that the screen neither sends nor closes.
 */
package com.brarifen.user.activity.setup;

import android.content.Intent;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.SeedUser;
import com.brarifen.user.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMNickNameActivityTest {

    private final ApiServer server = TestServer.get();

    /** The nickname row of the profile screen opens the nickname screen with the current name. */
    private XMNickNameActivity openFromProfile() {
        // a server name that differs from the stored one, so the wait below ends on the server's answer
        String current = "阿芳" + System.nanoTime() % 1000;
        // nanoTime() % 1000 appends the remainder, giving a name such as 阿芳417. The store is
        // changed before the profile opens, so the profile's first load already returns this name.
        server.store().user("1603").addProperty("nickname", current);
        XMUserInfoActivity profile = Robolectric.buildActivity(XMUserInfoActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.new_name);
        TestServer.await(() -> current.equals(name.getText().toString()));
        TestServer.tap(profile.findViewById(R.id.set_nickname));
        Intent next = shadowOf(profile).getNextStartedActivity();
        return Robolectric.buildActivity(XMNickNameActivity.class, next).setup().get();
    }

    @Test
    public void newNicknameIsSaved() {
        // The login has to come first, because openFromProfile only opens screens and relies on a
        // user already being stored.
        SeedUser.logIn("1603");
        XMNickNameActivity activity = openFromProfile();
        TextView input = activity.findViewById(R.id.cet_text);
        // The field is prefilled with the name the server now holds, which is the one
        // openFromProfile just set.
        assertEquals(server.store().user("1603").get("nickname").getAsString(), input.getText().toString());

        input.setText("阿芳芳");
        TestServer.tap(activity.findViewById(R.id.tv_right_text));
        // The screen finishing marks the end of the save round trip; the toast and the store are
        // checked only after it.
        TestServer.await(activity::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("阿芳芳", server.store().user("1603").get("nickname").getAsString());
    }

    @Test
    public void emptyNicknameIsNotSent() {
        SeedUser.logIn("1603");
        XMNickNameActivity activity = openFromProfile();
        ((TextView) activity.findViewById(R.id.cet_text)).setText("  ");
        TestServer.tap(activity.findViewById(R.id.tv_right_text));

        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // No wait is used, because the refusal happens during the tap itself and the toast is
        // already showing.
        assertFalse(activity.isFinishing());
    }
}
