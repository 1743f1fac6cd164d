/*
 * Models the sign-in red-packet reply: the inherited BaseResponse fields report the outcome, and
 * the nested result wraps one amount. Until setResult is called, result is null, so check it
 * before calling getMoney.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 签到红包：领到的金额（字符串，调用方用 Double.valueOf 转换）。
 */
public class HBSingBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
