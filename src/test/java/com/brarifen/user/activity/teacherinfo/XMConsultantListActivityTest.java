/*
 * Checks the contact list screen against the stub server. User 1701 is stored as logged in, and
 * then the screen is built. The test waits for two consultant rows and lays the list out by hand
 * so that a row view exists. It then taps the first row and checks the chat intent that the tap
 * starts.
 */
package com.brarifen.user.activity.teacherinfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMConsultantListActivityTest {

    /** The consultants seed user 1701 has orders with are listed; a row opens the chat with that one. */
    @Test
    public void listsConsultantsTalkedTo_rowOpensTheChat() {
        // Called only for its effect before the login is stored and the screen is built. The
        // returned server is not used here.
        TestServer.get();
        Personal me = new Personal();
        me.setUid("1701");
        me.setUsercode("11701");
        me.setToken("u1701-token");
        DBManager.addPerson(me);
        XMConsultantListActivity contacts = Robolectric.buildActivity(XMConsultantListActivity.class).setup().get();
        assertEquals("联系人", ((TextView) contacts.findViewById(R.id.tv_maintitle_name)).getText().toString());
        RecyclerView list = contacts.findViewById(R.id.rv_consult_fg);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out at a fixed 480×800 makes the list bind its visible rows, so
        // getChildAt(0) has a row view to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View first = list.getChildAt(0);
        assertEquals("陈老师", ((TextView) first.findViewById(R.id.tv_message_title)).getText().toString());

        TestServer.tap(first);
        // The tap is only recorded as a started intent in the shadow. No chat activity is built
        // here.
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(XMAudioMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2003", chat.getStringExtra("tuid"));
        // The default of -1 makes a missing extra fail the assertion instead of passing as 0.
        assertEquals(0, chat.getIntExtra("isAssistant", -1));
    }
}
