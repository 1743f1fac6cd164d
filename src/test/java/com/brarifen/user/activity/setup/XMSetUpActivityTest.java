/*
 * Covers the settings screen with three users. User 1605 has a phone, shown masked, and binds
 * WeChat; 1605 is used again to log out; 1606 has nothing bound and only gets a warning.
 * openSettings logs in and waits until the phone row shows the expected text, which marks the
 * account data as loaded. The logout test opens the main screen first, so the IM client is
 * connected and can be seen to close.
 */
package com.brarifen.user.activity.setup;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.SeedUser;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.login.XMFindAccountActivity;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.im.ImEngine;
import com.brarifen.user.im.WebSocketClient;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMSetUpActivityTest {

    private final ApiServer server = TestServer.get();

    /**
     * phoneShown is the text the phone row must reach: either a masked number such as 138****1605
     * or 未绑定 when no phone is bound.
     */
    private XMSetUpActivity openSettings(String uid, String phoneShown) {
        SeedUser.logIn(uid);
        XMSetUpActivity activity = Robolectric.buildActivity(XMSetUpActivity.class).setup().get();
        TextView phone = activity.findViewById(R.id.tv_setup_phone);
        TestServer.await(() -> phoneShown.equals(phone.getText().toString()));
        return activity;
    }

    @Test
    public void settingsShowTheAccountAndBindWeChat() {
        // The sign-in stand-in hands out one WeChat account; a login test may have given it to its own new user.
        for (JsonObject user : server.store().list("users")) {
            if (!"1605".equals(user.get("uid").getAsString()) && user.has("third")) {
                user.getAsJsonObject("third").remove("1");
            }
        }
        XMSetUpActivity activity = openSettings("1605", "138****1605");
        assertEquals("16005", ((TextView) activity.findViewById(R.id.tv_setup_id)).getText().toString());
        TextView weChat = activity.findViewById(R.id.tv_setup_wx);
        assertEquals("未绑定", weChat.getText().toString());

        TestServer.tap(activity.findViewById(R.id.cl_setup_wx));
        // The label changes only after the bind request returns, so it is awaited; the store then
        // holds key 1 under 1605's third object.
        TestServer.await(() -> "已绑定".equals(weChat.getText().toString()));

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().user("1605").getAsJsonObject("third").has("1"));
    }

    @Test
    public void logoutClearsTheUserClosesTheSocketAndOpensLogin() {
        SeedUser.logIn("1605");
        XMMainActivity main = Robolectric.buildActivity(XMMainActivity.class).setup().get();
        // The client is taken from ImEngine after the main screen starts, and the same object is
        // checked again after logout.
        WebSocketClient socket = ImEngine.getClient();
        TestServer.await(socket::isConnected);
        XMSetUpActivity activity = openSettings("1605", "138****1605");

        TestServer.tap(activity.findViewById(R.id.rv_setup_out));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this dialog btn_cancle carries 确定 and btn_pos carries 取消, so the confirming tap goes
        // to btn_cancle; the two asserts pin that arrangement.
        TextView confirm = dialog.findViewById(R.id.btn_cancle);
        assertEquals("确定", confirm.getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.btn_pos)).getText().toString());
        TestServer.tap(confirm);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Logging out from settings does not finish the main screen that is still open beneath it.
        assertFalse(main.isFinishing());

        assertNull(DBManager.getPerson());
        assertFalse(socket.isConnected());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(XMFindAccountActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("login_type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNothingBoundLogoutOnlyWarns() {
        // User 1606 has no phone bound, so its phone row reads 未绑定.
        XMSetUpActivity activity = openSettings("1606", "未绑定");

        TestServer.tap(activity.findViewById(R.id.rv_setup_out));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String warning = ((TextView) dialog.findViewById(R.id.from_dialog_text)).getText().toString();
        assertTrue(warning, warning.startsWith("您还没有绑定手机号或者设置密码"));
        // Here btn_pos closes the warning dialog without logging out: the user stays stored and no
        // screen is started.
        TestServer.tap(dialog.findViewById(R.id.btn_pos));

        assertFalse(dialog.isShowing());
        assertNotNull(DBManager.getPerson());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
