package com.brarifen.user.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.recharge.XMRechargeActivity;
import com.brarifen.user.adapter.normal.PirvateKfChatAdapter;
import com.brarifen.user.dbmodel.XMChatKefuDB;
import com.brarifen.user.dbmodel.XMChatptopDB;
import com.brarifen.user.im.ChatUser;
import com.brarifen.user.im.PeerSocket;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Customer service for user 1082, with the staff member 客服小安 (3001) on a second socket. */
@RunWith(RobolectricTestRunner.class)
public class XMServiceChatActivityTest {

    private ActivityController<XMServiceChatActivity> controller;
    private XMServiceChatActivity activity;
    private PirvateKfChatAdapter adapter;

    @Before
    public void logIn() {
        ChatUser.logIn("1082", "10082", "u1082-token");
        // The screen asks for its history in initData and registers for the answer only after it
        // (BaseActivity); a loopback answer can come in between, which a network never does. The
        // server answers under its store's lock, so holding it keeps the answer until the screen is up.
        synchronized (TestServer.get().store()) {
            controller = Robolectric.buildActivity(XMServiceChatActivity.class).setup();
        }
        activity = controller.get();
        adapter = (PirvateKfChatAdapter) ((RecyclerView) activity.findViewById(R.id.rv_audmsgt_ac)).getAdapter();
        // the list comes, then the quick entries (v1/msg/kefu/init) as the last row
        TestServer.await(() -> adapter.getData().size() > 0 && adapter.getData().get(adapter.getData().size() - 1).getItemType() == 5);
    }

    @After
    public void leave() {
        controller.pause().stop().destroy();
        ChatUser.logOut();
    }

    @Test
    public void chatWithTheStaffMember() {
        try (PeerSocket staff = new PeerSocket("k3001-token")) {
            int before = adapter.getData().size();
            ((EditText) activity.findViewById(R.id.et_audmsgt_input)).setText("怎么充值？");
            TestServer.tap(activity.findViewById(R.id.tv_audmsgt_send));
            assertEquals("怎么充值？", staff.await("kefuChat").get("content").getAsString());
            TestServer.await(() -> adapter.getData().size() == before + 1);
            XMChatKefuDB mine = adapter.getData().get(before);
            assertEquals(XMChatptopDB.SELF, mine.getItemType());

            staff.send("kefuChat", "touid", "1082", "content", "您好，在“我的-充值”里");
            TestServer.await(() -> adapter.getData().size() == before + 2);
            assertEquals(XMChatptopDB.TEACHER, adapter.getData().get(before + 1).getItemType());
            JsonObject read = staff.await("kefuRead");
            assertEquals("1082", read.get("u_uid").getAsString());
            staff.send("kefuRead", "chat_id", String.valueOf(mine.getChat_id()));
            TestServer.await(mine::isRead);
            assertEquals(2, LitePal.where("me_uid = ?", "1082").count(XMChatKefuDB.class));

            // a quick entry of the staff card is routed by PageRouter
            RecyclerView list = activity.findViewById(R.id.rv_audmsgt_ac);
            RecyclerView entries = list.findViewHolderForAdapterPosition(before - 1).itemView.findViewById(R.id.iv_p2pu_kefulist);
            assertEquals("如何充值", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_kefu_text)).getText().toString());
            TestServer.tap(entries.getChildAt(0));
            assertEquals(XMRechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anEmptyMessageIsRefusedByTheServer() {
        int before = adapter.getData().size();
        ((EditText) activity.findViewById(R.id.et_audmsgt_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestServer.await(() -> "消息内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, adapter.getData().size());
    }
}
