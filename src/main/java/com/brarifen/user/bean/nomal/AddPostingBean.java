package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 发表评论的返回，只看 code / msg。
 */
public class AddPostingBean extends BaseResponse {
}
