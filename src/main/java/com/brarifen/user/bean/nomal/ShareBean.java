package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 文章分享统计的返回，只看 code / msg。
 */
public class ShareBean extends BaseResponse {
}
