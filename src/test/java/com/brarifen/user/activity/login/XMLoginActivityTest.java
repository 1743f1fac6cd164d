/*
 * Covers the login screen in three cases. Reached from the launch screen, a phone number with the
 * SMS code the server issued reaches a four-page main screen. Skipping signs in as this device's
 * guest. A wrong code stays on the screen and stores no user. The launch-to-login path is set up
 * by granting permissions and clearing both first-run flags.
 */
package com.brarifen.user.activity.login;

import android.content.Intent;
import android.widget.EditText;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.launch.XMStartupActivity;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.dbmodel.PersonalDB;
import com.brarifen.user.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMLoginActivityTest {

    /**
     * Reads the issued SMS codes and the server's records for users and tokens.
     */
    private final ApiServer server = TestServer.get();

    @Test
    public void launcherLeadsToLoginAndThePhoneWithTheIssuedSmsCodeReachesTheMainScreen() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPrefs.putBoolean(app, "first_lookxi", false);
        // With both flags false this is a repeat run, so no consent dialog or guide stands between
        // launch and login.
        SharedPrefs.putBoolean(app, "isFirstRun", false);
        XMStartupActivity launcher = Robolectric.buildActivity(XMStartupActivity.class).setup().get();
        // Runs the launch screen's posted work so it has started login before its Intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Login is built from the exact Intent the launch screen started.
        XMLoginActivity activity = Robolectric.buildActivity(XMLoginActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.cet_login_phone)).setText("13900000011");
        TestServer.tap(activity.findViewById(R.id.tv_login_getcode));
        // Waits for the send to succeed before reading the code from the server.
        TestServer.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.cet_login_code)).setText(server.lastSmsCode("13900000011"));
        TestServer.tap(activity.findViewById(R.id.tv_login_sure));
        // Sign-in is asynchronous; peek waits for the start without consuming the Intent read
        // next.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XMMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000011", DBManager.getPerson().getPhone());
        XMMainActivity main = Robolectric.buildActivity(XMMainActivity.class, next).setup().get();
        // The main screen's pager holds four pages.
        assertEquals(4, ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void skipLogsInAsThisDevicesGuest() {
        XMLoginActivity activity = Robolectric.buildActivity(XMLoginActivity.class).setup().get();
        // Skipping signs in without a phone number or code.
        TestServer.tap(activity.findViewById(R.id.ll_skip));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(XMMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PersonalDB guest = DBManager.getPerson();
        assertEquals("游客", guest.getNickname());
        // The server's guest record is tied to this device's id, and the stored token is the one
        // the server issued for that uid.
        assertEquals(BaseApplication.phoneUuid, server.store().user(guest.getUid()).get("guestDevice").getAsString());
        assertEquals(server.store().token(guest.getUid()), guest.getToken());
    }

    @Test
    public void wrongSmsCodeStaysOnTheLoginScreen() {
        XMLoginActivity activity = Robolectric.buildActivity(XMLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.cet_login_phone)).setText("13900000012");
        TestServer.tap(activity.findViewById(R.id.tv_login_getcode));
        // Polls the server rather than the toast, since only the issued code matters here.
        TestServer.await(() -> server.lastSmsCode("13900000012") != null);

        ((EditText) activity.findViewById(R.id.cet_login_code)).setText("000000".equals(server.lastSmsCode("13900000012")) ? "111111" : "000000");
        // The code typed above always differs from the issued one: it is 000000, or 111111 when
        // 000000 was issued.
        TestServer.tap(activity.findViewById(R.id.tv_login_sure));
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(DBManager.getPerson());
    }
}
