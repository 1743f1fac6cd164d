package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 仅表示有返回值（状态码解释）
 */
public class EmptyBean extends BaseResponse {
}
