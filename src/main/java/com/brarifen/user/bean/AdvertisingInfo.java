package com.brarifen.user.bean;

import com.brarifen.user.base.BaseResponse;

/**
 * 广告信息（MainContract.View2.showAdvertising，目前没有内容被读取）。
 */
public class AdvertisingInfo extends BaseResponse {
}
