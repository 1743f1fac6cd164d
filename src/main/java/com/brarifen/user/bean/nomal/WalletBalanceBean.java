/*
 * Response wrapper for the wallet screen. Its result holds the balance as a double, four link
 * strings, and a nested BindBean with the phone binding flag. Each nested object is null until
 * set, so reading getResult().getBind().isPhoneBind() needs both levels present.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 钱包余额和相关协议地址。
 */
public class WalletBalanceBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A double, so an amount such as 0.1 is held in binary floating point and may need
         * rounding before display; PersonalDB keeps its balance as a String instead.
         */
        private double balance;
        private String billDetailUrl;
        private String serviceAgreementUrl;
        private String privacyAgreementUrl;
        private String walletProtocolUrl;
        private BindBean bind;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getBillDetailUrl() {
            return billDetailUrl;
        }

        public void setBillDetailUrl(String billDetailUrl) {
            this.billDetailUrl = billDetailUrl;
        }

        public String getServiceAgreementUrl() {
            return serviceAgreementUrl;
        }

        public void setServiceAgreementUrl(String serviceAgreementUrl) {
            this.serviceAgreementUrl = serviceAgreementUrl;
        }

        public String getPrivacyAgreementUrl() {
            return privacyAgreementUrl;
        }

        public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
            this.privacyAgreementUrl = privacyAgreementUrl;
        }

        public String getWalletProtocolUrl() {
            return walletProtocolUrl;
        }

        public void setWalletProtocolUrl(String walletProtocolUrl) {
            this.walletProtocolUrl = walletProtocolUrl;
        }

        public BindBean getBind() {
            return bind;
        }

        public void setBind(BindBean bind) {
            this.bind = bind;
        }

        public static class BindBean {

            /**
             * Defaults to false when never set, so an unset flag reads as not bound.
             */
            private boolean phoneBind;

            public boolean isPhoneBind() {
                return phoneBind;
            }

            public void setPhoneBind(boolean phoneBind) {
                this.phoneBind = phoneBind;
            }
        }
    }
}
