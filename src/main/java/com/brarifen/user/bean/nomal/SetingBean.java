/*
 * Holds the settings page data: three page addresses and a nested set of four binding flags. A
 * fresh instance has result null and a fresh ResultBean has bind null, so reading a flag goes
 * through two references that may both be null.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 设置页：绑定状态和说明页地址。
 */
public class SetingBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Three address strings stored as given, with no check that they are valid URLs.
         */
        private String aboutsUrl;
        private String privacyAgreementUrl;
        private String serviceAgreementUrl;
        /**
         * A separate object rather than flat fields; its flags are primitives, so once bind
         * exists, each reads false until set.
         */
        private BindBean bind;

        public String getAboutsUrl() {
            return aboutsUrl;
        }

        public void setAboutsUrl(String aboutsUrl) {
            this.aboutsUrl = aboutsUrl;
        }

        public String getPrivacyAgreementUrl() {
            return privacyAgreementUrl;
        }

        public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
            this.privacyAgreementUrl = privacyAgreementUrl;
        }

        public String getServiceAgreementUrl() {
            return serviceAgreementUrl;
        }

        public void setServiceAgreementUrl(String serviceAgreementUrl) {
            this.serviceAgreementUrl = serviceAgreementUrl;
        }

        public BindBean getBind() {
            return bind;
        }

        public void setBind(BindBean bind) {
            this.bind = bind;
        }

        /**
         * Four independent flags; nothing here stops them from all being false or all being true
         * at once.
         */
        public static class BindBean {

            private boolean phoneBind;
            private boolean pwdBind;
            private boolean qqBind;
            private boolean wxBind;

            public boolean isPhoneBind() {
                return phoneBind;
            }

            public void setPhoneBind(boolean phoneBind) {
                this.phoneBind = phoneBind;
            }

            public boolean isPwdBind() {
                return pwdBind;
            }

            public void setPwdBind(boolean pwdBind) {
                this.pwdBind = pwdBind;
            }

            public boolean isQqBind() {
                return qqBind;
            }

            public void setQqBind(boolean qqBind) {
                this.qqBind = qqBind;
            }

            public boolean isWxBind() {
                return wxBind;
            }

            public void setWxBind(boolean wxBind) {
                this.wxBind = wxBind;
            }
        }
    }
}
