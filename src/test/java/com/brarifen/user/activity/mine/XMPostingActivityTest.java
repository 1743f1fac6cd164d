/*
 * Checks the mood-posting screen opened with type "1". Text entered and submitted reaches the
 * server store as a post of user 1031 with postsType 1, a success toast shows and the screen
 * finishes. An empty submit shows a prompt, stays open and adds no post. The ApiServer field comes
 * from TestServer.get() when the test instance is built, before logIn stores user 1031. Activities
 * started through open() are recorded and destroyed in close().
 */
package com.brarifen.user.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class XMPostingActivityTest {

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

    private XMPostingActivity open() {
        // type "1" gives the title 编辑心情 and is stored as postsType 1, both asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XMPostingActivity.class).putExtra("type", "1");
        return open(XMPostingActivity.class, intent);
    }

    @Test
    public void moodIsPosted() {
        XMPostingActivity activity = open();
        assertEquals("编辑心情", ((TextView) activity.findViewById(R.id.tv_maintitle_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_posta_text)).setText("今天跑了五公里");
        TestServer.tap(activity.findViewById(R.id.et_posta_sub));
        // A successful post finishes the screen, so the wait ends only after the server has
        // answered.
        TestServer.await(activity::isFinishing);

        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        JsonObject post = null;
        // The store may also hold other posts, so the new one is found by its content. If none
        // matches, post stays null and the uid assertion fails with a NullPointerException.
        for (JsonObject p : server.store().list("posts")) {
            if (p.get("content").getAsString().equals("今天跑了五公里")) {
                post = p;
            }
        }
        assertEquals(1031, post.get("uid").getAsInt());
        assertEquals(1, post.get("postsType").getAsInt());
    }

    @Test
    public void emptyPostIsNotSent() {
        XMPostingActivity activity = open();
        // The count is taken before the tap so the check after it shows that no post was added.
        int before = server.store().list("posts").size();
        // The text field is left untouched, so the submit sees empty content.
        TestServer.tap(activity.findViewById(R.id.et_posta_sub));

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, server.store().list("posts").size());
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
