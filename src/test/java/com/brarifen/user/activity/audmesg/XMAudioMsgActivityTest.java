/*
 * Drives the private chat screen against the replacement server, with a PeerSocket connected as
 * the assistant where a test needs the other side. Before each test user 1081 is logged in;
 * afterwards the activity is destroyed and the user logged out. openChat waits until the screen
 * has loaded its peer and joined. row forces a layout so a given adapter position has a bound row.
 * The tests cover sending text, read receipts, deleting, following, paging back through stored
 * messages, refusing an empty message, and sending and previewing a picture.
 */
package com.brarifen.user.activity.audmesg;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.adapter.normal.PrivateChatAdapter;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.dbmodel.XMChatptopDB;
import com.brarifen.user.im.ChatUser;
import com.brarifen.user.im.PeerSocket;
import com.brarifen.user.widget.ImagePreviewDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMAudioMsgActivityTest {

    /**
     * Set by openChat or directly by a test; it stays null when a test never opened the screen,
     * which leave checks.
     */
    private ActivityController<XMAudioMsgActivity> controller;
    private XMAudioMsgActivity activity;
    private PrivateChatAdapter adapter;

    @Before
    public void logIn() {
        // Granted before each test so the screen starts with recording and storage permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatUser.logIn("1081", "10081", "u1081-token");
    }

    @After
    public void leave() {
        if (controller != null) {
            // The activity is taken down before ChatUser.logOut, so it goes while the user is
            // still logged in.
            controller.pause().stop().destroy();
        }
        ChatUser.logOut();
    }

    /** Opened as the consultant list opens it: the chat goes to the consultant's assistant (助理小美, 2004). */
    private void openChat(PeerSocket assistant) {
        // Consultant 2001 is opened, but the title and socket traffic the test waits for are those
        // of assistant 2004.
        controller = ChatUser.openChat("2001", "1", 1, null);
        activity = controller.get();
        TextView name = activity.findViewById(R.id.tv_madmsg_name);
        // The name arrives from the server after setup, so the helper waits for it before going
        // further.
        TestServer.await(() -> "助理小美".equals(name.getText().toString()));
        // Blocks until the assistant's socket sees this user join, so messages sent afterwards
        // reach a joined peer.
        assistant.await("userJoin");
        adapter = (PrivateChatAdapter) ((RecyclerView) activity.findViewById(R.id.rv_audmsgt_ac)).getAdapter();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.rv_audmsgt_ac);
        // Forced measure and layout at 480 by 4000 px: a tall list binds many rows, and
        // findViewHolderForAdapterPosition finds only bound rows and returns null otherwise.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void textChatWithTheAssistantIsSentReadAndDeleted() {
        try (PeerSocket assistant = new PeerSocket("a2004-token")) {
            openChat(assistant);
            int before = adapter.getData().size();
            ((EditText) activity.findViewById(R.id.et_audmsgt_input)).setText("你好，想咨询感情问题");
            TestServer.tap(activity.findViewById(R.id.tv_audmsgt_send));
            JsonObject sent = assistant.await("p2pChat");
            assertEquals("你好，想咨询感情问题", sent.get("content").getAsString());
            // The assistant already has the message, but the row reaches the adapter through the
            // main looper, so the test waits for it.
            TestServer.await(() -> adapter.getData().size() == before + 1);
            XMChatptopDB mine = adapter.getData().get(before);
            assertEquals(XMChatptopDB.SELF, mine.getItemType());

            assistant.send("p2pChat", "touid", "1081", "content", "您好，请慢慢说");
            TestServer.await(() -> adapter.getData().size() == before + 2);
            assertEquals(XMChatptopDB.TEACHER, adapter.getData().get(before + 1).getItemType());
            assertEquals("您好，请慢慢说", ((TextView) row(before + 1).findViewById(R.id.iv_p2pu_content)).getText().toString());
            // Once the assistant's message is shown, the app sends p2pRead back, and the peer
            // waits for it here.
            assistant.await("p2pRead");

            // The assistant reads the user's message: its bubble turns 已读.
            assistant.send("p2pRead", "chat_id", String.valueOf(mine.getChat_id()));
            // mine was taken from the adapter's data, so polling it sees the read mark that the
            // peer's p2pRead produces.
            TestServer.await(() -> mine.isRead());
            assertEquals("已读", ((TextView) row(before).findViewById(R.id.tv_p2pt_showread)).getText().toString());
            // Stored rows for the pair 1081_2004 grew by two, the sent and the received message;
            // subtracting before relies on every row shown at opening being a stored one.
            assertEquals(2, LitePal.where("p2p_id = ?", "1081_2004").count(XMChatptopDB.class) - before);

            // A long press on the user's bubble offers 删除; the server confirms and the row goes.
            row(before).findViewById(R.id.ll_p2pt_content).performLongClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TestServer.tap(popup.getContentView().findViewById(R.id.tv_pop_msgdelete));
            TestServer.await(() -> adapter.getData().size() == before + 1);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

            // Following goes to consultant 2001, not to the assistant, as the server's focus list
            // for 1081 shows.
            TestServer.tap(activity.findViewById(R.id.iv_audmsg_isfocus));
            TestServer.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(TestServer.get().store().user("1081").getAsJsonArray("focus").contains(new JsonPrimitive(2001)));
        }
    }

    /** Opened at a found message (chat_id), a pull down shows the earlier stored messages once each, back to the first. */
    @Test
    public void chatOpenedAtAMessagePullsBackToTheFirstOne() {
        List<XMChatptopDB> rows = new ArrayList<>();
        // Stores messages 1 to 25 for the pair 1081_2002, with create_time rising with chat_id so
        // time order and id order agree.
        for (int id = 1; id <= 25; id++) {
            XMChatptopDB row = new XMChatptopDB();
            row.setChat_id(id);
            row.setP2p_id("1081_2002");
            row.setUid("1081");
            row.setP2p_type("1");
            row.setContent("第" + id + "条");
            row.setCreate_time(1717200000 + id);
            rows.add(row);
        }
        DBManager.CP_saveOrUpdatep2p(rows);
        // Opened at chat_id 11 with no PeerSocket; isUseAss is passed as "0".
        controller = ChatUser.openChat(new Intent(RuntimeEnvironment.getApplication(), XMAudioMsgActivity.class)
                .putExtra("tuid", "2002").putExtra("type", "1").putExtra("isUseAss", "0").putExtra("chat_id", "11"));
        TestServer.await(() -> controller.get().findViewById(R.id.rv_audmsgt_ac) != null);
        adapter = (PrivateChatAdapter) ((RecyclerView) controller.get().findViewById(R.id.rv_audmsgt_ac)).getAdapter();
        // 15 equals the count of messages 11 to 25.
        TestServer.await(() -> adapter.getData().size() == 15);

        ((SmartRefreshLayout) controller.get().findViewById(R.id.srl_audmsg)).autoRefresh();
        // Checked with no wait, so the ten earlier rows must be in the adapter by the time
        // autoRefresh returns, in ascending chat_id order with no repeats.
        assertEquals(25, adapter.getData().size());
        for (int i = 0; i < 25; i++) {
            assertEquals(i + 1L, adapter.getData().get(i).getChat_id());
        }
    }

    @Test
    public void anEmptyMessageIsRefusedByTheServer() {
        try (PeerSocket assistant = new PeerSocket("a2004-token")) {
            openChat(assistant);
            int before = adapter.getData().size();
            EditText input = activity.findViewById(R.id.et_audmsgt_input);
            // Sends from the keyboard action while the input is still empty.
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
            TestServer.await(() -> "消息内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(before, adapter.getData().size());
        }
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedSentAndPreviewed() throws IOException {
        try (PeerSocket assistant = new PeerSocket("a2004-token")) {
            openChat(assistant);
            int before = adapter.getData().size();
            // Opens the extra panel; idling 200 ms of looper time runs anything the panel posts
            // with a delay before its list is read.
            TestServer.tap(activity.findViewById(R.id.iv_audmsgt_showboad));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            RecyclerView panel = activity.findViewById(R.id.rv_panle_list);
            // The first panel entry starts a picker for a result, which the next line fetches.
            TestServer.tap(panel.findViewHolderForAdapterPosition(0).itemView);
            shadowOf(Looper.getMainLooper()).idle();

            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
            // A 40 by 30 PNG in the cache dir acts as the chosen picture, and its file Uri is
            // delivered as the picker's result.
            File picture = new File(activity.getCacheDir(), "beach.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

            JsonObject sent = assistant.await("p2pChat");
            // A picture message carries p2p_type "9" and Base64 content holding the uploaded
            // image's URL under the server's img/upload/ path.
            assertEquals("9", sent.get("p2p_type").getAsString());
            String url = new String(Base64.decode(sent.get("content").getAsString(), Base64.DEFAULT));
            assertTrue(url, url.startsWith(TestServer.get().apiUrl().replace("api-uapp/", "img/upload/")));
            TestServer.await(() -> adapter.getData().size() == before + 1);
            assertEquals(10, adapter.getData().get(before).getItemType());

            // Tapping the picture is expected to show the preview dialog fragment under tag
            // img_dialog.
            TestServer.tap(row(before).findViewById(R.id.iv_p2pu_descimage));
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment preview = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("img_dialog");
            assertTrue(preview instanceof ImagePreviewDialog && preview.getDialog().isShowing());
        }
    }
}
