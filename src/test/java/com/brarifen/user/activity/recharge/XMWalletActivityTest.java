/*
 * Checks the wallet screen of user 1007. After setup, the test waits until the balance field shows
 * the store's balance as String.valueOf renders the double. It then taps each of the three entries
 * and reads the started activity from the shadow. getNextStartedActivity removes the intent it
 * returns, so each tap is followed by one read and the reads follow tap order.
 */
package com.brarifen.user.activity.recharge;

import android.content.Intent;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.setup.XMPhoneCheckActivity;
import com.brarifen.user.activity.web.XMWebViewActivity;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet of user 1007, who has no phone bound. */
@RunWith(RobolectricTestRunner.class)
public class XMWalletActivityTest {

    private final ApiServer server = TestServer.get();

    /**
     * Runs before each test and stores the logged-in user whose token must later appear in the
     * bill URL.
     */
    @Before
    public void logIn() {
        Personal p = new Personal();
        p.setUid("1007");
        p.setUsercode("10007");
        p.setToken("u1007-token");
        DBManager.addPerson(p);
    }

    @Test
    public void showsTheServerBalanceAndItsLinks() {
        ActivityController<XMWalletActivity> screen = Robolectric.buildActivity(XMWalletActivity.class).setup();
        XMWalletActivity wallet = screen.get();
        // The expected text is the double's default rendering, so the screen must print the
        // balance in the same form: a balance of 66.6 must read 66.6, not 66.60.
        String balance = String.valueOf(server.store().balance("1007"));
        TestServer.await(() -> balance.equals(((TextView) wallet.findViewById(R.id.tv_wal_money)).getText().toString()));
        // isShown is true only when the row and every parent are visible, so this checks that the
        // phone row can actually be seen.
        assertTrue(wallet.findViewById(R.id.ll_wal_phone).isShown());

        TestServer.tap(wallet.findViewById(R.id.tv_right_text));
        Intent bill = shadowOf(wallet).getNextStartedActivity();
        assertEquals(XMWebViewActivity.class.getName(), bill.getComponent().getClassName());
        // The bill is a web page opened in the app's web view, with the session token in its query
        // string.
        assertTrue(bill.getStringExtra("url").contains("/h5/wallet/bill?token=u1007-token"));
        TestServer.tap(wallet.findViewById(R.id.ll_wal_recharge));
        assertEquals(XMRechargeActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        TestServer.tap(wallet.findViewById(R.id.ll_wal_phone));
        assertEquals(XMPhoneCheckActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        screen.destroy();
    }
}
