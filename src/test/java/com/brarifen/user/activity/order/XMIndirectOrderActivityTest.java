/*
 * Drives the order-detail screen as user 1701 under Robolectric. A logged-in Personal is stored in
 * DBManager, and the activity is started with the same orderid, status and payrate extras the
 * order center sends. The test waits for the server's order to fill the header fields. It then
 * checks that the agreement image gates the pay button and that, once allowed, paying starts the
 * direct-order screen with the service id and the remaining amount.
 */
package com.brarifen.user.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMIndirectOrderActivityTest {

    /** Seed user 1701's half-paid order in progress; 去支付 goes on to pay the remaining 75 元. */
    @Test
    public void showsTheOrder_payGoesOnWithTheRemainder() {
        // The returned server is not kept, because this test asserts only on the screen and on the
        // started intent, never on stored data.
        TestServer.get();
        Personal me = new Personal();
        me.setUid("1701");
        me.setUsercode("11701");
        me.setToken("u1701-token");
        DBManager.addPerson(me);
        // These extras match the intent that a row tap in the order center fires for order 4702
        // (status 1, payrate 50), so the screen opens the way the app opens it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), XMIndirectOrderActivity.class)
                .putExtra("orderid", "4702").putExtra("status", 1).putExtra("payrate", 50);
        XMIndirectOrderActivity detail = Robolectric.buildActivity(XMIndirectOrderActivity.class, start).setup().get();
        // Once the order number is shown, the order request has come back, so the header fields
        // asserted below already hold server data rather than layout text.
        TestServer.await(() -> "XM202406020002".contentEquals(text(detail, R.id.tv_indirp_name)));
        assertEquals("进行中", text(detail, R.id.tv_indirp_type));
        assertEquals("林老师", text(detail, R.id.tv_indirp_no));
        assertEquals("助理小美", text(detail, R.id.tv_indirp_time));
        assertEquals("50%", text(detail, R.id.tv_indirp_totle));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_ordergo_topay).getVisibility());

        // with the agreement unticked, 去支付 asks for it and goes nowhere
        TestServer.tap(detail.findViewById(R.id.iv_orderimage));
        TestServer.tap(detail.findViewById(R.id.tv_ordergo_topay));
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("请先同意隐私协议", ShadowToast.getTextOfLatestToast());

        // The second tap toggles the agreement back on, so the same pay tap now starts a screen.
        TestServer.tap(detail.findViewById(R.id.iv_orderimage));
        TestServer.tap(detail.findViewById(R.id.tv_ordergo_topay));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        // Paying the rest reuses the direct-order screen, and the order id travels under the key
        // serviceid, not orderid.
        assertEquals(XMDirectOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4702", pay.getStringExtra("serviceid"));
        assertEquals(75.0, pay.getDoubleExtra("surplusmoney", 0), 0.001);
    }

    private static String text(XMIndirectOrderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
