/*
 * Parses the token refresh answer, whose result wraps a single token string.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 刷新后的登录 token。
 */
public class GetTokenBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * XMMainActivity.showToken stores this value only when it is non-empty.
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
