/*
 * Models the order-detail reply. The outer class only wraps ResultBean, which carries the order's
 * identifiers, people, amounts, times and two status codes. Nothing is computed here: money,
 * percentages and statuses are stored as received, so any relation between the amount fields holds
 * only if the server keeps it.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 订单详情。
 */
public class OrderDetailBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Money fields are doubles (yuan); payRate is a whole percentage. Times are unix seconds; startTime 0
     * means the service has not started. servStatus: 0 未开始, 1 进行中, 2 暂停, 3 已完成, 4 关闭.
     * payStatus 0 or 3 lets the chat screen open the payment.
     */
    public static class ResultBean {

        /**
         * Kept separate from orderNo, and neither is derived from the other here, so pass
         * whichever one a given call asks for; recordId is a third, numeric identifier.
         */
        private String orderId;
        private String orderNo;
        private int recordId;
        private String title;
        private String teacherName;
        private String assistantName;
        private String intro;
        /**
         * Amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004. Format to two
         * decimals, or convert through BigDecimal, before showing or comparing amounts.
         */
        private double totalMoney;
        private double paidTotalMoney;
        private double payTotalMoney;
        /**
         * For example, 30 stands for 30%. Turn it into a fraction with payRate / 100.0, because
         * payRate / 100 is integer division and gives 0 for every value below 100.
         */
        private int payRate;
        /**
         * All three times are ints of seconds. Multiply by 1000L before building a java.util.Date
         * so the product does not overflow int.
         */
        private int createTime;
        /**
         * Check for 0 before formatting, because a 0 formatted as a time shows the epoch start and
         * not "not started".
         */
        private int startTime;
        private int endTime;
        /**
         * Compare against specific codes, not ranges: 2 (paused) lies between 1 and 3, so a test
         * like servStatus >= 1 && servStatus < 3 also matches paused orders.
         */
        private int servStatus;
        /**
         * An unset value reads 0, and 0 is one of the codes that allow payment.
         */
        private int payStatus;
        /**
         * Both agreement addresses are plain Strings and stay null when the reply leaves them
         * unset.
         */
        private String serviceAgreementUrl;
        private String privacyAgreementUrl;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public double getPaidTotalMoney() {
            return paidTotalMoney;
        }

        public void setPaidTotalMoney(double paidTotalMoney) {
            this.paidTotalMoney = paidTotalMoney;
        }

        public double getPayTotalMoney() {
            return payTotalMoney;
        }

        public void setPayTotalMoney(double payTotalMoney) {
            this.payTotalMoney = payTotalMoney;
        }

        public int getPayRate() {
            return payRate;
        }

        public void setPayRate(int payRate) {
            this.payRate = payRate;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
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

        public int getServStatus() {
            return servStatus;
        }

        public void setServStatus(int servStatus) {
            this.servStatus = servStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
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
    }
}
