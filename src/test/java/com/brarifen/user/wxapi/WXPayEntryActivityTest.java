/*
 * Checks the WeChat pay callback screen. answer builds a PayResp bundle, sends it through
 * MMessageActV2 the way the WeChat SDK does, and launches WXPayEntryActivity with the recorded
 * intent. The test instance subscribes to RxBus code 1225 from @Before to @After and collects each
 * Boolean in posted. A paid response must post one event and finish the screen. A cancel must post
 * nothing, toast its text and also finish.
 */
package com.brarifen.user.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * onPaid fills this on the main thread; JUnit builds a new instance for each test, so the list
     * starts empty every time.
     */
    private final List<Boolean> posted = new ArrayList<>();

    @Subscribe(code = 1225, threadMode = ThreadMode.MAIN)
    public void onPaid(Boolean event) {
        posted.add(event);
    }

    @Before
    public void listen() {
        RxBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Unregistering stops this instance from receiving 1225 events posted by later tests.
        RxBus.getDefault().unRegister(this);
    }

    /** The pay response as WeChat hands it to the app's WXPayEntryActivity. */
    private WXPayEntryActivity answer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // MMessageActV2.send starts the target activity through the application, and Robolectric
        // records that start; the recorded intent is then used to build the real screen.
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        // Idling runs work the screen posted, including the MAIN-thread RxBus delivery to onPaid,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aPaidResponsePosts1225AndCloses() {
        WXPayEntryActivity screen = answer(BaseResp.ErrCode.ERR_OK);
        assertEquals(1, posted.size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCancelledPaymentOnlySaysSo() {
        WXPayEntryActivity screen = answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(0, posted.size());
        assertEquals("未支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
