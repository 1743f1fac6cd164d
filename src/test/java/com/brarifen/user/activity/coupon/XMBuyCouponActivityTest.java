/*
 * Runs the checkout screen and the coupon picker it launches under Robolectric against the test
 * server, checking that a picked coupon lowers the payable amount and is ticked when the picker
 * opens again. logIn stores the user before each test. The test then opens checkout, waits for its
 * server-loaded price, opens the picker through openCoupons, taps a row and the back row, and
 * reads the price on checkout again. openCoupons builds the picker from the very Intent checkout
 * started, so the picker sees only the extras checkout put in it.
 */
package com.brarifen.user.activity.coupon;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.order.XMDirectOrderActivity;
import com.brarifen.user.adapter.normal.BuyCouponListAdapter;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User 1005 (a 5-yuan coupon and an 80% coupon for consultations) picks a coupon at checkout. */
@RunWith(RobolectricTestRunner.class)
public class XMBuyCouponActivityTest {

    @Before
    public void logIn() {
        TestServer.get();
        Personal p = new Personal();
        p.setUid("1005");
        p.setUsercode("10005");
        p.setToken("u1005-token");
        DBManager.addPerson(p);
    }

    @Test
    public void chosenCouponLowersThePriceAndIsPreselectedNextTime() {
        // Two units at 30.0 each, so with the balance switch off the payable is 2 × 30.0 = 60.00.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), XMDirectOrderActivity.class)
                .putExtra("serviceid", "101").putExtra("amount", 2).putExtra("unitprice", 30.0).putExtra("time", 30);
        ActivityController<XMDirectOrderActivity> checkout = Robolectric.buildActivity(XMDirectOrderActivity.class, order).setup();
        TextView toPay = checkout.get().findViewById(R.id.tv_ordergo_real);
        // The price arrives from the server after setup, so the test polls; while the switch is
        // still on it reads ¥0.00.
        TestServer.await(() -> "¥0.00".equals(toPay.getText().toString()));
        ((Switch) checkout.get().findViewById(R.id.sw_dirorder_baselect)).setChecked(false);
        assertEquals("¥60.00", toPay.getText().toString());

        // Nothing has been picked yet, so checkout passes couponId "0".
        ActivityController<XMBuyCouponActivity> coupons = openCoupons(checkout.get(), "0");
        RecyclerView list = coupons.get().findViewById(R.id.rv_coupon_fg);
        TestServer.await(() -> list.getChildCount() == 2);
        assertEquals("8.0", ((TextView) list.getChildAt(1).findViewById(R.id.tv_coupon_money)).getText().toString());
        // Tapping row 1 selects it, and the back row then hands the choice back to checkout.
        TestServer.tap(list.getChildAt(1));
        TestServer.tap(coupons.get().findViewById(R.id.ll_coupon_back));
        // Runs the posted main-thread work so checkout has applied the picker's result before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8.0折", ((TextView) checkout.get().findViewById(R.id.tv_dirorder_couponmoney)).getText().toString());
        // The 8.0折 coupon takes 60.00 to 60.00 × 0.8 = 48.00.
        assertEquals("¥48.00", toPay.getText().toString());
        coupons.destroy();

        // back at the coupons, the one in use is ticked; leaving keeps it
        ActivityController<XMBuyCouponActivity> again = openCoupons(checkout.get(), "12");
        // This time checkout passes "12", the coupon now in use, and the picker must mark that row
        // selected.
        RecyclerView list2 = again.get().findViewById(R.id.rv_coupon_fg);
        TestServer.await(() -> list2.getChildCount() == 2);
        assertTrue(((BuyCouponListAdapter) list2.getAdapter()).getData().get(1).isSelect());
        TestServer.tap(again.get().findViewById(R.id.ll_coupon_back));
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving without tapping a row keeps the price at 48.00.
        assertEquals("¥48.00", toPay.getText().toString());
        again.destroy();
        checkout.destroy();
    }

    /**
     * getNextStartedActivity consumes the Intent checkout started, so each call sees only the
     * latest tap; the picker is then built from that same Intent.
     */
    private static ActivityController<XMBuyCouponActivity> openCoupons(XMDirectOrderActivity checkout, String couponId) {
        TestServer.tap(checkout.findViewById(R.id.ll_dirorder_coupon));
        Intent pick = shadowOf(checkout).getNextStartedActivity();
        assertEquals(XMBuyCouponActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(couponId, pick.getStringExtra("couponId"));
        return Robolectric.buildActivity(XMBuyCouponActivity.class, pick).setup();
    }
}
