/*
 * Opens the standalone coupon screen and checks its title and its three pager tabs. It then waits
 * for the first tab's list to fill from the server.
 */
package com.brarifen.user.activity.coupon;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The native coupon screen (nothing in the app opens it; the Mine entry opens the coupon web page). */
@RunWith(RobolectricTestRunner.class)
public class XMCouponActivityTest {

    @Test
    public void threeTabsOfCoupons() {
        ActivityController<XMCouponActivity> screen = Robolectric.buildActivity(XMCouponActivity.class).setup();
        XMCouponActivity coupons = screen.get();
        assertEquals("优惠券", ((TextView) coupons.findViewById(R.id.tv_maintitle_name)).getText().toString());
        ViewPager pager = coupons.findViewById(R.id.vp_ordercenter);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("已过期", pager.getAdapter().getPageTitle(2));
        // getView() is non-null only if getItem(0) returns the fragment the pager already attached
        // during setup().
        RecyclerView unused = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)
                .getView().findViewById(R.id.rv_coupon_fg);
        // The list loads asynchronously, so the test polls until the first tab holds 5 coupons.
        TestServer.await(() -> unused.getAdapter().getItemCount() == 5);
        screen.destroy();
    }
}
