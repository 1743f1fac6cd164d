/*
 * Carries the profile page data in one ResultBean: identity text, balance, two sign-in flags, a
 * tip, an agreement address, a binding holder and a holder of menu page addresses. The nested
 * holders are separate objects, so a fresh ResultBean has bind and menus null while its primitives
 * read 0 or false. Nothing here computes or checks values; each setter stores what it is given.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * “我的”页：用户概况、余额、签到状态、绑定状态和菜单地址。
 */
public class SysSelfBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Usercode is a String, so leading zeros are kept.
         */
        private String usercode;
        private String nickname;
        private String avatar;
        /**
         * A double balance, so plain string conversion shows 12.5 as "12.5", not "12.50"; fixed
         * decimals need explicit formatting.
         */
        private double balance;
        private String unbindTip;
        private String serviceAgreementUrl;
        /**
         * Two separate flags, read through isIsSignedInHB and isHasSignInHB (the field names with
         * "is" in front); nothing here links one to the other.
         */
        private boolean isSignedInHB;
        private boolean hasSignInHB;
        private BindBean bind;
        private MenusBean menus;

        public String getUsercode() {
            return usercode;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getUnbindTip() {
            return unbindTip;
        }

        public void setUnbindTip(String unbindTip) {
            this.unbindTip = unbindTip;
        }

        public String getServiceAgreementUrl() {
            return serviceAgreementUrl;
        }

        public void setServiceAgreementUrl(String serviceAgreementUrl) {
            this.serviceAgreementUrl = serviceAgreementUrl;
        }

        public boolean isIsSignedInHB() {
            return isSignedInHB;
        }

        public void setIsSignedInHB(boolean isSignedInHB) {
            this.isSignedInHB = isSignedInHB;
        }

        public boolean isHasSignInHB() {
            return hasSignInHB;
        }

        public void setHasSignInHB(boolean hasSignInHB) {
            this.hasSignInHB = hasSignInHB;
        }

        public BindBean getBind() {
            return bind;
        }

        public void setBind(BindBean bind) {
            this.bind = bind;
        }

        public MenusBean getMenus() {
            return menus;
        }

        public void setMenus(MenusBean menus) {
            this.menus = menus;
        }

        /**
         * Carries only the phone flag, and is a different type from the four-flag BindBean in
         * SetingBean even though both share the name, so the two are not interchangeable.
         */
        public static class BindBean {

            private boolean phoneBind;

            public boolean isPhoneBind() {
                return phoneBind;
            }

            public void setPhoneBind(boolean phoneBind) {
                this.phoneBind = phoneBind;
            }
        }

        /**
         * Web page URLs behind the menu rows.
         */
        public static class MenusBean {

            /**
             * Five address strings stored as given, any of which can be null; discount here is a
             * String address, not a number as in ServiceListBean's packages.
             */
            private String userGuide;
            private String attention;
            private String discount;
            private String appointment;
            private String favorite;

            public String getUserGuide() {
                return userGuide;
            }

            public void setUserGuide(String userGuide) {
                this.userGuide = userGuide;
            }

            public String getAttention() {
                return attention;
            }

            public void setAttention(String attention) {
                this.attention = attention;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getAppointment() {
                return appointment;
            }

            public void setAppointment(String appointment) {
                this.appointment = appointment;
            }

            public String getFavorite() {
                return favorite;
            }

            public void setFavorite(String favorite) {
                this.favorite = favorite;
            }
        }
    }
}
