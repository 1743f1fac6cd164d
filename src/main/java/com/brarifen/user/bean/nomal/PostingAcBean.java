package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 发帖的返回，只看 code / msg。
 */
public class PostingAcBean extends BaseResponse {
}
