/*
 * Pays an unpaid order card from a consultant chat, end to end. logIn stores user 1006 as the
 * current account and restarts the chat socket under its token. The test opens the chat with 2001,
 * waits for an order card among the messages, binds that row by hand and taps it, then checks the
 * order popup. It follows the pay button into the checkout and confirms. Finally it reads the test
 * server's store to see order 5011 marked paid and the balance at 20.
 */
package com.brarifen.user.fragment.audmesg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.activity.order.XMDirectOrderActivity;
import com.brarifen.user.adapter.normal.PrivateChatAdapter;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.im.ImEngine;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 林老师 sent user 1006 an order card (order 5011, 60 yuan, unpaid); 1006 pays it from the balance. */
@RunWith(RobolectricTestRunner.class)
public class PendingOrderCardTest {

    /**
     * The server's store is read after paying, to check the order's payStatus and the user's
     * balance.
     */
    private final ApiServer server = TestServer.get();

    @Before
    public void logIn() throws Exception {
        Personal p = new Personal();
        p.setUid("1006");
        p.setUsercode("10006");
        p.setToken("u1006-token");
        p.setNickname("小吴");
        DBManager.addPerson(p);
        // the chat socket is kept across screens; a new login opens it with the new token
        java.lang.reflect.Field socket = ImEngine.class.getDeclaredField("socket");
        socket.setAccessible(true);
        if (socket.get(null) != null) {
            ImEngine.close();
        }
        ImEngine.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tappingTheOrderCardShowsTheOrderAndPaysIt() {
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), XMAudioMsgActivity.class)
                .putExtra("tuid", "2001").putExtra("type", "1").putExtra("isUseAss", "0").putExtra("isAssistant", 1);
        ActivityController<XMAudioMsgActivity> screen = Robolectric.buildActivity(XMAudioMsgActivity.class, chat).setup();
        XMAudioMsgActivity activity = screen.get();
        RecyclerView messages = activity.findViewById(R.id.rv_audmsgt_ac);
        PrivateChatAdapter chatList = (PrivateChatAdapter) messages.getAdapter();
        // The card arrives after the screen opens, so the test waits until cardPosition finds it.
        TestServer.await(() -> cardPosition(chatList) >= 0);

        // the card row as the list binds it (item type 8, the order card)
        BaseViewHolder card = chatList.createViewHolder(messages, 8);
        chatList.bindViewHolder(card, cardPosition(chatList));
        assertEquals("文字咨询 30分钟", ((TextView) card.itemView.findViewById(R.id.tv_p2pu_desc)).getText().toString());
        TestServer.tap(card.itemView.findViewById(R.id.ll_p2pu_content));
        // The popup shows only after the tap's work completes, and orderPopup returns null until
        // then.
        TestServer.await(() -> orderPopup() != null);
        Dialog popup = orderPopup();
        assertEquals("XM202406010011", text(popup, R.id.tv_indirp_name));
        assertEquals("林老师", text(popup, R.id.tv_indirp_no));
        assertEquals("￥60.00", text(popup, R.id.tv_ordergo_money));

        TestServer.tap(popup.findViewById(R.id.tv_ordergo_topay));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(XMDirectOrderActivity.class.getName(), pay.getComponent().getClassName());
        ActivityController<XMDirectOrderActivity> checkout = Robolectric.buildActivity(XMDirectOrderActivity.class, pay).setup();
        // The payable text is awaited before paying, so the checkout has finished loading the
        // order.
        TestServer.await(() -> "¥0.00".equals(((TextView) checkout.get().findViewById(R.id.tv_ordergo_real)).getText().toString()));
        TestServer.tap(checkout.get().findViewById(R.id.tv_ordergo_go));
        // Idling the main looper shows the confirm dialog, whose tv_true button is then tapped as
        // the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_true));
        TestServer.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, server.store().order("5011").get("payStatus").getAsInt());
        // Compared with a tolerance of 0.001 because the balance is a double.
        assertEquals(20.0, server.store().balance("1006"), 0.001);
        checkout.destroy();
        screen.destroy();
    }

    /**
     * Scans the adapter's rows in order and returns the first position whose view type is 8, or -1
     * when there is none. It serves both as the wait condition and as the position to bind.
     */
    private static int cardPosition(PrivateChatAdapter chatList) {
        for (int i = 0; i < chatList.getData().size(); i++) {
            if (chatList.getItemViewType(i) == 8) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks the dialog that Robolectric recorded as shown, is still showing and contains the pay
     * button. It returns null when there is none, which the wait relies on.
     */
    private static Dialog orderPopup() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_ordergo_topay) != null) {
                return d;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
