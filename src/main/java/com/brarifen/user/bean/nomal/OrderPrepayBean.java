/*
 * Wraps a single prepayParam String under result. Test it for both null and zero length, because
 * an unset field is null rather than an empty string.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 续费/补款的预支付参数。prepayParam 为空表示无需外部支付。
 */
public class OrderPrepayBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String prepayParam;

        public String getPrepayParam() {
            return prepayParam;
        }

        public void setPrepayParam(String prepayParam) {
            this.prepayParam = prepayParam;
        }
    }
}
