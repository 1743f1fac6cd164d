/*
 * Checks the package sheet that a renewal card opens for user 1005 in the chat with 2001 (林老师).
 * Two consultant sockets are used: 2001's renewal must add one PAYORDER card and 2002's must add
 * none. Tapping the card's order button opens XMPurchaseOptionDialogFragment, whose pager holds a
 * timed tab, a package list and a voice tab. The test reads the payable and original prices as
 * minutes are added and a package is picked. It then confirms and checks the extras handed to
 * XMDirectOrderActivity. The sockets are closed before the price checks, which only read the
 * sheet's views.
 */
package com.brarifen.user.fragment.audmesg;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.activity.order.XMDirectOrderActivity;
import com.brarifen.user.adapter.normal.PrivateChatAdapter;
import com.brarifen.user.dbmodel.XMChatptopDB;
import com.brarifen.user.im.ChatUser;
import com.brarifen.user.im.PeerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The package sheet of a chat with 林老师, for user 1005 who has not bought anything yet,
 * opened from the renewal card 林老师 sends into the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class XMPurchaseOptionDialogFragmentTest {

    /**
     * Its store object doubles as a lock the test holds while tapping the card.
     */
    private final ApiServer server = TestServer.get();
    private ActivityController<XMAudioMsgActivity> controller;

    @Before
    public void logIn() {
        ChatUser.logIn("1005", "10005", "u1005-token");
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ChatUser.logOut();
    }

    /**
     * Counts rows whose item type is PAYORDER, giving 0 for an empty list.
     */
    private static int renewalCards(PrivateChatAdapter adapter) {
        int cards = 0;
        for (XMChatptopDB row : adapter.getData()) {
            cards += row.getItemType() == XMChatptopDB.PAYORDER ? 1 : 0;
        }
        return cards;
    }

    @Test
    public void firstOrderPriceFollowsTheMinutesAndPackagesAndConfirmGoesToPayment() {
        // Declared outside the try block because the sheet is checked after both sockets are
        // closed.
        XMPurchaseOptionDialogFragment sheet;
        FragmentActivity host;
        try (PeerSocket consultant = new PeerSocket("t2001-token"); PeerSocket another = new PeerSocket("t2002-token")) {
            controller = ChatUser.openChat("2001", "0", 0, null);
            host = controller.get();
            TextView name = host.findViewById(R.id.tv_madmsg_name);
            TestServer.await(() -> "林老师".equals(name.getText().toString()));
            RecyclerView list = host.findViewById(R.id.rv_audmsgt_ac);
            PrivateChatAdapter adapter = (PrivateChatAdapter) list.getAdapter();

            consultant.send("p2pRenew", "touid", "1005");
            TestServer.await(() -> renewalCards(adapter) > 0);
            // The renewal card is taken to be the last row, which the assertion below confirms.
            int card = adapter.getData().size() - 1;
            assertEquals(XMChatptopDB.PAYORDER, adapter.getData().get(card).getItemType());
            // Another consultant's renewal adds no card here. The server answers that socket's next
            // request only after passing the renewal on, and 林老师's next message comes after both.
            another.send("p2pRenew", "touid", "1005");
            another.send("p2pChatList", "touid", "1005");
            another.await("p2pChatList");
            // This is the row count before 林老师's message. A larger count proves that message
            // arrived, and by then the other renewal has been handled too.
            int rows = adapter.getData().size();
            consultant.send("p2pChat", "touid", "1005", "content", "可以续购时长");
            TestServer.await(() -> adapter.getData().size() > rows);
            assertEquals(1, renewalCards(adapter));
            // A fixed 480 by 4000 layout binds the card's row, so findViewHolderForAdapterPosition
            // can return it.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            // On a phone the sheet is laid out (and its three tabs created) long before the
            // package list arrives; the server is held until then, as the loopback answer would be
            // faster.
            synchronized (server.store()) {
                TestServer.tap(list.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.tv_audmsgt_goorder));
                shadowOf(Looper.getMainLooper()).idle();
            }
            sheet = (XMPurchaseOptionDialogFragment) host.getSupportFragmentManager()
                    .findFragmentByTag(XMPurchaseOptionDialogFragment.TAG);
        }
        // The sheet's dialog outlives the closed sockets, and all further checks read its decor
        // view.
        View root = sheet.getDialog().getWindow().getDecorView();
        TextView real = root.findViewById(R.id.tv_ordergo_real);
        TextView prime = root.findViewById(R.id.tv_ordergo_prime);

        // first order: 30 yuan per 15 minutes, the first 10 minutes free
        TestServer.await(() -> "￥10.00".equals(real.getText().toString()));
        assertEquals("￥30.00", prime.getText().toString());
        View chatTab = pageView(root, 0);
        assertEquals("首单已免10分钟", ((TextView) chatTab.findViewById(R.id.tv_ordergo_timetext)).getText().toString());

        // One more unit makes 30 minutes: 60 yuan less the 20 free gives ￥40.00.
        TestServer.tap(chatTab.findViewById(R.id.iv_ordg_timetadd));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30", ((TextView) chatTab.findViewById(R.id.tv_ordg_timetshow)).getText().toString());
        assertEquals("￥40.00", real.getText().toString());

        // the voice tab (语音): 60 yuan per 30 minutes, two units less the free 10 minutes
        ViewPager pager = root.findViewById(R.id.vp_ordergo);
        // Index 2 is the voice tab. One add gives two 30-minute units, so 120 yuan less the same
        // 20 gives ￥100.00.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View voiceTab = pageView(root, 2);
        assertEquals("￥60.00/30分钟", ((TextView) voiceTab.findViewById(R.id.tv_ordg_price)).getText().toString());
        TestServer.tap(voiceTab.findViewById(R.id.iv_ordg_timetadd));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("￥100.00", real.getText().toString());

        // a text package at its discounted price
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView chatCombos = pageView(root, 1).findViewById(R.id.rv_chattext);
        // The first package shows ￥120.00 as its original price and 100.00 as its discounted
        // price; only the trailing digits of the payable text are checked.
        TestServer.tap(chatCombos.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(real.getText().toString().endsWith("100.00"));
        assertEquals("￥120.00", prime.getText().toString());

        TestServer.tap(root.findViewById(R.id.tv_ordergo_sureorder));
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(XMDirectOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The extras carry the package's service id, its discounted price as unitprice, its
        // original price as currentPrice, and its 60 minutes.
        assertEquals("103", pay.getStringExtra("serviceid"));
        assertEquals(100.0, pay.getDoubleExtra("unitprice", 0), 0.001);
        assertEquals(120.0, pay.getDoubleExtra("currentPrice", 0), 0.001);
        assertEquals(60, pay.getIntExtra("time", 0));
        // Confirming starts payment without closing the sheet.
        assertTrue(sheet.getDialog().isShowing());
    }

    /**
     * Reads a page's view through the adapter's getItem, so it assumes getItem returns the
     * fragment already attached at that index. Fragment.getView is null until that fragment's view
     * is created.
     */
    private static View pageView(View root, int index) {
        ViewPager pager = root.findViewById(R.id.vp_ordergo);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
