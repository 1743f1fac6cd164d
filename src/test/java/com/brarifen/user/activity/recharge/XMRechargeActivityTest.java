/*
 * Covers the recharge screen as user 1007, who is stored in DBManager before each test. The first
 * test picks the preset 30 and submits it twice, first on the channel selected when the screen
 * opens and then on WeChat Pay. Trades are located by their index after the count taken at the
 * start. The WeChat result reaches the app through a separate WXPayEntryActivity built from a
 * canned answer. The second test shows that an empty custom amount is refused on the device. Each
 * test destroys its ActivityController at the end.
 */
package com.brarifen.user.activity.recharge;

import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** User 1007 (balance 66.6) recharges; the payment stand-ins leave every trade unpaid. */
@RunWith(RobolectricTestRunner.class)
public class XMRechargeActivityTest {

    private final ApiServer server = TestServer.get();

    /**
     * Runs before each test, so both tests open the screen as user 1007.
     */
    @Before
    public void logIn() {
        Personal p = new Personal();
        p.setUid("1007");
        p.setUsercode("10007");
        p.setToken("u1007-token");
        p.setNickname("小郑");
        DBManager.addPerson(p);
    }

    @Test
    public void presetAmountPaidByAlipayThenWeChat_bothStayUnpaid() {
        // The balance and the trade count are read before the screen opens. The store appends
        // trades, so index trades is this test's first trade and trades + 1 its second; for
        // example, with 5 trades before, they are at indexes 5 and 6.
        double before = server.store().balance("1007");
        int trades = server.store().list("trades").size();
        ActivityController<XMRechargeActivity> screen = Robolectric.buildActivity(XMRechargeActivity.class).setup();
        XMRechargeActivity activity = screen.get();
        TextView thirty = activity.findViewById(R.id.tv_recharge_three);
        // The preset amounts are filled in asynchronously, hence the wait; the third preset
        // reading 30 shows they are in place.
        TestServer.await(() -> "30".equals(thirty.getText().toString()));
        assertEquals("ID：10007", ((TextView) activity.findViewById(R.id.tv_recharge_id)).getText().toString());

        TestServer.tap(thirty);
        assertEquals("￥30", ((TextView) activity.findViewById(R.id.tv_ordergo_real)).getText().toString());
        TestServer.tap(activity.findViewById(R.id.tv_ordergo_go));
        // The first submission uses the channel selected when the screen opens. The trade is
        // recorded on the server even though the toast reports a failure.
        TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject alipay = server.store().list("trades").get(trades);
        assertEquals("2", alipay.get("orderType").getAsString());
        assertEquals(30.0, alipay.get("money").getAsDouble(), 0.001);

        // WeChat Pay: WeChat answers the app's WXPayEntryActivity, which has the status checked
        TestServer.tap(activity.findViewById(R.id.cl_dirorder_paywx));
        TestServer.tap(activity.findViewById(R.id.tv_ordergo_go));
        // The answer is delivered only after the second trade exists, so WXPayEntryActivity has a
        // recorded order whose status it can check.
        TestServer.await(() -> server.store().list("trades").size() == trades + 2);
        // Clearing the toasts first makes the wait below end on the entry activity's own message,
        // not on the failure toast from the first submission.
        ShadowToast.reset();
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatPayAnswer.paid()).setup();
        TestServer.await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // payChannel 2 on the second trade shows that the channel switch took effect.
        assertEquals("2", server.store().list("trades").get(trades + 1).get("payChannel").getAsString());
        // Neither trade was paid, so the balance must still equal the value read before the screen
        // opened.
        assertEquals(before, server.store().balance("1007"), 0.001);
        screen.destroy();
    }

    @Test
    public void emptyCustomAmountIsNotSubmitted() throws InterruptedException {
        int trades = server.store().list("trades").size();
        ActivityController<XMRechargeActivity> screen = Robolectric.buildActivity(XMRechargeActivity.class).setup();
        XMRechargeActivity activity = screen.get();
        TestServer.await(() -> "30".equals(((TextView) activity.findViewById(R.id.tv_recharge_three)).getText().toString()));

        // Tapping the custom field selects it without typing anything, which leaves the amount
        // empty.
        TestServer.tap(activity.findViewById(R.id.et_recharge_nine));
        TestServer.tap(activity.findViewById(R.id.tv_ordergo_go));
        // nothing goes to the server, whose answer to an empty amount would replace the toast
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals(trades, server.store().list("trades").size());
        screen.destroy();
    }

}
