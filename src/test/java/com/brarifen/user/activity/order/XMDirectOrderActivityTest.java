/*
 * Checks paying for text-chat minutes as user 1008. Each test builds XMDirectOrderActivity with
 * the extras from textMinutes. It waits until the balance reply has filled the screen, then drives
 * the agreement tick, the balance switch, the payment ways and the 立即购买 button. Results are
 * checked in the server store: balance, orders and trades. Paying from the balance goes through a
 * confirmation dialog. Alipay records a trade that stays unpaid. WeChat needs both
 * WXPayEntryActivity's answer and a trade that the store marks paid. Each test destroys its own
 * screen at the end.
 */
package com.brarifen.user.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.wxapi.WXPayEntryActivity;
import com.brarifen.user.wxapi.WeChatPayAnswer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User 1008 (balance 100, an earlier order) pays for text-chat minutes with 林老师. */
@RunWith(RobolectricTestRunner.class)
public class XMDirectOrderActivityTest {

    /**
     * Built in a field initializer, so the server exists before logIn stores user 1008.
     */
    private final ApiServer server = TestServer.get();

    @Before
    public void logIn() {
        Personal p = new Personal();
        p.setUid("1008");
        p.setUsercode("10008");
        p.setToken("u1008-token");
        DBManager.addPerson(p);
    }

    /** The extras XMPurchaseOptionFragment puts for `amount` units of 30 yuan / 15 minutes. */
    private static Intent textMinutes(int amount) {
        return new Intent().putExtra("serviceid", "101").putExtra("amount", amount).putExtra("unitprice", 30.0)
                .putExtra("type", "2").putExtra("time", 15 * amount).putExtra("discount", 0.0)
                .putExtra("currentPrice", 30.0).putExtra("isFirstOrder", false).putExtra("firstunitprice", 0.0)
                .putExtra("serviceSubid", "");
    }

    @Test
    public void balanceCoversTheOrder_confirmedPaymentLowersTheBalanceAndPaysTheOrder() {
        // Balance and order count are read from the store first, so the checks below compare
        // against these starting values.
        double before = server.store().balance("1008");
        int orders = server.store().orders("1008").size();
        ActivityController<XMDirectOrderActivity> screen =
                Robolectric.buildActivity(XMDirectOrderActivity.class, textMinutes(2).setClass(
                        org.robolectric.RuntimeEnvironment.getApplication(), XMDirectOrderActivity.class)).setup();
        XMDirectOrderActivity activity = screen.get();
        TextView toPay = activity.findViewById(R.id.tv_ordergo_real);
        // The balance label is built as "￥" plus the stored double, so the wait ends only when the
        // screen shows the store's value.
        TestServer.await(() -> ("￥" + before).equals(((TextView) activity.findViewById(R.id.tv_dirorder_balance)).getText().toString()));
        // With the balance switched on and covering the order, nothing remains to pay by other
        // means.
        assertEquals("¥0.00", toPay.getText().toString());

        // with the agreement unticked, 立即购买 asks for it and pays nothing
        TestServer.tap(activity.findViewById(R.id.iv_orderimage));
        TestServer.tap(activity.findViewById(R.id.tv_ordergo_go));
        assertEquals("请先同意隐私协议", ShadowToast.getTextOfLatestToast());
        // A refused purchase opens no confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());
        TestServer.tap(activity.findViewById(R.id.iv_orderimage));

        TestServer.tap(activity.findViewById(R.id.tv_ordergo_go));
        // Runs pending main-looper work so the confirmation dialog is shown before ShadowDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("30分钟", ((TextView) confirm.findViewById(R.id.tv_fg_time)).getText().toString());
        assertEquals("￥60.00", ((TextView) confirm.findViewById(R.id.tv_fg_banpay)).getText().toString());
        TestServer.tap(confirm.findViewById(R.id.tv_true));
        TestServer.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(activity.isFinishing());
        // The stored balance falls by exactly 60; 0.001 allows for double rounding.
        assertEquals(before - 60, server.store().balance("1008"), 0.001);
        List<JsonObject> mine = server.store().orders("1008");
        assertEquals(orders + 1, mine.size());
        // The newest order is last in the list and is expected to be paid in full.
        JsonObject paid = mine.get(mine.size() - 1);
        assertEquals(1, paid.get("payStatus").getAsInt());
        assertEquals(60.0, paid.get("paidTotalMoney").getAsDouble(), 0.001);
        screen.destroy();
    }

    @Test
    public void withoutTheBalanceAPaymentWayIsNeeded_alipayLeavesTheOrderUnpaid() {
        double before = server.store().balance("1008");
        int trades = server.store().list("trades").size();
        ActivityController<XMDirectOrderActivity> screen =
                Robolectric.buildActivity(XMDirectOrderActivity.class, textMinutes(1).setClass(
                        org.robolectric.RuntimeEnvironment.getApplication(), XMDirectOrderActivity.class)).setup();
        XMDirectOrderActivity activity = screen.get();
        TextView toPay = activity.findViewById(R.id.tv_ordergo_real);
        // Waiting for "¥0.00" shows that the balance reply has arrived, so switching off the
        // balance afterwards is not undone by it.
        TestServer.await(() -> "¥0.00".equals(toPay.getText().toString()));

        ((Switch) activity.findViewById(R.id.sw_dirorder_baselect)).setChecked(false);
        // With the balance off, one unit costs the full 30.00.
        assertEquals("¥30.00", toPay.getText().toString());
        TestServer.tap(activity.findViewById(R.id.tv_ordergo_go));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // With no payment way chosen, no trade is created.
        assertEquals(trades, server.store().list("trades").size());

        TestServer.tap(activity.findViewById(R.id.cl_dirorder_payzhifubao));
        TestServer.tap(activity.findViewById(R.id.tv_ordergo_go));
        TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Index trades, the old count, is the trade this purchase added.
        JsonObject trade = server.store().list("trades").get(trades);
        // payChannel "1" marks Alipay; with status 0 the order stays unpaid and the balance is
        // unchanged.
        assertEquals("1", trade.get("payChannel").getAsString());
        assertEquals(0, trade.get("status").getAsInt());
        assertEquals(0, server.store().order(trade.get("orderId").getAsString()).get("payStatus").getAsInt());
        assertEquals(before, server.store().balance("1008"), 0.001);
        screen.destroy();
    }

    @Test
    public void weChatPaymentReportedByWeChatAndConfirmedByTheServerIsASuccess() {
        int trades = server.store().list("trades").size();
        ActivityController<XMDirectOrderActivity> screen =
                Robolectric.buildActivity(XMDirectOrderActivity.class, textMinutes(1).setClass(
                        org.robolectric.RuntimeEnvironment.getApplication(), XMDirectOrderActivity.class)).setup();
        XMDirectOrderActivity activity = screen.get();
        TestServer.await(() -> "¥0.00".equals(((TextView) activity.findViewById(R.id.tv_ordergo_real)).getText().toString()));
        ((Switch) activity.findViewById(R.id.sw_dirorder_baselect)).setChecked(false);
        TestServer.tap(activity.findViewById(R.id.cl_dirorder_paywx));
        TestServer.tap(activity.findViewById(R.id.tv_ordergo_go));
        // Waits until the WeChat trade is stored, so there is a record to mark paid below.
        TestServer.await(() -> server.store().list("trades").size() == trades + 1);
        shadowOf(Looper.getMainLooper()).idle();

        // WeChat's notice to the server, which no stand-in sends, is played here
        server.store().list("trades").get(trades).addProperty("status", 1);
        // Starting WXPayEntryActivity with a paid answer plays WeChat's return to the app, which
        // leads to the server check and the 支付成功 toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatPayAnswer.paid()).setup();
        TestServer.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        screen.destroy();
    }
}
