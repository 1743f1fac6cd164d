/*
 * Logs in seeded user 1601, renames it in the test server's store, and opens the main screen's
 * mine tab. Once the balance 8.80 arrives, the header shows the new nickname, the user code line
 * and the phone-bind prompt, and every stored PersonalDB row still has a token. Each of the nine
 * menu rows and five header views is then clicked in turn. The class of the activity each one
 * starts is compared with a parallel array.
 */
package com.brarifen.user.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.SeedUser;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.activity.mine.XMSuggestionsActivity;
import com.brarifen.user.activity.order.XMOrderCenterActivity;
import com.brarifen.user.activity.recharge.XMRechargeActivity;
import com.brarifen.user.activity.recharge.XMWalletActivity;
import com.brarifen.user.activity.setup.XMPhoneCheckActivity;
import com.brarifen.user.activity.setup.XMSetUpActivity;
import com.brarifen.user.activity.setup.XMUserInfoActivity;
import com.brarifen.user.activity.web.XMWebViewActivity;
import com.brarifen.user.dbmodel.PersonalDB;

import org.junit.Test;
import org.litepal.LitePal;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMMineFragmentTest {

    @Test
    public void mineTabShowsTheUserAndItsEntriesOpenTheirScreens() {
        SeedUser.logIn("1601");
        // Renamed on the server since this login (as the nickname screen does): the page shows the new
        // name and stores it without adding a row that lacks the token (DBManager.init reads the last row).
        TestServer.get().store().user("1601").addProperty("nickname", "梅子");
        XMMainActivity main = Robolectric.buildActivity(XMMainActivity.class).setup().get();
        TestServer.tap(main.findViewById(R.id.ll_main_mine));
        TextView balance = main.findViewById(R.id.tv_mine_balance);
        // The balance is the signal that the server's user data has been applied, so the nickname
        // and id checks after it see the refreshed values.
        TestServer.await(() -> "8.80".equals(balance.getText().toString()));

        assertEquals("梅子", ((TextView) main.findViewById(R.id.tv_mine_nickname)).getText().toString());
        for (PersonalDB row : LitePal.findAll(PersonalDB.class)) {
            assertNotNull(row.getToken());
        }
        assertEquals("ID： 16001", ((TextView) main.findViewById(R.id.tv_mine_userid)).getText().toString());
        assertEquals("绑定手机号，账号更安全", ((TextView) main.findViewById(R.id.tv_mine_phonebind)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mine_phonebind).getVisibility());

        // Entry i is the activity expected from menu position i. Several positions open the same
        // web screen and are told apart only by the coupon URL check at index 3.
        Class<?>[] opens = {XMOrderCenterActivity.class, XMWebViewActivity.class, XMWebViewActivity.class,
                XMWebViewActivity.class, XMSuggestionsActivity.class, XMPhoneCheckActivity.class,
                XMWebViewActivity.class, XMWebViewActivity.class, XMSetUpActivity.class};
        RecyclerView menu = main.findViewById(R.id.rv_mine_list);
        for (int i = 0; i < opens.length; i++) {
            // findViewHolderForAdapterPosition returns null for rows not laid out, so all nine
            // rows must fit on the test screen.
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            if (i == 3) {
                // The coupon page URL carries the token from the seeded login.
                assertTrue(next.getStringExtra("url").contains("/h5/mine/coupon?token=u1601-token"));
            }
        }
        // views and viewsOpen are read by the same index, so both must keep the same length and
        // order.
        int[] views = {R.id.iv_mine_image, R.id.iv_mine_setup, R.id.iv_mine_wallet, R.id.iv_mine_recharge, R.id.ll_mine_phonebind};
        Class<?>[] viewsOpen = {XMUserInfoActivity.class, XMSetUpActivity.class, XMWalletActivity.class,
                XMRechargeActivity.class, XMPhoneCheckActivity.class};
        for (int i = 0; i < views.length; i++) {
            main.findViewById(views[i]).performClick();
            assertEquals(viewsOpen[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
