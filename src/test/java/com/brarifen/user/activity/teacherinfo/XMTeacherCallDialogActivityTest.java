/*
 * Drives an incoming consultant call. User 1083 logs in and the main screen is shown, while a
 * PeerSocket acting as consultant 2002 sends telDial. The test catches the prompt intent that the
 * main screen starts and builds the prompt from it. One test accepts the call, then checks the
 * telDialReply the consultant receives and that the chat screen refuses back. The other test has
 * the consultant cancel and waits for the prompt to finish. logIn and leave bracket both tests, so
 * the main screen and any chat screen are destroyed and the user is logged out each time.
 */
package com.brarifen.user.activity.teacherinfo;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.im.ChatUser;
import com.brarifen.user.im.PeerSocket;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consultant (王老师, 2002, on a second socket) calls the user; the message tab opens the call prompt. */
@RunWith(RobolectricTestRunner.class)
public class XMTeacherCallDialogActivityTest {

    private ActivityController<XMMainActivity> main;
    /**
     * Stays null unless a test opens the chat; leave() checks for that.
     */
    private ActivityController<XMAudioMsgActivity> chat;

    @Before
    public void logIn() {
        // Granted before any screen starts, so the call path runs with audio recording allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatUser.logIn("1083", "10083", "u1083-token");
        main = Robolectric.buildActivity(XMMainActivity.class).setup();
    }

    @After
    public void leave() {
        // Only the accepting test sets chat, so it is still null after the cancel test.
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        main.pause().stop().destroy();
        ChatUser.logOut();
    }

    /**
     * Sends the dial from the consultant's socket and polls until the main screen has started
     * something. peek leaves the intent queued, and getNextStartedActivity then takes it. The
     * intent is returned without being built, so each caller decides when to build the prompt.
     */
    private Intent awaitCallPrompt(PeerSocket consultant) {
        consultant.send("telDial", "touid", "1083");
        TestServer.await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent prompt = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(XMTeacherCallDialogActivity.class.getName(), prompt.getComponent().getClassName());
        return prompt;
    }

    @Test
    public void anIncomingCallIsAnsweredInTheChat() {
        // try-with-resources closes the consultant's socket when the test ends, even after a
        // failed assertion.
        try (PeerSocket consultant = new PeerSocket("t2002-token")) {
            XMTeacherCallDialogActivity prompt = Robolectric.buildActivity(XMTeacherCallDialogActivity.class,
                    awaitCallPrompt(consultant)).setup().get();
            assertEquals("王老师", ((TextView) prompt.findViewById(R.id.tv_nickname)).getText().toString());

            TestServer.tap(prompt.findViewById(R.id.iv_sure));
            assertTrue(prompt.isFinishing());
            // Keeping the chat controller in the field lets leave() destroy it.
            chat = ChatUser.openChat(shadowOf(prompt).getNextStartedActivity());
            JsonObject reply = consultant.await("telDialReply");
            assertEquals("1", reply.get("reply").getAsString());
            // The channel is the call's tel_id with a "tel_" prefix; for example, tel_id 5 gives
            // tel_5.
            assertEquals("tel_" + reply.get("tel_id").getAsString(), reply.get("agora_channel").getAsString());
            // Polled rather than read once, because the name may not be shown yet when the chat
            // screen first opens.
            TestServer.await(() -> "王老师".equals(((TextView) chat.get().findViewById(R.id.tv_madmsg_name)).getText().toString()));
            // While the call is running, back is refused with a toast instead of leaving the
            // screen.
            chat.get().onBackPressed();
            assertEquals("通话中不可返回", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aCallTheConsultantCancelsClosesThePrompt() {
        try (PeerSocket consultant = new PeerSocket("t2002-token")) {
            Intent intent = awaitCallPrompt(consultant);
            XMTeacherCallDialogActivity prompt = Robolectric.buildActivity(XMTeacherCallDialogActivity.class, intent).setup().get();
            // The cancel names the call by the prompt intent's chatid extra, which is sent as
            // tel_id.
            consultant.send("telDialCancel", "touid", "1083", "tel_id", intent.getStringExtra("chatid"));
            TestServer.await(prompt::isFinishing);
        }
    }
}
