/*
 * Checks the emoji panel of the customer-service chat. After ChatUser.logIn connects uid 1082, the
 * test opens XMServiceChatActivity and waits for two emoji tabs. It then taps the emoji button and
 * the first grid cell, and expects that cell's code text in the input. Next it reads the cached
 * emoji list's update time and opens a second chat screen, which must again show two tabs. leave
 * pauses, stops and destroys both screens, then closes the chat client.
 */
package com.brarifen.user.fragment.main.message;

import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.main.XMServiceChatActivity;
import com.brarifen.user.im.ChatUser;
import com.brarifen.user.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The emoji panel of the customer-service chat. */
@RunWith(RobolectricTestRunner.class)
public class EmojiFragmentTest {

    private ActivityController<XMServiceChatActivity> first;
    /**
     * Null unless the test gets as far as the second screen, which is why leave checks it before
     * tearing it down.
     */
    private ActivityController<XMServiceChatActivity> second;

    @Before
    public void logIn() {
        // the emoji cache lives on external storage (FileUtils)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatUser.logIn("1082", "10082", "u1082-token");
    }

    @After
    public void leave() {
        // Teardown goes pause, stop, destroy, the reverse of what setup() did.
        first.pause().stop().destroy();
        if (second != null) {
            second.pause().stop().destroy();
        }
        // logOut closes the chat client only if one exists, so it can run even when logIn failed
        // before connecting.
        ChatUser.logOut();
    }

    @Test
    public void aChosenEmojiGoesIntoTheInputAndTheListIsCached() {
        first = Robolectric.buildActivity(XMServiceChatActivity.class).setup();
        XMServiceChatActivity activity = first.get();
        TabLayout tabs = activity.findViewById(R.id.tab_consultl_sort);
        // The tabs are built from the emoticon list, so waiting for two of them waits for that
        // list to arrive.
        TestServer.await(() -> tabs.getTabCount() == 2);

        TestServer.tap(activity.findViewById(R.id.iv_audmsgt_imoje));
        // 300 ms of looper time lets the panel open and its pager lay out the first page before
        // the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewPager pages = activity.findViewById(R.id.vp_consultl);
        RecyclerView grid = pages.getChildAt(0).findViewById(R.id.rv_main);
        // Child 0 of the first page's grid is the first emoji cell.
        TestServer.tap(grid.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[微笑]", ((EditText) activity.findViewById(R.id.et_audmsgt_input)).getText().toString());

        // Cached: the next screen sends the list's update time, the server answers 8001 (no
        // change) and the tabs come from the cache.
        assertEquals(1717000000L, new com.google.gson.JsonParser().parse(FileUtils.loadEmoji())
                .getAsJsonObject().get("lastUpdateTime").getAsLong());
        second = Robolectric.buildActivity(XMServiceChatActivity.class).setup();
        TabLayout tabsAgain = second.get().findViewById(R.id.tab_consultl_sort);
        TestServer.await(() -> tabsAgain.getTabCount() == 2);
    }
}
