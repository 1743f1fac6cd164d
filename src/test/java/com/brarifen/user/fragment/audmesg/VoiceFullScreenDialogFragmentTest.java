/*
 * Plays a full voice call from the chat screen of user 1082 with consultant 2002, whose second
 * socket sees and answers the call's events. Dialing sends telDial, and the consultant echoes its
 * tel_id in an accept reply. The call dialog then shows its in-call controls, back is refused with
 * a toast, and the change-voice sheet picks its second entry and closes. Hanging up sends telEnd
 * with the same tel_id, closes the dialog, hides the top phone bar and resets the timer.
 */
package com.brarifen.user.fragment.audmesg;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.im.ChatUser;
import com.brarifen.user.im.PeerSocket;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A voice call from the chat screen, with the consultant (王老师, 2002) on a second socket. */
@RunWith(RobolectricTestRunner.class)
public class VoiceFullScreenDialogFragmentTest {

    /**
     * Null until openChat returns, so leave destroys the screen only when one was built.
     */
    private ActivityController<XMAudioMsgActivity> controller;

    @Before
    public void logIn() {
        // Granted before the chat opens, so the call path finds the microphone permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // user 1082 holds a paid voice order with 2002, so voice is enabled in that chat
        ChatUser.logIn("1082", "10082", "u1082-token");
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ChatUser.logOut();
    }

    /**
     * Idles the main looper so a pending fragment transaction is committed. It then returns the
     * call fragment's Dialog, or null when no fragment is attached under its tag.
     */
    private Dialog callDialog(XMAudioMsgActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        VoiceFullScreenDialogFragment dialog = (VoiceFullScreenDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(VoiceFullScreenDialogFragment.TAG);
        return dialog == null ? null : dialog.getDialog();
    }

    @Test
    public void dialAnsweredChangeVoiceAndHangUp() {
        try (PeerSocket consultant = new PeerSocket("t2002-token")) {
            controller = ChatUser.openChat("2002", "0", 0, null);
            XMAudioMsgActivity activity = controller.get();
            TextView name = activity.findViewById(R.id.tv_madmsg_name);
            TestServer.await(() -> "王老师".equals(name.getText().toString()));

            TestServer.tap(activity.findViewById(R.id.iv_audmsg_goto));
            // The tel_id ties the accept reply and the later hang-up to this call.
            String telId = consultant.await("telDial").get("tel_id").getAsString();
            TextView top = activity.findViewById(R.id.iv_audmsg_toptext);
            TestServer.await(() -> "请求中".equals(top.getText().toString()));
            Dialog call = callDialog(activity);
            assertEquals(View.VISIBLE, call.findViewById(R.id.iv_audmsga_calling).getVisibility());

            // After this reply the mute control appears, and the next wait uses that as the sign
            // the reply has been handled.
            consultant.send("telDialReply", "touid", "1082", "tel_id", telId, "reply", "1");
            View mute = call.findViewById(R.id.ll_audmsga_mute);
            TestServer.await(() -> mute.getVisibility() == View.VISIBLE);
            // During the call the back press is refused and only a toast is shown.
            activity.onBackPressed();
            assertEquals("通话中不可返回", ShadowToast.getTextOfLatestToast());

            TestServer.tap(call.findViewById(R.id.iv_audmsga_changeaudio));
            shadowOf(Looper.getMainLooper()).idle();
            ChangeVoiceDialogFragment voices = (ChangeVoiceDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ChangeVoiceDialogFragment.TAG);
            Dialog voiceDialog = voices.getDialog();
            RecyclerView list = voiceDialog.findViewById(R.id.rv_changevoice);
            // Position 1 is the second voice in the list; choosing it shows a toast and closes the
            // sheet.
            TestServer.tap(list.findViewHolderForAdapterPosition(1).itemView);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("选择成功", ShadowToast.getTextOfLatestToast());
            assertFalse(voiceDialog.isShowing());

            TestServer.tap(call.findViewById(R.id.iv_audmsga_mainradio));
            // The hang-up event must carry the same tel_id the dial produced.
            assertEquals(telId, consultant.await("telEnd").get("tel_id").getAsString());
            TestServer.await(() -> !call.isShowing());
            assertEquals(View.GONE, activity.findViewById(R.id.ll_audmsg_topphone).getVisibility());
            assertEquals("00:00:00", top.getText().toString());
        }
    }
}
