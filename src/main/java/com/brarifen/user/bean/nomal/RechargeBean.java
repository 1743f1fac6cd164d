/*
 * Carries the recharge page data, one agreement address and a list of amounts, stored and returned
 * as given with no checks.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 充值页：协议地址和八个可选金额。
 */
public class RechargeBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * moneyList needs at least eight entries; each is shown as text, e.g. 30 as "30".
     */
    public static class ResultBean {

        private String agreementUrl;
        /**
         * Boxed Integer entries: a null element throws NullPointerException if unboxed to int, and
         * the getter returns this same list, not a copy.
         */
        private List<Integer> moneyList;

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public void setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
        }

        public List<Integer> getMoneyList() {
            return moneyList;
        }

        public void setMoneyList(List<Integer> moneyList) {
            this.moneyList = moneyList;
        }
    }
}
