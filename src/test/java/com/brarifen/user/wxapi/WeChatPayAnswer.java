package com.brarifen.user.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

/** The intent WeChat starts the app's WXPayEntryActivity with when a payment went through. */
public final class WeChatPayAnswer {

    public static Intent paid() {
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://pay";
        // the marks of a message from WeChat that the open SDK checks before calling onResp
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"));
    }

    private WeChatPayAnswer() {
    }
}
