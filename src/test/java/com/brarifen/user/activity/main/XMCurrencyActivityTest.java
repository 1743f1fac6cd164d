/*
 * Opens the notices screen with type "2" for user 1083 and checks its title and that two notices
 * load, newest first. It checks that only the notice with a link opens a web page on tap, and that
 * loading more adds nothing. logIn and leave wrap each test in a chat-user sign-in and sign-out.
 */
package com.brarifen.user.activity.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.web.XMWebViewActivity;
import com.brarifen.user.adapter.normal.OfficeMsgAdapter;
import com.brarifen.user.im.ChatUser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The official notices, as the message tab opens them (type 2), for user 1083. */
@RunWith(RobolectricTestRunner.class)
public class XMCurrencyActivityTest {

    @Before
    public void logIn() {
        ChatUser.logIn("1083", "10083", "u1083-token");
    }

    @After
    public void leave() {
        ChatUser.logOut();
    }

    @Test
    public void officialNoticesNewestFirstAndALinkedOneOpens() {
        // Type "2" selects the official notices, as the title check below confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XMCurrencyActivity.class).putExtra("type", "2");
        XMCurrencyActivity activity = Robolectric.buildActivity(XMCurrencyActivity.class, intent).setup().get();
        assertEquals("官方消息", ((TextView) activity.findViewById(R.id.tv_maintitle_name)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_audmsgt_ac);
        OfficeMsgAdapter adapter = (OfficeMsgAdapter) list.getAdapter();
        // Waits for both the data and the laid-out rows, since getChildAt needs rows already bound
        // to views.
        TestServer.await(() -> adapter.getData().size() == 2 && list.getChildCount() == 2);
        assertEquals("春日活动", ((TextView) list.getChildAt(0).findViewById(R.id.tv_omsg_title)).getText().toString());

        TestServer.tap(list.getChildAt(0));
        // The first notice opens nothing when tapped.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestServer.tap(list.getChildAt(1));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(XMWebViewActivity.class.getName(), page.getComponent().getClassName());

        // the next page starts before the last notice shown: there is none
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_audmsg)).autoLoadMore();
        // The further page holds nothing, so a toast shows and the list keeps its two notices.
        TestServer.await(() -> "暂无更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, adapter.getData().size());
    }
}
