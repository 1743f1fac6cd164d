/*
 * Exercises article 4's detail page as user 1031. The first test loads ten comments and scrolls to
 * the bottom to load the eleventh. It then collects and praises the article, praises a comment,
 * and posts and deletes its own comment. Last it opens the share dialog. Where a step changes
 * server data, the test checks the server's store afterwards. The second test sends an empty
 * comment and checks that a toast appears and nothing is stored. Every activity built through
 * open() is kept and destroyed in close().
 */
package com.brarifen.user.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.adapter.normal.ArtDetailReplayAdapter;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMWebDiscussActivityTest {

    /**
     * Controllers kept here so close() can destroy each one after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private final ApiServer server = TestServer.get();

    @Before
    public void logIn() {
        Personal p = new Personal();
        p.setUid("1031");
        p.setUsercode("10031");
        p.setToken("u1031-token");
        DBManager.addPerson(p);
    }

    /** Opened as the article list opens a row. */
    private XMWebDiscussActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XMWebDiscussActivity.class).putExtra("articleId", "4");
        return open(XMWebDiscussActivity.class, intent);
    }

    @Test
    public void articleIsPagedCollectedPraisedCommentedAndShared() {
        XMWebDiscussActivity activity = open();
        ArtDetailReplayAdapter comments = (ArtDetailReplayAdapter) ((RecyclerView) activity.findViewById(R.id.rv_webd)).getAdapter();
        TextView commentCount = activity.findViewById(R.id.tv_webd_disnum);
        // The first page holds 10 of the 11 comments the counter shows; the eleventh comes only
        // after scrolling.
        TestServer.await(() -> comments.getData().size() == 10);
        assertEquals("11", commentCount.getText().toString());

        NestedScrollView page = activity.findViewById(R.id.nsw_main);
        // Lets layout run, so the measured heights are real before the scroll offset is worked
        // out.
        settle();
        // Content height minus viewport height is the bottom-most offset; for example, 2000 and
        // 800 give 1200.
        page.scrollTo(0, page.getChildAt(0).getMeasuredHeight() - page.getMeasuredHeight());
        // Reaching the bottom loads the next page, which brings the list to 11 comments.
        TestServer.await(() -> comments.getData().size() == 11);

        TestServer.tap(activity.findViewById(R.id.tv_webd_collect));
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.tap(activity.findViewById(R.id.tv_webd_dz));
        TestServer.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvwebd_dznum)).getText().toString());
        // After the loop, article is the stored entry whose articleId is 4.
        JsonObject article = null;
        for (JsonObject a : server.store().list("articles")) {
            article = a.get("articleId").getAsInt() == 4 ? a : article;
        }
        // The collect and praise lists on the server both hold the user's id.
        assertTrue(article.get("collect").toString().contains("1031") && article.get("praise").toString().contains("1031"));

        // Lets the list bind its rows, so getViewByPosition finds a view.
        settle();
        TestServer.tap(comments.getViewByPosition(1, R.id.ll_artreply_dz));
        TestServer.await(() -> comments.getData().get(1).getPraiseCount() == 1);

        EditText input = activity.findViewById(R.id.et_webd_edit);
        input.setText("受教了");
        // Sent through the keyboard's send action, which is what the screen listens for.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The new comment shows at position 0, and the counter rises from 11 to 12.
        TestServer.await(() -> "受教了".equals(comments.getData().get(0).getComment()));
        assertEquals("12", commentCount.getText().toString());
        settle();
        View delete = comments.getViewByPosition(0, R.id.iv_artreply_delete);
        // The delete icon is visible on the comment the user just posted.
        assertEquals(View.VISIBLE, delete.getVisibility());
        TestServer.tap(delete);
        TestServer.await(() -> "11".equals(commentCount.getText().toString()));
        // After the delete, the top comment is again the newest of the stored ones.
        assertEquals("打卡第11天", comments.getData().get(0).getComment());

        TestServer.tap(activity.findViewById(R.id.tv_webd_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A final copy lets the lambda capture it, since article is reassigned in the loop.
        JsonObject shared = article;
        // Polled, because the share count is stored some time after the dialog shows.
        TestServer.await(() -> shared.get("shareCount").getAsInt() == 1);
    }

    @Test
    public void emptyCommentIsNotSent() {
        XMWebDiscussActivity activity = open();
        ArtDetailReplayAdapter comments = (ArtDetailReplayAdapter) ((RecyclerView) activity.findViewById(R.id.rv_webd)).getAdapter();
        TestServer.await(() -> comments.getData().size() > 0);
        // Counted after the comments have loaded, so the later comparison covers only the send.
        int before = server.store().list("articleComments").size();

        ((EditText) activity.findViewById(R.id.et_webd_edit)).onEditorAction(EditorInfo.IME_ACTION_SEND);

        // Read at once without waiting, so the toast comes before any network reply.
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().list("articleComments").size());
    }

    /**
     * Advances the main looper's clock by 100 ms and runs whatever falls due.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
