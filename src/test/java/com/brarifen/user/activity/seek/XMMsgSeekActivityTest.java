/*
 * Drives the search screen as user 1001 in three ways: with the intent fired by the home
 * fragment's search bar, with type 1 over chat messages kept in the local database, and with type
 * 4. Every activity is opened through open, which records its controller so that close can destroy
 * them all after each test. Every test reads its results from the rl_msgseek_teacher list. The
 * consultant search also checks that the searched word is saved and offered again on a second
 * screen.
 */
package com.brarifen.user.activity.seek;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.dbmodel.XMChatptopDB;
import com.brarifen.user.fragment.XMHomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMMsgSeekActivityTest {

    /**
     * Holds the controllers of every activity opened in the running test. JUnit creates a new
     * instance for each test, so the list starts empty each time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // The result is not kept, because these tests read only screens and the local database.
        TestServer.get();
        Personal p = new Personal();
        p.setUid("1001");
        p.setUsercode("10001");
        p.setToken("u1001-token");
        DBManager.addPerson(p);
    }

    /** Home's search finds consultants (v1/tch/search), keeps the word in the history and offers it again. */
    @Test
    public void consultantSearchFromHomeKeepsItsHistory() {
        // A bare FragmentActivity hosts the home fragment, so its search bar can be tapped without
        // starting the app's main screen.
        FragmentActivity host = open(FragmentActivity.class, new Intent());
        XMHomePageFragment home = XMHomePageFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView() on the next line is not
        // null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        TestServer.tap(home.getView().findViewById(R.id.ll_main_search));
        // The intent fired by home is used twice below, so both search screens open exactly as
        // they would from home.
        Intent fromHome = shadowOf(host).getNextStartedActivity();

        XMMsgSeekActivity seek = open(XMMsgSeekActivity.class, fromHome);
        // The view named tv_msgseek_cancle acts as the search button; with an empty field it only
        // shows a prompt toast.
        TestServer.tap(seek.findViewById(R.id.tv_msgseek_cancle));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) seek.findViewById(R.id.et_msgseek_text)).setText("林");
        TestServer.tap(seek.findViewById(R.id.tv_msgseek_cancle));
        RecyclerView results = seek.findViewById(R.id.rl_msgseek_teacher);
        // The consultant search is answered by the server, so the test waits for results before
        // pinning the count to exactly 1.
        TestServer.await(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("咨询师记录", ((TextView) seek.findViewById(R.id.tv_msgseek_text)).getText().toString());
        TestServer.tap(results.findViewHolderForAdapterPosition(0).itemView);
        Intent chat = shadowOf(seek).getNextStartedActivity();
        assertEquals(XMAudioMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("tuid"));

        // A second screen opened from the same home intent lists the word saved by the first
        // search as its single history entry.
        XMMsgSeekActivity again = open(XMMsgSeekActivity.class, fromHome);
        RecyclerView history = again.findViewById(R.id.rl_msgseek_history);
        assertEquals(1, history.getAdapter().getItemCount());
        // Tapping the history entry writes the word back into the field and searches again; the
        // awaited count of 1 below shows that the search ran.
        TestServer.tap(history.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("林", ((EditText) again.findViewById(R.id.et_msgseek_text)).getText().toString());
        RecyclerView found = again.findViewById(R.id.rl_msgseek_teacher);
        TestServer.await(() -> found.getAdapter().getItemCount() == 1);
    }

    /** Type 1: the chat history kept on the phone is searched and a result opens that chat. */
    @Test
    public void messageSearchOpensTheChatOfTheFoundMessage() {
        // The row is stored before the screen opens. Its uid is the user's own 1001, yet the
        // expected peer is 2001, so the chat's tuid must come from the other half of the p2p id
        // 1001_2001, not from the row's uid.
        storeMessage(2, "1001_2001", "1001", "林老师", "老师好，想聊聊感情的事");

        XMMsgSeekActivity seek = open(XMMsgSeekActivity.class, new Intent().putExtra("type", "1"));
        ((EditText) seek.findViewById(R.id.et_msgseek_text)).setText("感情");
        TestServer.tap(seek.findViewById(R.id.tv_msgseek_cancle));
        RecyclerView results = seek.findViewById(R.id.rl_msgseek_teacher);
        // No wait comes before this check, since the message search reads the local database and
        // the results are present right after the tap.
        assertEquals(1, results.getAdapter().getItemCount());
        // Idling the main looper lets the list lay out, so a view holder exists for position 0.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.tap(results.findViewHolderForAdapterPosition(0).itemView);
        Intent chat = shadowOf(seek).getNextStartedActivity();
        assertEquals("2001", chat.getStringExtra("tuid"));
        // chat_id is the stored row's chat id 2, passed as a string.
        assertEquals("2", chat.getStringExtra("chat_id"));
    }

    /** A found message opens the chat of its peer even when the peer's uid holds the user's own uid. */
    @Test
    public void messageSearchFindsThePeerWhoseUidHoldsTheUsersOwn() {
        // The peer's uid 10012 begins with the user's uid 1001, so the expected tuid is reached
        // only if the whole other part of 1001_10012 is taken as the peer. This row's nickname is
        // left null.
        storeMessage(3, "1001_10012", "10012", null, "周末见");

        XMMsgSeekActivity seek = open(XMMsgSeekActivity.class, new Intent().putExtra("type", "1"));
        ((EditText) seek.findViewById(R.id.et_msgseek_text)).setText("周末");
        TestServer.tap(seek.findViewById(R.id.tv_msgseek_cancle));
        RecyclerView results = seek.findViewById(R.id.rl_msgseek_teacher);
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.tap(results.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("10012", shadowOf(seek).getNextStartedActivity().getStringExtra("tuid"));
    }

    /** Types 3 and 4 search their own kind: a word found in an article and in a test finds only the test here. */
    @Test
    public void testSearchFindsOnlyTests() {
        XMMsgSeekActivity seek = open(XMMsgSeekActivity.class, new Intent().putExtra("type", "4"));
        ((EditText) seek.findViewById(R.id.et_msgseek_text)).setText("焦虑");
        TestServer.tap(seek.findViewById(R.id.tv_msgseek_cancle));
        RecyclerView results = seek.findViewById(R.id.rl_msgseek_teacher);
        // The server answers asynchronously, so the test waits for results; the count is then
        // pinned to exactly 1 below.
        TestServer.await(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
    }

    /** A text message of this conversation kept on the phone, as the chat stores one. */
    private static void storeMessage(long chatId, String p2pId, String uid, String nickname, String content) {
        // Builds a message row with the chat id, the conversation's p2p id, the sender uid, the
        // type, the nickname, the text and a fixed create time, then saves it through DBManager.
        XMChatptopDB row = new XMChatptopDB();
        row.setChat_id(chatId);
        row.setP2p_id(p2pId);
        row.setUid(uid);
        row.setP2p_type("1");
        row.setNickname(nickname);
        row.setContent(content);
        row.setCreate_time(1717200060);
        // The row is wrapped in a one-element list because CP_saveOrUpdatep2p takes a list.
        DBManager.CP_saveOrUpdatep2p(Collections.singletonList(row));
    }

    /**
     * Builds and sets up the activity with the given intent, records its controller for close, and
     * returns the activity.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void close() {
        // Runs after each test, whether it passed or failed, and destroys every activity opened
        // during it, so none carries over into the next test.
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }
}
