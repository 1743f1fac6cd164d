/*
 * Checks the post detail screen for user 1031 viewing their own post. It tests the comment count
 * heading, sending a comment, loading more, liking, opening a consultant's page from a comment,
 * and deleting the post. It also checks that an empty comment is refused. The tests wait on
 * visible text (the heading, toasts, isFinishing) through TestServer.await, because each step
 * finishes only after a server reply. The actions in ownPostIsCommentedLikedAndDeleted run in
 * order on one post, so the comment count goes from 2 to 3 and the like count shows 1 before the
 * delete.
 */
package com.brarifen.user.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.teacherinfo.XMTeacherPageActivity;
import com.brarifen.user.adapter.normal.PostDetailAdapter;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMPostingDetailActivityTest {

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

    /** Opened as the feed opens a row: the post id, its type and its author. */
    private XMPostingDetailActivity open(String postId) {
        // The uid extra equals the logged-in uid 1031, which makes this the reader's own post;
        // that is why the delete icon is expected to be visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XMPostingDetailActivity.class)
                .putExtra("postid", postId).putExtra("type", "1").putExtra("uid", "1031");
        return open(XMPostingDetailActivity.class, intent);
    }

    @Test
    public void ownPostIsCommentedLikedAndDeleted() {
        XMPostingDetailActivity activity = open("5");
        TextView heading = activity.findViewById(R.id.rv_posting_morereplay);
        // Post "5" starts with two comments in the store, so the heading reads "最新评论   (2)" once
        // loaded; it also shows the detail has arrived before the description is read.
        TestServer.await(() -> "最新评论   (2)".equals(heading.getText().toString()));
        assertEquals("最近总是失眠，有什么办法吗？", ((TextView) activity.findViewById(R.id.tv_posting_desc)).getText().toString());

        EditText comment = activity.findViewById(R.id.et_webd_edit);
        comment.setText("谢谢老师");
        // The send action on the keyboard is what submits the comment; there is no tap on a
        // button.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // 2 stored comments plus the one just sent gives "(3)".
        TestServer.await(() -> "最新评论   (3)".equals(heading.getText().toString()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        ((SmartRefreshLayout) activity.findViewById(R.id.sml_replay)).autoLoadMore();
        TestServer.await(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));

        TestServer.tap(activity.findViewById(R.id.ll_posting_dz));
        TestServer.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like count goes from 0 to 1 after the like succeeds.
        assertEquals("1", ((TextView) activity.findViewById(R.id.iv_posting_dznum)).getText().toString());

        RecyclerView rows = activity.findViewById(R.id.rv_posting_replaylist);
        // Runs pending main-looper work so the rows are bound before
        // findViewHolderForAdapterPosition is called, which returns null for an unbound row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PostDetailAdapter comments = (PostDetailAdapter) rows.getAdapter();
        for (int i = 0; i < comments.getData().size(); i++) {
            // Rows with fidentity 2 open XMTeacherPageActivity. The first Intent started is then
            // read and expected to carry uid 2001.
            if (comments.getData().get(i).getFidentity() == 2) {
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Intent teacher = shadowOf(activity).getNextStartedActivity();
        assertEquals(XMTeacherPageActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("2001", teacher.getStringExtra("uid"));

        // iv_right_image is the delete control, shown only on the reader's own post.
        View delete = activity.findViewById(R.id.iv_right_image);
        assertEquals(View.VISIBLE, delete.getVisibility());
        TestServer.tap(delete);
        TestServer.await(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deletion no stored post has postsId "5".
        for (com.google.gson.JsonObject post : server.store().list("posts")) {
            assertEquals(false, post.get("postsId").getAsString().equals("5"));
        }
    }

    @Test
    public void emptyCommentIsNotSent() {
        // Post "4" is used so the deletion in the other test does not matter here.
        XMPostingDetailActivity activity = open("4");
        TextView heading = activity.findViewById(R.id.rv_posting_morereplay);
        // Only the prefix is awaited, since this checks that loading has finished and not the
        // number of comments.
        TestServer.await(() -> heading.getText().toString().startsWith("最新评论"));
        int before = server.store().list("comments").size();

        ((EditText) activity.findViewById(R.id.et_webd_edit)).onEditorAction(EditorInfo.IME_ACTION_SEND);

        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().list("comments").size());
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
