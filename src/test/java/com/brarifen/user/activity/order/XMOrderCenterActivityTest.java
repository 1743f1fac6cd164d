/*
 * Exercises the order center as user 1701. The test reaches the RecyclerView inside the
 * ViewPager's first page and waits for the two orders to load. It then cancels the unpaid one,
 * checking both the list and the server store, taps the remaining row and inspects the intent that
 * row fires. RecyclerView children exist only after measure and layout, so layOut runs before each
 * getChildAt.
 */
package com.brarifen.user.activity.order;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMOrderCenterActivityTest {

    private final ApiServer server = TestServer.get();

    /** Seed user 1701's orders, newest first; the unpaid one is cancelled, a row opens its detail. */
    @Test
    public void listsMyOrders_cancelsTheUnpaidOne_rowOpensTheDetail() {
        Personal me = new Personal();
        me.setUid("1701");
        me.setUsercode("11701");
        me.setToken("u1701-token");
        DBManager.addPerson(me);
        XMOrderCenterActivity center = Robolectric.buildActivity(XMOrderCenterActivity.class).setup().get();
        ViewPager pager = center.findViewById(R.id.vp_ordercenter);
        // The list lives in the first page's fragment, so it is reached through the pager's
        // adapter rather than the activity's own views. This relies on that fragment already
        // having a view after setup().
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_ordercenter);
        // The count is awaited because the orders load asynchronously. The later steps show that
        // the two rows are order 4701, unpaid, and order 4702, in progress.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        // Without the layOut call above, the list has no child views yet and getChildAt(0) would
        // return null.
        View unpaid = list.getChildAt(0);
        assertEquals("订单号：XM202406020001", ((TextView) unpaid.findViewById(R.id.tv_orderall_name)).getText().toString());
        assertEquals("未开始", ((TextView) unpaid.findViewById(R.id.tv_orderall_status)).getText().toString());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_orderall_confirm).getVisibility());

        TestServer.tap(unpaid.findViewById(R.id.tv_orderall_cancle));
        TestServer.await(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // The cancel is checked on the server as well: order 4701 now holds servStatus 4, while
        // the list has dropped from 2 rows to 1.
        assertEquals(4, server.store().order("4701").get("servStatus").getAsInt());

        // The layout is repeated because removing a row leaves the old children in place until the
        // next pass; afterwards child 0 is order 4702.
        layOut(list);
        TestServer.tap(list.getChildAt(0));
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(XMIndirectOrderActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4702", detail.getStringExtra("orderid"));
        assertEquals(1, detail.getIntExtra("status", -1));
        assertEquals(50, detail.getIntExtra("payrate", -1));
    }

    /**
     * Gives the list a fixed 480 by 800 pixel box with EXACTLY specs, so RecyclerView creates and
     * binds the rows that fit.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
