/*
 * Tests binding a phone as user 1603. sendCode logs in, opens the screen, types a phone number and
 * waits for the send-success toast; each test uses its own number. The right code is read back
 * from the server with lastSmsCode and binds the phone. A code chosen to differ from it leaves the
 * store without that number and the screen open.
 */
package com.brarifen.user.activity.setup;

import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.SeedUser;
import com.brarifen.user.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class XMPhoneCheckActivityTest {

    private final ApiServer server = TestServer.get();

    /** Opens the screen for seed user 1603 (no phone) and has a code sent to the phone. */
    private XMPhoneCheckActivity sendCode(String phone) {
        SeedUser.logIn("1603");
        XMPhoneCheckActivity activity = Robolectric.buildActivity(XMPhoneCheckActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.cet_login_phone)).setText(phone);
        TestServer.tap(activity.findViewById(R.id.tv_login_getcode));
        // Waiting on the toast means the server has issued the code before lastSmsCode is read.
        TestServer.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    @Test
    public void phoneWithTheSmsCodeIsBound() {
        XMPhoneCheckActivity activity = sendCode("13800016031");
        ((TextView) activity.findViewById(R.id.cet_login_code)).setText(server.lastSmsCode("13800016031"));
        TestServer.tap(activity.findViewById(R.id.tv_login_bind));
        TestServer.await(activity::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800016031", server.store().user("1603").get("phone").getAsString());
    }

    @Test
    public void wrongSmsCodeBindsNothing() {
        XMPhoneCheckActivity activity = sendCode("13800016032");
        // The wrong code is chosen to differ from the real one whatever it is: 000000, unless the
        // real code is 000000, in which case 111111.
        String wrong = "000000".equals(server.lastSmsCode("13800016032")) ? "111111" : "000000";
        ((TextView) activity.findViewById(R.id.cet_login_code)).setText(wrong);
        TestServer.tap(activity.findViewById(R.id.tv_login_bind));
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        // assertNotEquals is used rather than a check for no phone at all, because the other test
        // may already have bound 13800016031 to the same user.
        assertNotEquals("13800016032", server.store().user("1603").get("phone").getAsString());
    }
}
