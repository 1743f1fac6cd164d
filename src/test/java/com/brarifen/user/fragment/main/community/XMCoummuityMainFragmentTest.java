/*
 * Drives the main screen under Robolectric to check that the community tabs list articles and
 * tests whose rows open the right pages: an article row must start XMWebDiscussActivity with its
 * articleId, and a test row must start XMWebViewActivity. logIn stores the user before any
 * activity is built. open records each controller so close can destroy it after the test.
 * firstList waits for a page's category pager to get its adapter, then reaches the first
 * category's list. row finds a title in that list's data, and open(adapter, row) clicks the bound
 * row.
 */
package com.brarifen.user.fragment.main.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.activity.web.XMWebDiscussActivity;
import com.brarifen.user.activity.web.XMWebViewActivity;
import com.brarifen.user.adapter.normal.CouemoAdapter;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.flyco.tablayout.SlidingTabLayout;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMCoummuityMainFragmentTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        TestServer.get();
        Personal p = new Personal();
        p.setUid("1031");
        p.setUsercode("10031");
        p.setToken("u1031-token");
        // The login is kept as a person row in the database (the way ChatUser logs a user in), so
        // every screen opened afterwards acts as uid 1031 with this token.
        DBManager.addPerson(p);
    }

    @Test
    public void categoryTabsListArticlesAndTestsThatOpenTheirPages() {
        XMMainActivity main = open(XMMainActivity.class, new Intent());
        SlidingTabLayout community = main.findViewById(R.id.tab_community_sort);

        // Title view 1 leads to the page holding XMCoummuityMainFragment, and title view 2 (tapped
        // later) leads to XMTestMainFragment.
        TestServer.tap(community.getTitleView(1));
        CouemoAdapter articles = firstList(main, XMCoummuityMainFragment.class, "恋爱心理");
        // Rows reach the adapter only after the server answers, so the test waits for the title
        // before asking for its position; row gives -1 until then.
        TestServer.await(() -> row(articles, "如何走出失恋的阴影") >= 0);
        open(articles, row(articles, "如何走出失恋的阴影"));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(XMWebDiscussActivity.class.getName(), article.getComponent().getClassName());
        // The id travels as a string extra, so it is compared with "1" rather than a number.
        assertEquals("1", article.getStringExtra("articleId"));

        TestServer.tap(community.getTitleView(2));
        CouemoAdapter tests = firstList(main, XMTestMainFragment.class, "性格测试");
        TestServer.await(() -> row(tests, "MBTI 简易版") >= 0);
        open(tests, row(tests, "MBTI 简易版"));
        Intent test = shadowOf(main).getNextStartedActivity();
        // For a test row only the target class is checked, not its extras.
        assertEquals(XMWebViewActivity.class.getName(), test.getComponent().getClassName());
    }

    /** The list of the first category tab of the page, once the tabs have come from the server. */
    private static CouemoAdapter firstList(XMMainActivity main, Class<? extends Fragment> page, String firstTab) {
        // A one-element array lets the lambda record the fragment it found, since a local captured
        // by a lambda must be effectively final.
        Fragment[] found = new Fragment[1];
        TestServer.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A matching fragment counts only once its pager has an adapter, which it gets
                // when the category tabs have arrived; before that getAdapter() is null.
                if (page.isInstance(f) && ((ViewPager) f.getView().findViewById(R.id.vp_community)).getAdapter() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        ViewPager categories = found[0].getView().findViewById(R.id.vp_community);
        assertEquals(firstTab, categories.getAdapter().getPageTitle(0));
        // 100 ms of main-looper time lets the pager attach its first child fragment and bind its
        // RecyclerView; without it the child list may still be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Child fragment 0 is taken as the list of the first category, whose title was just
        // checked against firstTab.
        Fragment list = found[0].getChildFragmentManager().getFragments().get(0);
        return (CouemoAdapter) ((RecyclerView) list.getView().findViewById(R.id.rv_couemo_fg)).getAdapter();
    }

    /**
     * Linear search by exact title; returns -1 when the title is absent, which the await
     * conditions read as "not loaded yet".
     */
    private static int row(CouemoAdapter adapter, String title) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (title.equals(adapter.getData().get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    private static void open(CouemoAdapter adapter, int row) {
        // The RecyclerView has to lay the row out first: findViewHolderForAdapterPosition gives
        // null for a row without a view, and the click would then throw NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        adapter.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Builds and shows the activity; @After destroys it, so its RxBus subscribers leave with it. */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void close() {
        // Every controller opened during the test is destroyed, in the order it was opened.
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }
}
