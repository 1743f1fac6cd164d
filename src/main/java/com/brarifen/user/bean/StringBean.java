package com.brarifen.user.bean;

import com.brarifen.user.base.BaseResponse;

/**
 * 只关心 code / msg 的通用返回（无 result 读取）。
 */
public class StringBean extends BaseResponse {
}
