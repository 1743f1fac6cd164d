/*
 * Tests setting a password as user 1604. enter logs in, opens the screen, types both entries and
 * taps confirm. After a successful set, the test logs in by account directly against the server
 * with OkHttp, outside the app, and expects a 200 code and the user's token. When the two entries
 * differ, the screen shows a mismatch toast and stays open.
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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XMSetupPsdActivityTest {

    private final ApiServer server = TestServer.get();

    private XMSetupPsdActivity enter(String password, String again) {
        SeedUser.logIn("1604");
        XMSetupPsdActivity activity = Robolectric.buildActivity(XMSetupPsdActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_setuppsd_npsd)).setText(password);
        ((TextView) activity.findViewById(R.id.et_setuppsd_spsd)).setText(again);
        TestServer.tap(activity.findViewById(R.id.tv_setuppsd_sure));
        return activity;
    }

    @Test
    public void newPasswordLogsInByAccount() throws Exception {
        XMSetupPsdActivity activity = enter("xh2024ok", "xh2024ok");
        TestServer.await(activity::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // Logging in over HTTP rather than through the app shows that the server stored the new
        // password, not merely that the screen closed.
        Request login = new Request.Builder().url(server.apiUrl() + "v1/user/login/account")
                .post(new FormBody.Builder().add("usercode", "16004").add("pwd", "xh2024ok").add("gtcid", "").build())
                .build();
        // try-with-resources closes the response once its body has been read and checked.
        try (Response answer = new OkHttpClient().newCall(login).execute()) {
            String body = answer.body().string();
            // Passing body as the message prints the whole answer if the check fails; the code is
            // matched as the string "200" inside the JSON.
            assertTrue(body, body.contains("\"code\":\"200\"") && body.contains("u1604-token"));
        }
    }

    @Test
    public void differentSecondEntryIsNotSent() {
        XMSetupPsdActivity activity = enter("xh2024ok", "xh2024no");

        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
