/*
 * Tests the main screen against the test server, with user 1051 stored before each test. It covers
 * the start-up session refresh, unread badge, push-id upload and emoji load; tab switching by taps
 * and by RxBus codes; and the logout and expired-token codes. It also covers an offered app update
 * that is either downloaded and opened in the installer or refused by the server. open() keeps the
 * controller for close() to destroy, so each test must call it. The update tests edit the first
 * appVersions entry in the shared server store and restore it in finally, so later tests see the
 * original values.
 */
package com.brarifen.user.activity.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.login.XMFindAccountActivity;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.dbmodel.PersonalDB;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.fragment.XMCommunityFragment;
import com.brarifen.user.utils.FileUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMMainActivityTest {

    private final ApiServer server = TestServer.get();
    private ActivityController<XMMainActivity> controller;

    /** Seed user 1051 (usercode 10051), stored the way the login screens store a user. */
    @Before
    public void logIn() {
        // External storage reads as mounted, since the emoji file and the update download below
        // are written to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Personal user = new Personal();
        user.setUid("1051");
        user.setUsercode("10051");
        user.setToken("u1051-token");
        DBManager.addPerson(user);
    }

    @After
    public void close() {
        controller.destroy();
    }

    private XMMainActivity open() {
        controller = Robolectric.buildActivity(XMMainActivity.class).setup();
        return controller.get();
    }

    /**
     * Asks the server directly for the unread count with OkHttp, posting the same token, and
     * returns result.allMsgNum; the badge must show this number.
     */
    private int unreadOnServer() throws Exception {
        Request request = new Request.Builder().url(server.apiUrl() + "v1/msg/unread/num")
                .post(new FormBody.Builder().add("token", "u1051-token").build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result").get("allMsgNum").getAsInt();
    }

    @Test
    public void startUpRefreshesTheSessionShowsTheBadgeAndSwitchesTabs() throws Exception {
        XMMainActivity activity = open();
        TextView badge = activity.findViewById(R.id.rl_main_message).findViewById(R.id.tv_main_message);
        // Start-up work finishes at different times. The test polls until the badge shows, the
        // nickname refreshed from the server is 小安, the server holds a gtcid for 1051, and the
        // emoji file has loaded.
        TestServer.await(() -> badge.getVisibility() == View.VISIBLE && "小安".equals(DBManager.getPerson().getNickname())
                && server.store().user("1051").has("gtcid") && FileUtils.loadEmoji() != null);

        assertEquals(String.valueOf(unreadOnServer()), badge.getText().toString());
        // The push client id the server received must be BaseApplication.statusText.
        assertEquals(BaseApplication.statusText, server.store().user("1051").get("gtcid").getAsString());
        // the refreshed token is written into the user's row, not into a row of its own
        for (PersonalDB row : LitePal.findAll(PersonalDB.class)) {
            // Every stored row must belong to 1051; a second row holding the refreshed token would
            // fail here.
            assertEquals("1051", row.getUid());
        }

        ViewPager pager = activity.findViewById(R.id.pager);
        TestServer.tap(activity.findViewById(R.id.ll_main_mine));
        shadowOf(Looper.getMainLooper()).idle();
        // The mine tab is page 3 and the message tab is page 2.
        assertEquals(3, pager.getCurrentItem());
        TestServer.tap(activity.findViewById(R.id.rl_main_message));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void busCodesSwitchTabsAndAnExpiredTokenReturnsToLogin() {
        XMMainActivity activity = open();
        // Idles the main looper so the pages' fragments exist before any bus event arrives.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);

        // Code 215 selects page 1 and moves the community page's inner pager to its page 2.
        RxBus.getDefault().post(215, false);
        assertEquals(1, pager.getCurrentItem());
        Fragment community = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the last XMCommunityFragment among the attached fragments; its view supplies
            // the inner pager.
            community = tab instanceof XMCommunityFragment ? tab : community;
        }
        assertEquals(2, ((ViewPager) community.getView().findViewById(R.id.vp_community)).getCurrentItem());
        // Code 218 selects page 3.
        RxBus.getDefault().post(218, true);
        assertEquals(3, pager.getCurrentItem());

        // logging out keeps the main screen under the login screen, which finishes back to it
        RxBus.getDefault().post(102, true);
        assertFalse(activity.isFinishing());

        RxBus.getDefault().post(500, true);
        // Code 500 is posted twice, yet only one login screen may start, as the null check below
        // requires.
        RxBus.getDefault().post(500, true);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(XMFindAccountActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets login_type "1", the stored user is removed, and the main screen
        // finishes.
        assertEquals("1", login.getStringExtra("login_type"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(DBManager.getPerson());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offeredUpdateIsDownloadedAndHandedToTheInstaller() {
        // The first appVersions entry is the version on offer; raising it to 9.9.9 makes the
        // screen offer an update.
        JsonObject latest = server.store().list("appVersions").get(0);
        String was = latest.get("version").getAsString();
        latest.addProperty("version", "9.9.9");
        // as on a device, Download lies inside the external storage (the FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            XMMainActivity activity = open();
            // The version check is asynchronous, so the test waits for the prompt dialog.
            TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 9.9.9", ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());

            ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits for the download to finish and the installer Intent to start.
            TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is handed over in an apk-typed ACTION_VIEW Intent whose URI comes from the
            // app's FileProvider.
            assertEquals("com.brarifen.user.fileprovider", install.getData().getAuthority());
            File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "xmhd/download/xmhd9.9.9.apk");
            // The file lies at Download/xmhd/download/xmhd9.9.9.apk and must be 22 bytes long.
            assertEquals(22, apk.length());
        } finally {
            // Restores the version even when an assert fails, since the server store is shared.
            latest.addProperty("version", was);
        }
    }

    /** An update whose download the server refuses closes the progress and installs nothing. */
    @Test
    public void refusedUpdateDownloadIsNotInstalled() {
        JsonObject latest = server.store().list("appVersions").get(0);
        // A deep copy keeps the original version and URL so both can be restored in finally.
        JsonObject was = latest.deepCopy();
        latest.addProperty("version", "9.9.8");
        // The download URL points at a path under the server that does not exist, so the server
        // refuses it.
        latest.addProperty("downloadUrl", server.url() + "missing/xmhd9.9.8.apk");
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            XMMainActivity activity = open();
            TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // After the tap, the latest dialog is the download progress.
            Dialog progress = ShadowDialog.getLatestDialog();
            // The progress closes once the refused download ends.
            TestServer.await(() -> !progress.isShowing());
            // No installer Intent is started.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            latest.addProperty("version", was.get("version").getAsString());
            latest.addProperty("downloadUrl", was.get("downloadUrl").getAsString());
        }
    }
}
