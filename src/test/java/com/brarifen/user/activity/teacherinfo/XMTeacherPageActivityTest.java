/*
 * Tests consultant 2001's profile as seen by seed user 1701, against the stub ApiServer. open()
 * builds the page with uid and type extras and waits until the name arrives, so every later read
 * sees loaded data. The first test checks the figures and list sizes and checks that 更多 adds
 * nothing when the preview already holds every row. It also checks that the chat button opens the
 * chat for type 1 and the appointment screen for type 2. The second test follows and then
 * unfollows, checking both the label and the follow list that the server stores for 1701.
 */
package com.brarifen.user.activity.teacherinfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMTeacherPageActivityTest {

    private final ApiServer server = TestServer.get();

    /** Seed user 1701 (no one followed), stored the way the app stores a login. */
    @Before
    public void logIn() {
        Personal me = new Personal();
        me.setUid("1701");
        me.setUsercode("11701");
        me.setToken("u1701-token");
        DBManager.addPerson(me);
        // The consultant's intro clip is playable, so its play button stays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * type goes in as a string; the tests use "1" and "2".
     */
    private XMTeacherPageActivity open(String type) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), XMTeacherPageActivity.class)
                .putExtra("uid", "2001").putExtra("type", type);
        XMTeacherPageActivity page = Robolectric.buildActivity(XMTeacherPageActivity.class, start).setup().get();
        // Waiting on the name means the profile request has answered before the caller reads
        // anything.
        TestServer.await(() -> "林老师".contentEquals(text(page, R.id.tv_teacp_name)));
        return page;
    }

    /** The profile shows the consultant's figures, tags, articles, tests and evaluations, and 更多 adds only rows
     *  not shown yet; 私聊 opens the chat, or, on a profile opened from an expert list (type 2), the appointment with
     *  the consultant's details. */
    @Test
    public void profileShowsTheConsultant_andChatButtonOpensChatOrAppointment() {
        XMTeacherPageActivity page = open("1");
        assertEquals("3200", text(page, R.id.tv_teacp_nptotle));
        assertEquals("98%", text(page, R.id.tv_teacp_ratotle));
        assertEquals("关注", text(page, R.id.tv_teacp_focus));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_teacp_showaudio).getVisibility());
        // Sizes come from each list's adapter, not from laid-out children, so no measure pass is
        // needed.
        assertEquals(3, count(page, R.id.rv_teacp_tag));
        assertEquals(2, count(page, R.id.rv_teacp_article));
        assertEquals(2, count(page, R.id.rv_teacp_test));
        assertEquals(2, count(page, R.id.rv_teacp_eval));
        // 更多 asks for the rows after the preview: here there are none, so nothing is added twice.
        TestServer.tap(page.findViewById(R.id.ll_teacp_article));
        TestServer.await(() -> "暂无更多文章".equals(ShadowToast.getTextOfLatestToast()));
        // Still 2 after the toast, so the preview rows were not added again.
        assertEquals(2, count(page, R.id.rv_teacp_article));
        TestServer.tap(page.findViewById(R.id.ll_teacp_eval));
        TestServer.await(() -> "暂无更多评价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, count(page, R.id.rv_teacp_eval));

        TestServer.tap(page.findViewById(R.id.tv_teacp_totalk));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(XMAudioMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("tuid"));

        // A second page is built in the same test; its shadow keeps its own queue of started
        // intents.
        XMTeacherPageActivity expert = open("2");
        TestServer.tap(expert.findViewById(R.id.tv_teacp_totalk));
        Intent sub = shadowOf(expert).getNextStartedActivity();
        assertEquals(XMTeacherSubActivity.class.getName(), sub.getComponent().getClassName());
        // The appointment screen receives the consultant's id, name and studio from the profile.
        assertEquals("2001", sub.getStringExtra("tuid"));
        assertEquals("林老师", sub.getStringExtra("nickname"));
        assertEquals("心语工作室", sub.getStringExtra("studioname"));
    }

    /** Follow, seen again when the profile is opened anew; then unfollow. */
    @Test
    public void followIsKeptAndCanBeUndone() {
        XMTeacherPageActivity page = open("1");
        TestServer.tap(page.findViewById(R.id.ll_teacp_focus));
        TestServer.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", text(page, R.id.tv_teacp_focus));
        // Checked in the server's stored record for 1701, not only on the label, so the follow was
        // saved.
        assertTrue(server.store().user("1701").getAsJsonArray("focus").toString().contains("2001"));

        // A fresh page reads the follow state back from the server.
        XMTeacherPageActivity again = open("1");
        assertEquals("已关注", text(again, R.id.tv_teacp_focus));
        TestServer.tap(again.findViewById(R.id.ll_teacp_focus));
        TestServer.await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(again, R.id.tv_teacp_focus));
        assertFalse(server.store().user("1701").getAsJsonArray("focus").toString().contains("2001"));
    }

    /**
     * Reads the text of the TextView with the given id on the page.
     */
    private static String text(XMTeacherPageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, which include rows that have not been laid out.
     */
    private static int count(XMTeacherPageActivity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }
}
