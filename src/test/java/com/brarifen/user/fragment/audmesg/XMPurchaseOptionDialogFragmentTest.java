package com.brarifen.user.fragment.audmesg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.order.XMDirectOrderActivity;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: the package sheet of a chat with 林老师, for user 1005 who has not bought anything yet. */
@RunWith(RobolectricTestRunner.class)
public class XMPurchaseOptionDialogFragmentTest {

    private final ApiServer server = TestServer.get();

    @Before
    public void logIn() {
        Personal p = new Personal();
        p.setUid("1005");
        p.setUsercode("10005");
        p.setToken("u1005-token");
        p.setNickname("小周");
        DBManager.addPerson(p);
    }

    @Test
    public void firstOrderPriceFollowsTheMinutesAndPackagesAndConfirmGoesToPayment() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XMPurchaseOptionDialogFragment sheet = new XMPurchaseOptionDialogFragment(host.getSupportFragmentManager());
        Bundle args = new Bundle();
        args.putString("msgaud_main_name", "林老师");
        args.putString("msgaud_main_isstudio", "心语工作室");
        args.putString("msgaud_main_tuid", "2001");
        args.putString("msgaud_main_isshowt", "1");
        sheet.setArguments(args);
        // On a phone the sheet is laid out (and its three tabs created) long before the package
        // list arrives; the server is held until then, as the loopback answer would be faster.
        synchronized (server.store()) {
            sheet.showDialog();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = sheet.getDialog().getWindow().getDecorView();
        TextView real = root.findViewById(R.id.tv_ordergo_real);
        TextView prime = root.findViewById(R.id.tv_ordergo_prime);

        // first order: 30 yuan per 15 minutes, the first 10 minutes free
        TestServer.await(() -> "￥10.00".equals(real.getText().toString()));
        assertEquals("￥30.00", prime.getText().toString());
        View chatTab = pageView(root, 0);
        assertEquals("首单已免10分钟", ((TextView) chatTab.findViewById(R.id.tv_ordergo_timetext)).getText().toString());

        TestServer.tap(chatTab.findViewById(R.id.iv_ordg_timetadd));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30", ((TextView) chatTab.findViewById(R.id.tv_ordg_timetshow)).getText().toString());
        assertEquals("￥40.00", real.getText().toString());

        // the voice tab (语音): 60 yuan per 30 minutes, two units less the free 10 minutes
        ViewPager pager = root.findViewById(R.id.vp_ordergo);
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
        TestServer.tap(chatCombos.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(real.getText().toString().endsWith("100.00"));
        assertEquals("￥120.00", prime.getText().toString());

        TestServer.tap(root.findViewById(R.id.tv_ordergo_sureorder));
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(XMDirectOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("103", pay.getStringExtra("serviceid"));
        assertEquals(100.0, pay.getDoubleExtra("unitprice", 0), 0.001);
        assertEquals(120.0, pay.getDoubleExtra("currentPrice", 0), 0.001);
        assertEquals(60, pay.getIntExtra("time", 0));
        assertTrue(sheet.getDialog().isShowing());
    }

    private static View pageView(View root, int index) {
        ViewPager pager = root.findViewById(R.id.vp_ordergo);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
