/*
 * Drives the main screen's message tab against a live consultant socket. 2002 sends user 1084 a
 * chat before the screen exists, so the first list load already holds one conversation, and a
 * second message then updates that same row. The test checks which screens a row tap and the
 * notices entry start. It then deletes the conversation through a long-press confirm dialog and
 * checks both the adapter and the LitePal table. logIn opens the chat session before each test and
 * leave destroys the activity and logs out, so main must have been built by then.
 */
package com.brarifen.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.activity.main.XMCurrencyActivity;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.adapter.normal.MsgListFgAdapter;
import com.brarifen.user.dbmodel.XMMsgDB;
import com.brarifen.user.im.ChatUser;
import com.brarifen.user.im.PeerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message tab of the main screen, for user 1084; the consultant 王老师 (2002) writes on a second socket. */
@RunWith(RobolectricTestRunner.class)
public class XMMessageFragmentTest {

    /**
     * Built inside the test, so the consultant's first message is sent before the screen loads its
     * list.
     */
    private ActivityController<XMMainActivity> main;

    @Before
    public void logIn() {
        ChatUser.logIn("1084", "10084", "u1084-token");
    }

    @After
    public void leave() {
        main.pause().stop().destroy();
        ChatUser.logOut();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void conversationsBadgesNewMessagesAndDelete() {
        try (PeerSocket consultant = new PeerSocket("t2002-token")) {
            consultant.send("p2pChat", "touid", "1084", "content", "你好，我是王老师");
            // Waiting for this event on the consultant's socket keeps the screen from starting
            // before the first message has gone through.
            consultant.await("p2pChat");
            main = Robolectric.buildActivity(XMMainActivity.class).setup();
            XMMainActivity activity = main.get();
            TestServer.tap(activity.findViewById(R.id.rl_main_message));
            RecyclerView list = activity.findViewById(R.id.rv_message_fg);
            MsgListFgAdapter adapter = (MsgListFgAdapter) list.getAdapter();
            // Both checks are needed, because adapter data can be present before the RecyclerView
            // has laid out a child that getChildAt(0) can return.
            TestServer.await(() -> adapter.getData().size() == 1 && list.getChildCount() == 1);
            View row = list.getChildAt(0);
            assertEquals("王老师", text(row, R.id.tv_message_title));
            assertEquals("你好，我是王老师", text(row, R.id.tv_message_des));
            assertEquals("1", text(row, R.id.tv_message_num));
            assertEquals("2", ((TextView) activity.findViewById(R.id.tv_main_office)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_main_message).getVisibility());

            consultant.send("p2pChat", "touid", "1084", "content", "在吗？");
            // The new text lands in the existing row rather than in a second one, and its unread
            // count goes from 1 to 2.
            TestServer.await(() -> "在吗？".equals(text(list.getChildAt(0), R.id.tv_message_des)));
            assertEquals("2", text(list.getChildAt(0), R.id.tv_message_num));

            TestServer.tap(list.getChildAt(0));
            // getNextStartedActivity removes the intent it returns, so each tap's intent is read
            // right after that tap.
            Intent chat = shadowOf(activity).getNextStartedActivity();
            assertEquals(XMAudioMsgActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("2002", chat.getStringExtra("tuid"));
            TestServer.tap(activity.findViewById(R.id.rl_message_office));
            Intent notices = shadowOf(activity).getNextStartedActivity();
            assertEquals(XMCurrencyActivity.class.getName(), notices.getComponent().getClassName());
            assertEquals("2", notices.getStringExtra("type"));

            // Runs the main-thread work the two taps posted before the long click opens the
            // confirm dialog.
            shadowOf(Looper.getMainLooper()).idle();
            list.getChildAt(0).performLongClick();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The toast marks the delete as done, and the following idle lets the list refresh
            // before the adapter and the msgObjId 2002 rows are counted.
            TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, adapter.getData().size());
            assertEquals(0, LitePal.where("msgObjId = ?", "2002").count(XMMsgDB.class));
        }
    }
}
