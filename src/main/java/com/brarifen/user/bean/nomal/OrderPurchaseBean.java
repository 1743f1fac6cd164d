/*
 * Models the place-order reply: result pairs the new order's code with the prepay payload. The
 * payload's format depends on the payment channel, so the caller must know the channel before
 * using it, either handing it on as an order string or parsing it as JSON into WXPayBean.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 下单结果：订单号和预支付参数（支付宝的订单串，或微信支付参数的 JSON，见 WXPayBean）。
 */
public class OrderPurchaseBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String orderCode;
        private String prepayParam;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getPrepayParam() {
            return prepayParam;
        }

        public void setPrepayParam(String prepayParam) {
            this.prepayParam = prepayParam;
        }
    }
}
