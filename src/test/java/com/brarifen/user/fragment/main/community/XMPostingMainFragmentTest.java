/*
 * Drives the post feed on the main screen as uid 1031, with data from TestServer. The test waits
 * for a known post and the unread badge, then likes the post and checks the like count goes from 1
 * to 2. It opens the post's detail page, then switches to the user's own posts, which hides the
 * badge and leaves only posts by 1031. Finally it switches to help posts and checks that the write
 * button passes type 2. logIn, open and close work as in the community fragment test, and indexOf
 * finds a post by its exact content.
 */
package com.brarifen.user.fragment.main.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.activity.mine.XMPostingActivity;
import com.brarifen.user.activity.mine.XMPostingDetailActivity;
import com.brarifen.user.adapter.normal.PostingComAdapter;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.bean.nomal.PostingComBean;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMPostingMainFragmentTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        TestServer.get();
        Personal p = new Personal();
        p.setUid("1031");
        p.setUsercode("10031");
        p.setToken("u1031-token");
        DBManager.addPerson(p);
    }

    @Test
    public void feedLikesAPostAndMyPostsClearTheUnreadBadge() {
        XMMainActivity main = open(XMMainActivity.class, new Intent());
        PostingComAdapter posts = (PostingComAdapter) ((RecyclerView) main.findViewById(R.id.rv_posting)).getAdapter();
        View badge = main.findViewById(R.id.tv_posting_unread);
        // The feed and the unread count come from separate requests (v1/posts/list and
        // v1/posts/unread), so both are awaited together; they may arrive in either order.
        TestServer.await(() -> indexOf(posts, "第一次来心情吧，大家好。") >= 0 && badge.getVisibility() == View.VISIBLE);

        int row = indexOf(posts, "第一次来心情吧，大家好。");
        // Scrolling to the row first gives it a bound view; getViewByPosition reads from a bound
        // holder and may give null for a row that is off screen.
        posts.getRecyclerView().scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1", ((TextView) posts.getViewByPosition(row, R.id.iv_posting_dznum)).getText().toString());
        TestServer.tap(posts.getViewByPosition(row, R.id.ll_posting_dz));
        // The server's v1/like/switch adds the uid, so praiseCount goes from 1 to 2; isIsLike is
        // the string "1", the same form postItem uses for isLike.
        TestServer.await(() -> posts.getData().get(row).getPraiseCount() == 2);
        assertEquals("1", posts.getData().get(row).isIsLike());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        posts.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(XMPostingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The three extras are joined so one assertion shows them all: post id 4, type 1 and the
        // poster's uid 1031.
        assertEquals("4|1|1031", detail.getStringExtra("postid") + "|" + detail.getStringExtra("type") + "|" + detail.getStringExtra("uid"));

        TestServer.tap(main.findViewById(R.id.tv_posting_mine));
        // The server's v1/posts/uplist stores postsReadTime, after which v1/posts/unread counts no
        // newer comments, so the badge goes GONE. The awaited post belongs to another user (the
        // loop below requires 1031 on every row), so its absence shows the list has been replaced.
        TestServer.await(() -> badge.getVisibility() == View.GONE && indexOf(posts, "今天天气很好，心情也跟着明朗起来。") < 0);
        for (PostingComBean.ResultBean.ListBeanX post : posts.getData()) {
            assertEquals("1031", post.getUid());
        }

        TestServer.tap(main.findViewById(R.id.tv_posting_help));
        TestServer.await(() -> indexOf(posts, "和男朋友总是因为小事吵架，该怎么办？") >= 0);
        // After the switch, row 0 must have view type 2.
        assertEquals(2, posts.getItemViewType(0));
        TestServer.tap(main.findViewById(R.id.tv_posting_add));
        Intent write = shadowOf(main).getNextStartedActivity();
        assertEquals(XMPostingActivity.class.getName(), write.getComponent().getClassName());
        // The write screen receives the current post type, "2", as its type extra.
        assertEquals("2", write.getStringExtra("type"));
    }

    private static int indexOf(PostingComAdapter adapter, String content) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (content.equals(adapter.getData().get(i).getContent())) {
                return i;
            }
        }
        return -1;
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
