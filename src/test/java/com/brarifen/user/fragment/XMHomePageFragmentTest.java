/*
 * Tests the home tab against the stub server's feed and its links to other tabs and screens. One
 * test hosts the fragment alone in a FragmentActivity. It checks each section's size and text, the
 * centred test card's link and a pull-to-refresh. The others build the whole main screen, where
 * fragment 0 is home, 1 is community and 3 is mine. They check the sign-in red packet taken from
 * home and from mine, a banner route and the test quick entry. The red-packet tests each log in a
 * new phone user through newUser, and the other tests share seed user 1001. Every activity built
 * is destroyed after each test.
 */
package com.brarifen.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.web.XMWebDiscussActivity;
import com.brarifen.user.activity.web.XMWebViewActivity;
import com.brarifen.user.adapter.normal.HomeTestAdapter;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.widget.VerticalMarqueeLayout;
import com.brarifen.user.widget.coverflow.RecyclerCoverFlow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.stx.xhb.xbanner.XBanner;

import com.brarifen.user.activity.main.XMMainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMHomePageFragmentTest {

    /**
     * Controllers kept here so close() can destroy each one after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // Called for its effect before the login is stored; the returned server is not used.
        TestServer.get();
        Personal p = new Personal();
        p.setUid("1001");
        p.setUsercode("10001");
        p.setToken("u1001-token");
        DBManager.addPerson(p);
    }

    /** The home feed shows what v1/homepage answers; the centred test card opens its test; pull to refresh loads again. */
    @Test
    public void homeShowsTheServersFeed() {
        FragmentActivity activity = open(FragmentActivity.class);
        XMHomePageFragment home = XMHomePageFragment.newInstance();
        // commitNow attaches the fragment at once, so getView() returns its view on the next
        // lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Set by hand because no pager is hosting the fragment to mark it visible.
        home.setUserVisibleHint(true);
        View v = home.getView();
        RecyclerView tags = v.findViewById(R.id.rv_main_tag);
        // The other sections are read without waiting, as they come from the same v1/homepage
        // answer as the tags.
        TestServer.await(() -> tags.getAdapter().getItemCount() > 0);

        assertEquals(4, tags.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rv_main_namelist)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rv_main_emolist)).getAdapter().getItemCount());
        // Two children, one for each scrolling headline.
        assertEquals(2, ((VerticalMarqueeLayout<?>) v.findViewById(R.id.tv_main_titletext)).getChildCount());
        assertEquals("心理咨询服务全面升级", text(v, R.id.tv_main_toptext));
        assertEquals("领红包", text(v, R.id.tv_main_checkin));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_main_adv).getVisibility());
        XBanner banner = v.findViewById(R.id.banner_main);
        assertTrue(banner.getChildCount() > 0);

        RecyclerCoverFlow tests = v.findViewById(R.id.rv_main_testlist);
        assertEquals(2, tests.getAdapter().getItemCount());
        // Lets the cover flow settle on the card it centres before reading the selected position.
        shadowOf(Looper.getMainLooper()).idle();
        int selected = tests.getSelectedPos();
        TestServer.tap(tests.findViewHolderForAdapterPosition(selected).itemView.findViewById(R.id.tv_mian_item_test));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(XMWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected URL is built from the selected card's own h5 address plus the token and app
        // parameters.
        String h5 = ((HomeTestAdapter) tests.getAdapter()).getData().get(selected).getH5Url();
        assertEquals(h5 + "?token=u1001-token&appId=1&sourceDevice=2&appVersion=2.0.4", web.getStringExtra("url"));

        SmartRefreshLayout refresh = v.findViewById(R.id.sml_main_refresh);
        // autoRefresh returns true when a refresh starts; the state then returns to None once the
        // reload ends.
        assertTrue(refresh.autoRefresh());
        assertEquals(RefreshState.Refreshing, refresh.getState());
        TestServer.await(() -> refresh.getState() == RefreshState.None);
    }

    /** The red packet taken on Home credits the wallet, shows the amount and puts Mine in step (RxBus 103, 105). */
    @Test
    public void signInRedPacketFromHomeCreditsTheWallet() throws Exception {
        // A fresh user, because taking the packet changes that user's balance on the server.
        String uid = newUser("13900000601");
        XMMainActivity main = open(XMMainActivity.class);
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        // Waiting for the unsigned label means the home feed has loaded.
        TestServer.await(() -> "领红包".equals(text(home, R.id.tv_main_checkin)));

        TestServer.tap(home.findViewById(R.id.iv_main_kefu));
        TestServer.await(() -> "已签到".equals(text(home, R.id.tv_main_checkin)));
        // 1.88 with a 0.001 tolerance, since a balance is a double.
        assertEquals(1.88, TestServer.get().store().balance(uid), 0.001);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("恭喜获得红包 1.88 元，已存入钱包", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Mine's label has already changed when read, with no extra wait after home's.
        View mine = main.getSupportFragmentManager().getFragments().get(3).getView();
        assertEquals("已签到", text(mine, R.id.tv_mine_sign));

        // A second tap is refused with a toast, and the balance stays at 1.88.
        TestServer.tap(home.findViewById(R.id.iv_main_kefu));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(1.88, TestServer.get().store().balance(uid), 0.001);
    }

    /** From Mine: Mine posts the amount as a number and "3" on 103, which Home follows. */
    @Test
    public void signInRedPacketFromMinePutsHomeInStep() throws Exception {
        // A fresh user, because taking the packet changes that user's balance on the server.
        String uid = newUser("13900000602");
        XMMainActivity main = open(XMMainActivity.class);
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        TestServer.await(() -> "领红包".equals(text(home, R.id.tv_main_checkin)));

        // Switches to the mine tab, then taps mine's sign-in button.
        TestServer.tap(main.findViewById(R.id.ll_main_mine));
        TestServer.tap(main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.tv_mine_bakg));
        // Home's label changes even though the packet was taken from mine.
        TestServer.await(() -> "已签到".equals(text(home, R.id.tv_main_checkin)));
        assertEquals(1.88, TestServer.get().store().balance(uid), 0.001);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("恭喜获得红包 1.88 元，已存入钱包", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** A banner routes through PageRouter.dispatchRoute; the test quick entry (RxBus 215) opens the community tab on its test page. */
    @Test
    public void routesOpenTheScreensTheyName() {
        XMMainActivity main = open(XMMainActivity.class);
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView tags = home.findViewById(R.id.rv_main_tag);
        TestServer.await(() -> tags.getAdapter().getItemCount() > 0);

        // The banner's first child holds the page views; its child at index 1 is the one tapped.
        ViewGroup pages = (ViewGroup) ((XBanner) home.findViewById(R.id.banner_main)).getChildAt(0);
        TestServer.tap(pages.getChildAt(1));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(XMWebDiscussActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("articleId"));

        // tabs is the main screen's pager; community is the pager inside fragment 1.
        ViewPager tabs = main.findViewById(R.id.pager);
        ViewPager community = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.vp_community);
        TestServer.tap(home.findViewById(R.id.iv_main_tablez));
        shadowOf(Looper.getMainLooper()).idle();
        // The quick entry moves to tab 1, and the community pager moves to its page 2.
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(2, community.getCurrentItem());
    }

    /** Started activities are destroyed after each test, so their RxBus subscribers leave with them. */
    private <T extends Activity> T open(Class<T> type) {
        // The controller is kept so close() can destroy the activity after the test.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void close() {
        // Destroying each opened activity ends its RxBus subscriptions with the test.
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    /** A user of its own (the red packet changes the server's state): logs in by phone on the server and is stored as the app does. */
    private static String newUser(String phone) throws Exception {
        // Asks for a code first, so that lastSmsCode has one to return for the login.
        post("v1/user/send/smscode", "phone=" + phone);
        // The login's result object carries uid, usercode and token, which are stored as a
        // Personal.
        JsonObject r = post("v1/user/login/phone", "phone=" + phone + "&code=" + TestServer.get().lastSmsCode(phone)).getAsJsonObject("result");
        Personal p = new Personal();
        p.setUid(r.get("uid").getAsString());
        p.setUsercode(r.get("usercode").getAsString());
        p.setToken(r.get("token").getAsString());
        DBManager.addPerson(p);
        return p.getUid();
    }

    /**
     * Posts a form-encoded body with a separate OkHttpClient and returns the parsed JSON reply;
     * try-with-resources closes the response.
     */
    private static JsonObject post(String path, String form) throws Exception {
        Request request = new Request.Builder().url(TestServer.get().apiUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Reads the text of the TextView with the given id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
