/*
 * Holds the two strings an order call returns, a trade number and a prepay parameter, passed
 * through unchanged; nothing here parses prepayParam.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 充值下单：交易号和预支付参数。
 */
public class RechargeSubBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String tradeNo;
        /**
         * Kept as one opaque string; its format is left to whatever reads it.
         */
        private String prepayParam;

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getPrepayParam() {
            return prepayParam;
        }

        public void setPrepayParam(String prepayParam) {
            this.prepayParam = prepayParam;
        }
    }
}
