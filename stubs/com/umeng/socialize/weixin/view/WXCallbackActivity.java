/* Stand-in for Umeng share's com.umeng.socialize.weixin.view.WXCallbackActivity (Umeng share-core is
 * not served on Maven Central): the base of the app's wxapi entry activities. It hands the intent
 * it was started with to the (served) WeChat open SDK, which calls onReq/onResp for an intent that
 * came from WeChat; any other intent closes the activity. onReq/onResp close it too. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (!WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
