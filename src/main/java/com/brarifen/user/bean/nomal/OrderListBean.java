/*
 * Holds a response whose result is a list of ResultBean, one entry per order, rather than a single
 * object. Each ResultBean carries order identifiers, a title, status and service codes, amounts,
 * several money totals, coupon data, teacher, assistant and user fields, and int time values. All
 * of these are stored as given by the setters and returned unchanged by the getters. The only
 * method with logic is toString, which builds a readable text from the fields for logging or
 * debugging.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 我的订单
 */
public class OrderListBean extends BaseResponse {

    /**
     * Null until setResult is called, so callers that iterate it must tell a missing list apart
     * from an empty one.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * All int fields default to 0, doubles to 0.0, couponExpire to false and every String to null.
     * An order with a field that was never set therefore looks the same as one that was set to 0
     * or false.
     */
    public static class ResultBean {


        private int payRate;
        /**
         * Nothing here derives isInExpire from expireTime, so the two can disagree if they are set
         * inconsistently.
         */
        private int expireTime;
        private int isInExpire;
        /**
         * Kept as a String, unlike the int uid and assistantUid further down. A null value stays
         * null.
         */
        private String tuid;
        private String orderId;
        private String title;
        /**
         * Stored as a bare int with no range check, so this class enforces no set of valid status
         * codes.
         */
        private int status;
        /**
         * amount and duration are ints, and this class gives no unit for them; they are stored
         * exactly as set.
         */
        private int amount;
        private String orderCode;
        private int duration;
        private String tchAvatar;
        private String tchNickname;
        private int serviceType;
        /**
         * The money fields are doubles, so summing 0.1 and 0.2 gives 0.30000000000000004. No
         * method here adds or subtracts them, and totalMoney is never checked against
         * accountMoney, rechargeMoney and discountMoney.
         */
        private double totalMoney;
        private double accountMoney;
        private double rechargeMoney;
        private double discountMoney;
        /**
         * Being an int, an unset couponId reads as 0, the same as a coupon whose id is 0.
         */
        private int couponId;
        private int orderTime;
        /**
         * A boolean, unlike the int flag isInExpire, so its getter takes the bean is-prefix form
         * isCouponExpire.
         */
        private boolean couponExpire;
        private String appId;
        private String orderNo;
        private int assistantUid;
        private String assistantName;
        private String teacherName;
        private int uid;
        private String userName;
        /**
         * Stored separately from totalMoney; nothing here computes one from the other.
         */
        private double paidTotalMoney;
        /**
         * startTime, endTime, orderTime, expireTime and createTime are ints, so each holds at most
         * 2147483647. Nothing here checks that endTime comes after startTime.
         */
        private int startTime;//订单开始时间
        private int endTime;//订单结束时间
        private String intro;//文字说明
        private int servStatus;//语音或聊天 标识
        private int createTime;

        public int getPayRate() {
            return payRate;
        }

        public void setPayRate(int payRate) {
            this.payRate = payRate;
        }

        public int getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(int expireTime) {
            this.expireTime = expireTime;
        }

        public int getIsInExpire() {
            return isInExpire;
        }

        public void setIsInExpire(int isInExpire) {
            this.isInExpire = isInExpire;
        }

        public String getTuid() {
            return tuid;
        }

        public void setTuid(String tuid) {
            this.tuid = tuid;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getTchAvatar() {
            return tchAvatar;
        }

        public void setTchAvatar(String tchAvatar) {
            this.tchAvatar = tchAvatar;
        }

        public String getTchNickname() {
            return tchNickname;
        }

        public void setTchNickname(String tchNickname) {
            this.tchNickname = tchNickname;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public double getAccountMoney() {
            return accountMoney;
        }

        public void setAccountMoney(double accountMoney) {
            this.accountMoney = accountMoney;
        }

        public double getRechargeMoney() {
            return rechargeMoney;
        }

        public void setRechargeMoney(double rechargeMoney) {
            this.rechargeMoney = rechargeMoney;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(int orderTime) {
            this.orderTime = orderTime;
        }

        public boolean isCouponExpire() {
            return couponExpire;
        }

        public void setCouponExpire(boolean couponExpire) {
            this.couponExpire = couponExpire;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getAssistantUid() {
            return assistantUid;
        }

        public void setAssistantUid(int assistantUid) {
            this.assistantUid = assistantUid;
        }

        public String getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public double getPaidTotalMoney() {
            return paidTotalMoney;
        }

        public void setPaidTotalMoney(double paidTotalMoney) {
            this.paidTotalMoney = paidTotalMoney;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getServStatus() {
            return servStatus;
        }

        public void setServStatus(int servStatus) {
            this.servStatus = servStatus;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        /**
         * Lists the fields in an order different from their declaration and leaves out payRate.
         * Strings wrapped in quotes print a null in quotes, so a null orderId gives
         * orderId='null'. appId and orderNo are concatenated without quotes, so a null orderNo
         * gives orderNo=null. Doubles use Java's default form, so a totalMoney of 12.5 shows as
         * totalMoney=12.5.
         */
        @Override
        public String toString() {
            // Uses plain String concatenation, so a null field never throws here and is turned
            // into the text null instead.
            return "ResultBean{" +
                    "orderId='" + orderId + '\'' +
                    ", title='" + title + '\'' +
                    ", status=" + status +
                    ", amount=" + amount +
                    ", orderCode='" + orderCode + '\'' +
                    ", duration=" + duration +
                    ", tchAvatar='" + tchAvatar + '\'' +
                    ", tchNickname='" + tchNickname + '\'' +
                    ", serviceType=" + serviceType +
                    ", totalMoney=" + totalMoney +
                    ", accountMoney=" + accountMoney +
                    ", rechargeMoney=" + rechargeMoney +
                    ", discountMoney=" + discountMoney +
                    ", couponId=" + couponId +
                    ", orderTime=" + orderTime +
                    ", couponExpire=" + couponExpire +
                    ", tuid='" + tuid + '\'' +
                    ", expireTime=" + expireTime +
                    ", isInExpire=" + isInExpire +
                    ", appId=" + appId +
                    ", orderNo=" + orderNo +
                    ", assistantUid=" + assistantUid +
                    ", assistantName='" + assistantName + '\'' +
                    ", teacherName='" + teacherName + '\'' +
                    ", uid=" + uid +
                    ", userName='" + userName + '\'' +
                    ", paidTotalMoney=" + paidTotalMoney +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", intro='" + intro + '\'' +
                    ", servStatus=" + servStatus +
                    ", createTime=" + createTime +
                    '}';
        }
    }
}
