/*
 * Books an appointment with consultant 2001 through the appointment screen. Setup stores user 1701
 * and opens the screen with the extras that the profile passes. It then types a phone number, asks
 * for an SMS code and waits for the sent toast. The stub server keeps the last code sent to each
 * phone. One test submits that code and finds a new appointment record; the other submits a
 * different code and finds none. Both tests compare against the appointment count taken before
 * submitting.
 */
package com.brarifen.user.activity.teacherinfo;

import android.content.Intent;
import android.widget.EditText;
import android.os.Looper;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMTeacherSubActivityTest {

    /**
     * One fixed number, so lastSmsCode can look up the code sent to it.
     */
    private static final String PHONE = "13800001701";
    private final ApiServer server = TestServer.get();
    private XMTeacherSubActivity sub;

    /** Seed user 1701 logged in; the screen opened the way the profile opens it. */
    @Before
    public void openAsLoggedInUser() {
        Personal me = new Personal();
        me.setUid("1701");
        me.setUsercode("11701");
        me.setToken("u1701-token");
        DBManager.addPerson(me);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), XMTeacherSubActivity.class)
                .putExtra("tuid", "2001").putExtra("image", "").putExtra("nickname", "林老师").putExtra("studioname", "心语工作室");
        sub = Robolectric.buildActivity(XMTeacherSubActivity.class, start).setup().get();
        ((EditText) sub.findViewById(R.id.tv_teachs_phone)).setText(PHONE);
        TestServer.tap(sub.findViewById(R.id.tv_teachs_getcode));
        // Waiting for the toast means the code request has reached the server before a test reads
        // lastSmsCode.
        TestServer.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Phone and the SMS code book the appointment; the screen closes. */
    @Test
    public void phoneAndSmsCodeBookTheAppointment() {
        // Counted first because the store may already hold appointments; the new one lands at this
        // index.
        int before = server.store().list("appointments").size();
        ((EditText) sub.findViewById(R.id.tv_teachs_code)).setText(server.lastSmsCode(PHONE));
        TestServer.tap(sub.findViewById(R.id.tv_teachs_sub));
        TestServer.await(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reads the record appended after the earlier ones; for example, with 3 before, the new
        // record is at index 3.
        JsonObject booked = server.store().list("appointments").get(before);
        assertEquals(PHONE, booked.get("phone").getAsString());
        assertEquals(1701, booked.get("uid").getAsInt());
        // Advancing the main looper by a second lets any delayed close run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sub.isFinishing());
    }

    /** A wrong code: nothing is booked and the screen stays. */
    @Test
    public void wrongCodeBooksNothing() {
        int before = server.store().list("appointments").size();
        String code = server.lastSmsCode(PHONE);
        ((EditText) sub.findViewById(R.id.tv_teachs_code)).setText("000000".equals(code) ? "111111" : "000000");
        TestServer.tap(sub.findViewById(R.id.tv_teachs_sub));
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(before, server.store().list("appointments").size());
        // Same one-second advance as the success case, so a close would have had time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sub.isFinishing());
    }
}
