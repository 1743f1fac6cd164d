/*
 * Response wrapper for the coupons a user can apply. The list is null until set. Each ResultBean
 * mixes server fields with the local select flag, and nothing here checks type against which of
 * discountMoney or discount is filled.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 可用优惠券列表。
 */
public class UseCouponBean extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * type 1 is a voucher worth discountMoney, any other type a discount coupon (discount 0.8 shows as 8 折).
     * select is local UI state. The four-argument constructor builds the choice posted on RxBus 205;
     * receiveId 0 there means "no coupon".
     */
    public static class ResultBean {

        /**
         * Identifies the coupon as this user received it; it is an int, while couponId is a
         * String.
         */
        private int receiveId;
        private String couponId;
        private int type;
        private String title;
        private String intro;
        private double discountMoney;
        private double discount;
        /**
         * effectTime and expireTime are plain ints with no unit or conversion in this class; each
         * reads 0 when unset.
         */
        private int effectTime;
        private int expireTime;
        /**
         * Defaults to false, so each new instance, from either constructor, starts unselected.
         */
        private boolean select;

        /**
         * Declaring the four-argument constructor removes Java's implicit one, so this keeps a
         * no-argument constructor available.
         */
        public ResultBean() {
        }

        /**
         * Sets only the four values a choice needs; couponId, title and intro stay null and both
         * times 0. For example, new ResultBean(12, 1, 5.0, 0) describes a voucher worth 5.0 with
         * discount left at 0.
         */
        public ResultBean(int receiveId, int type, double discountMoney, double discount) {
            this.receiveId = receiveId;
            this.type = type;
            this.discountMoney = discountMoney;
            this.discount = discount;
        }

        public int getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(int receiveId) {
            this.receiveId = receiveId;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public int getEffectTime() {
            return effectTime;
        }

        public void setEffectTime(int effectTime) {
            this.effectTime = effectTime;
        }

        public int getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(int expireTime) {
            this.expireTime = expireTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
