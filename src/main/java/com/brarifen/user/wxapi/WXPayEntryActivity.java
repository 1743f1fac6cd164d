/*
 * Handles the WeChat pay result, reports it, then closes.
 */
package com.brarifen.user.wxapi;

import android.annotation.SuppressLint;
import android.util.Log;

import com.brarifen.user.event.RxBus;
import com.brarifen.user.utils.ToastHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信支付后处理
 */
public class WXPayEntryActivity extends WXCallbackActivity {
	
    /**
     * Longer than the 23-character log tag limit, hence the LongLogTag suppression below.
     */
    private final static String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	/**
	 * 支付结果返回
	 *
	 * @param baseResp
	 */
	@SuppressLint("LongLogTag")
    @Override
    public void onResp (BaseResp baseResp)
    {
		super.onResp(baseResp);
		Log.d(TAG, "onPayFinish, errCode = " + baseResp.getType() + "--" +baseResp.errStr + "--" + baseResp.openId+"--"+baseResp.errCode + "--" + baseResp.transaction);
		// 支付结果处理
		if(baseResp.errCode ==0){
			// errCode 0 means success and posts code 1225 with false on the bus, while any other
			// code shows a failure toast.
			RxBus.getDefault().post(1225, false);
		}else{
			ToastHelper.showToast("未支付成功");
		}
		finish();
    }

    @Override
    public void onReq (BaseReq req)
    {
    }

}
