package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 帖子未读数的返回，调用方只看 code / msg。
 */
public class PostUnreadBean extends BaseResponse {
}
