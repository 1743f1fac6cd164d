/*
 * Wraps a Personal directly as result rather than a nested ResultBean; result stays null until
 * set.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 登录 / 用户信息，result 即 Personal。
 */
public class UserinfoBean extends BaseResponse {

    private Personal result;

    public Personal getResult() {
        return result;
    }

    public void setResult(Personal result) {
        this.result = result;
    }
}
