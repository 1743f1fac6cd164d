/*
 * Checks two things. Mine's 我的收藏 and 我的关注 entries start XMWebViewActivity with the title and a
 * server page URL that carries the logged-in token, and the app's own collection, follow and
 * appointment screens start and fill their lists. Each test opens activities through open(), which
 * records their controllers so that close() can destroy them after the test. openMenu drives the
 * main looper and lays out the menu grid itself, because the menu rows are only clickable once
 * their links have come back from TestServer. It then takes the started Intent from the activity's
 * shadow.
 */
package com.brarifen.user.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.activity.web.XMWebViewActivity;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collections and follows: Mine's entries open the server's web pages; the app's own list screens
 * (placeholder rows) are registered and show their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class XMCollectListActivityTest {

    /**
     * Controllers of every activity this test started, in order; close() destroys each one after
     * the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // The return value is not used here; the call comes before DBManager.addPerson, as the
        // field initializers in the other tests do.
        TestServer.get();
        Personal p = new Personal();
        p.setUid("1031");
        p.setUsercode("10031");
        // This token is what the asserted URLs must carry, as in
        // "/h5/mine/favorite?token=u1031-token".
        p.setToken("u1031-token");
        DBManager.addPerson(p);
    }

    @Test
    public void mineCollectionsAndFollowsOpenTheirWebPages() {
        XMMainActivity main = open(XMMainActivity.class, new Intent());
        // Switches the main screen to the Mine tab, whose rv_mine_list holds the entries tapped
        // below.
        TestServer.tap(main.findViewById(R.id.ll_main_mine));
        RecyclerView menu = main.findViewById(R.id.rv_mine_list);

        // Each openMenu call takes its own started Intent, so the follows call below reads 我的关注's
        // Intent and not the favorites one left over.
        Intent favorites = openMenu(main, menu, "我的收藏");
        assertEquals(XMWebViewActivity.class.getName(), favorites.getComponent().getClassName());
        assertEquals("我的收藏", favorites.getStringExtra("title"));
        assertTrue(favorites.getStringExtra("url").contains("/h5/mine/favorite?token=u1031-token"));
        Intent follows = openMenu(main, menu, "我的关注");
        assertTrue(follows.getStringExtra("url").contains("/h5/mine/attention?token=u1031-token"));
    }

    @Test
    public void ownListScreensShowTheirPages() {
        Activity collect = open(XMCollectListActivity.class, new Intent());
        // The collection screen's pager has two pages, and its list shows five rows before any
        // data from a server.
        assertEquals(2, ((ViewPager) collect.findViewById(R.id.vp_ordercenter)).getAdapter().getCount());
        assertEquals(5, rows(collect, R.id.rv_ordercenter));
        Activity follows = open(XMAttentionActiviy.class, new Intent());
        assertEquals(5, rows(follows, R.id.rv_attention_ac));
        Activity appointments = open(XMMySubscribeActivity.class, new Intent());
        assertEquals("我的预约", ((TextView) appointments.findViewById(R.id.tv_maintitle_name)).getText().toString());
        assertEquals(5, rows(appointments, R.id.rv_coupon_fg));
    }

    /**
     * Taps the menu item once the server's menu links have arrived (the item does nothing before);
     * the grid is laid out here since its page may not have been.
     */
    private static Intent openMenu(XMMainActivity main, RecyclerView menu, String title) {
        // The lambda is the condition TestServer.await checks. Each check advances the main looper
        // by 50 ms, lays out the grid, clicks every row whose label matches, and reports whether
        // an activity has started.
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The grid is measured at an exact 320x800 so that its children are created and bound.
            // Otherwise getChildCount can be 0 when the Mine page has not been laid out.
            menu.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 320, 800);
            for (int i = 0; i < menu.getChildCount(); i++) {
                TextView label = menu.getChildAt(i).findViewById(R.id.tv_newmine_text);
                // contentEquals compares against the CharSequence from getText, which need not be
                // a String.
                if (label != null && title.contentEquals(label.getText())) {
                    menu.getChildAt(i).performClick();
                }
            }
            // peek leaves the Intent in place, so the getNextStartedActivity call after the wait
            // can still take it.
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        return shadowOf(main).getNextStartedActivity();
    }

    private static int rows(Activity activity, int listId) {
        // Advances the main looper by 100 ms so the list's adapter is set and filled before its
        // item count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Builds and shows the activity; @After destroys it, so its RxBus subscribers leave with it. */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }
}
