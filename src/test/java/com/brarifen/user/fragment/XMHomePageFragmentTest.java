package com.brarifen.user.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.web.XMWebViewActivity;
import com.brarifen.user.adapter.normal.HomeTestAdapter;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.widget.VerticalMarqueeLayout;
import com.brarifen.user.widget.coverflow.RecyclerCoverFlow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMHomePageFragmentTest {

    @Before
    public void logIn() {
        TestServer.get();
        Personal p = new Personal();
        p.setUid("1001");
        p.setUsercode("10001");
        p.setToken("u1001-token");
        DBManager.addPerson(p);
    }

    /** J9: the home feed shows what v1/homepage answers; the centred test card opens its test; pull to refresh loads again. */
    @Test
    public void homeShowsTheServersFeed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XMHomePageFragment home = XMHomePageFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setUserVisibleHint(true);
        View v = home.getView();
        RecyclerView tags = v.findViewById(R.id.rv_main_tag);
        TestServer.await(() -> tags.getAdapter().getItemCount() > 0);

        assertEquals(4, tags.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rv_main_namelist)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rv_main_emolist)).getAdapter().getItemCount());
        assertEquals(2, ((VerticalMarqueeLayout<?>) v.findViewById(R.id.tv_main_titletext)).getChildCount());
        assertEquals("心理咨询服务全面升级", text(v, R.id.tv_main_toptext));
        assertEquals("领红包", text(v, R.id.tv_main_checkin));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_main_adv).getVisibility());
        XBanner banner = v.findViewById(R.id.banner_main);
        assertTrue(banner.getChildCount() > 0);

        RecyclerCoverFlow tests = v.findViewById(R.id.rv_main_testlist);
        assertEquals(2, tests.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        int selected = tests.getSelectedPos();
        TestServer.tap(tests.findViewHolderForAdapterPosition(selected).itemView.findViewById(R.id.tv_mian_item_test));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(XMWebViewActivity.class.getName(), web.getComponent().getClassName());
        String h5 = ((HomeTestAdapter) tests.getAdapter()).getData().get(selected).getH5Url();
        assertEquals(h5 + "?token=u1001-token&appId=1&sourceDevice=2&appVersion=2.0.4", web.getStringExtra("url"));

        SmartRefreshLayout refresh = v.findViewById(R.id.sml_main_refresh);
        assertTrue(refresh.autoRefresh());
        assertEquals(RefreshState.Refreshing, refresh.getState());
        TestServer.await(() -> refresh.getState() == RefreshState.None);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
