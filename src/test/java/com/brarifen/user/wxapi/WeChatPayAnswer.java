/*
 * Builds the intent the WeChat SDK starts WXPayEntryActivity with after a successful payment,
 * without building the screen, so a test can launch it itself; it relies on Robolectric recording
 * the start that MMessageActV2.send makes.
 */
package com.brarifen.user.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The intent WeChat starts the app's WXPayEntryActivity with when a payment went through. */
public final class WeChatPayAnswer {

    public static Intent paid() {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        // 0 is BaseResp.ErrCode.ERR_OK in the WeChat SDK.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    private WeChatPayAnswer() {
    }
}
