/*
 * Opens the main screen for user 1031 and follows the home page's emotion "more" link into the
 * community tab. The community pager must move to page 1, its search icon must be visible, and
 * tapping that icon must start the search screen with type "3". Every activity built through
 * open() is destroyed after the test, so nothing from it outlives the test.
 */
package com.brarifen.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.activity.seek.XMMsgSeekActivity;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMCommunityFragmentTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // Called for its effect before the login is stored; the returned server is not used.
        TestServer.get();
        Personal p = new Personal();
        p.setUid("1031");
        p.setUsercode("10031");
        p.setToken("u1031-token");
        DBManager.addPerson(p);
    }

    @Test
    public void homeArticleLinkOpensTheArticlePageWhoseSearchLooksForArticles() {
        XMMainActivity main = open(XMMainActivity.class, new Intent());
        ViewPager pages = main.findViewById(R.id.vp_community);
        // Page 0 of the community pager is titled 心情吧.
        assertEquals("心情吧", pages.getAdapter().getPageTitle(0));

        TestServer.tap(main.findViewById(R.id.tv_main_emomore));
        // Polled, because the pager moves after the tap and not at once.
        TestServer.await(() -> pages.getCurrentItem() == 1);
        // Confirms the pager being read is the community one and not the main tab pager.
        assertEquals(R.id.vp_community, pages.getId());
        View search = main.findViewById(R.id.iv_community_serch);
        assertEquals(View.VISIBLE, search.getVisibility());

        TestServer.tap(search);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(XMMsgSeekActivity.class.getName(), next.getComponent().getClassName());
        // type "3" is the value the test expects for an article search.
        assertEquals("3", next.getStringExtra("type"));
    }

    /** Builds and shows the activity; @After destroys it, so its RxBus subscribers leave with it. */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // The controller is kept so close() can destroy the activity after the test.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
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
}
