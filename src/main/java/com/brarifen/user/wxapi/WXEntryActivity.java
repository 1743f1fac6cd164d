package com.brarifen.user.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信授权入口
 */
public class WXEntryActivity extends WXCallbackActivity {
}
