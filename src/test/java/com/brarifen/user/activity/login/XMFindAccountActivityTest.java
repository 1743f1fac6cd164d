/*
 * Drives the login screen, opened with login_type "1", through account-and-password,
 * phone-and-SMS-code and QQ sign-in against the test server. A success must open the main screen
 * with a success toast and store the signed-in user. A failure must show a toast, start nothing
 * and store no user. open() keeps the controller in a field that close() destroys after each test,
 * so every test must call open() first or close() fails on a null controller.
 */
package com.brarifen.user.activity.login;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.dbmodel.DBManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMFindAccountActivityTest {

    /**
     * Used to read the SMS code the server issued and the server's stored user records.
     */
    private final ApiServer server = TestServer.get();
    private ActivityController<XMFindAccountActivity> controller;

    private XMFindAccountActivity open() {
        controller = Robolectric.buildActivity(XMFindAccountActivity.class,
                new Intent().putExtra("login_type", "1")).setup();
        return controller.get();
    }

    private static void type(XMFindAccountActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The second tab "手机号" of the CommonTabLayout. */
    private static void choosePhoneTab(XMFindAccountActivity activity) {
        // The tab layout's first child holds the tabs, and child 1 is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.stb_login_title)).getChildAt(0);
        TestServer.tap(tabs.getChildAt(1));
    }

    private void assertMainOpened(XMFindAccountActivity activity) {
        // peek leaves the Intent in place, so the getNextStartedActivity below still finds it.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(XMMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void accountIdAndPasswordLogIn() {
        XMFindAccountActivity activity = open();
        type(activity, R.id.cet_login_account, "10001");
        type(activity, R.id.cet_login_psd, "abc123");
        // Account 10001 with password abc123 must sign in as uid 1001 with token u1001-token.
        TestServer.tap(activity.findViewById(R.id.tv_login_sure));

        assertMainOpened(activity);
        assertEquals("1001", DBManager.getPerson().getUid());
        assertEquals("u1001-token", DBManager.getPerson().getToken());
    }

    @Test
    public void wrongPasswordIsRefused() {
        XMFindAccountActivity activity = open();
        type(activity, R.id.cet_login_account, "10001");
        // Only the last character differs from the right password.
        type(activity, R.id.cet_login_psd, "abc124");
        TestServer.tap(activity.findViewById(R.id.tv_login_sure));

        TestServer.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused login leaves no stored user.
        assertNull(DBManager.getPerson());
    }

    @Test
    public void phoneAndLoginCodeLogIn() {
        XMFindAccountActivity activity = open();
        choosePhoneTab(activity);
        type(activity, R.id.cet_login_phone, "13900000031");
        TestServer.tap(activity.findViewById(R.id.tv_login_getcode));
        TestServer.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // The code is read from what the server sent to this number, so the test does not depend
        // on its value.
        type(activity, R.id.cet_login_code, server.lastSmsCode("13900000031"));
        TestServer.tap(activity.findViewById(R.id.tv_login_sure));

        assertMainOpened(activity);
        assertEquals("13900000031", DBManager.getPerson().getPhone());
    }

    @Test
    public void phoneLoginWithoutCodeAsksForIt() {
        XMFindAccountActivity activity = open();
        choosePhoneTab(activity);
        type(activity, R.id.cet_login_phone, "13900000032");
        // No code is typed before tapping sign-in.
        TestServer.tap(activity.findViewById(R.id.tv_login_sure));
        TestServer.await(() -> "请输入验证码".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(DBManager.getPerson());
    }

    /** QQ: the sign-in stand-in's token → QQ's open-id lookup (served by the server) → v1/user/login/third. */
    @Test
    public void qqSignInLogsInWithItsUnionId() {
        XMFindAccountActivity activity = open();
        // The QQ sign-in ends in a third-party login, and the server keeps the union id in the
        // user's "third" object under key "2".
        TestServer.tap(activity.findViewById(R.id.iv_login_qq));

        assertMainOpened(activity);
        String uid = DBManager.getPerson().getUid();
        assertEquals("qq-user", DBManager.getPerson().getNickname());
        assertEquals("unionid-qq-access-token",
                server.store().user(uid).getAsJsonObject("third").get("2").getAsString());
    }
}
