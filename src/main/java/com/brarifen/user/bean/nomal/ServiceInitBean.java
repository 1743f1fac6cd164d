/*
 * Holds a response whose single ResultBean carries identity and profile fields (tuid, nickname,
 * avatar, studio, price, rating and counts), busy, work and focus flags, two durations,
 * first-order fields, a service type, help-link fields, assistant allotment fields, and chat and
 * voice disable flags. The field declarations are scattered among the accessors. Java lets a
 * method use a field that is declared later in the class, so moving these declarations changes
 * nothing. Every accessor only stores or returns its field, so the int flags carry no checks, and
 * their meaning is fixed by whoever sets them.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

public class ServiceInitBean extends BaseResponse {

    /**
     * Null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * tuid is an int here but a String in OrderListBean, so moving a value between the two
         * beans needs a conversion. An unset value reads as 0.
         */
        private int tuid;
        private String nickname;
        /**
         * minPrice is a double, while goodEvalRate, commentCount and visitorCount are ints; no
         * code here formats or rounds them.
         */
        private double minPrice;
        private int goodEvalRate;
        private int commentCount;
        private int studioId;
        private String studioName;
        private String avatar;
        private int visitorCount;
        private boolean isBusy;
        private boolean isWork;

        /**
         * Returns the int disableChat, which is declared further down. Like disableVoice, it is an
         * int flag with no check, so any value that was set is returned as is.
         */
        public int getDisableChat() {
            return disableChat;
        }

        public void setDisableChat(int disableChat) {
            this.disableChat = disableChat;
        }

        public int getHasInServiceOrder() {
            return hasInServiceOrder;
        }

        public void setHasInServiceOrder(int hasInServiceOrder) {
            this.hasInServiceOrder = hasInServiceOrder;
        }

        public String getAllotAssistantAvatar() {
            return allotAssistantAvatar;
        }

        public void setAllotAssistantAvatar(String allotAssistantAvatar) {
            this.allotAssistantAvatar = allotAssistantAvatar;
        }



        /**
         * The accessor names follow the field spelling inVioce, so callers must use getInVioce and
         * setInVioce exactly as spelled.
         */
        public String getInVioce() {
            return inVioce;
        }

        public void setInVioce(String inVioce) {
            this.inVioce = inVioce;
        }

        public int getDisableVoice() {
            return disableVoice;
        }

        public void setDisableVoice(int disableVoice) {
            this.disableVoice = disableVoice;
        }

        private boolean isFocus;
        private int voiceDuration;
        private int chatDuration;
        /**
         * isFirstOrder is an int rather than a boolean, unlike isBusy, isWork and isFocus, so its
         * getter is getIsFirstOrder. firstOrderRewardMin is stored beside it, and no link between
         * the two is checked.
         */
        private int isFirstOrder;
        private int disableChat;
        /**
         * A String here, while serviceType in OrderListBean is an int; this class stores the text
         * without parsing it.
         */
        private String inServiceType;
        private String chatHelpUrl;
        private String chatHelpTitle;

        /**
         * allotAssistantAvatar, allotAssistantName and allotAssistantId are set independently, and
         * nothing ensures they describe the same assistant.
         */
        private String allotAssistantAvatar;
        public String getAllotAssistantName() {
            return allotAssistantName;
        }
        private String inVioce;
        private int disableVoice;

        public void setAllotAssistantName(String allotAssistantName) {
            this.allotAssistantName = allotAssistantName;
        }

        public String getChatHelpUrl() {
            return chatHelpUrl;
        }

        public void setChatHelpUrl(String chatHelpUrl) {
            this.chatHelpUrl = chatHelpUrl;
        }

        public String getChatHelpTitle() {
            return chatHelpTitle;
        }

        public void setChatHelpTitle(String chatHelpTitle) {
            this.chatHelpTitle = chatHelpTitle;
        }

        private String allotAssistantName;

        public int getAllotAssistantId() {
            return allotAssistantId;
        }

        public void setAllotAssistantId(int allotAssistantId) {
            this.allotAssistantId = allotAssistantId;
        }

        /**
         * As a plain int, any value other than 1 or 0 also passes through unchanged.
         */
        private int hasInServiceOrder;//图文服务前置判断 1有 0无

        private int allotAssistantId;

        public int getFirstOrderRewardMin() {
            return firstOrderRewardMin;
        }

        public void setFirstOrderRewardMin(int firstOrderRewardMin) {
            this.firstOrderRewardMin = firstOrderRewardMin;
        }

        private int firstOrderRewardMin;

        public int getIsFirstOrder() {
            return isFirstOrder;
        }

        public void setIsFirstOrder(int isFirstOrder) {
            this.isFirstOrder = isFirstOrder;
        }

        public String getInServiceType() {
            return inServiceType;
        }

        public void setInServiceType(String inServiceType) {
            this.inServiceType = inServiceType;
        }

        public int getTuid() {
            return tuid;
        }

        public void setTuid(int tuid) {
            this.tuid = tuid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public int getGoodEvalRate() {
            return goodEvalRate;
        }

        public void setGoodEvalRate(int goodEvalRate) {
            this.goodEvalRate = goodEvalRate;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getStudioId() {
            return studioId;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public String getStudioName() {
            return studioName;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * The getter is named isIsBusy because the field itself is isBusy. Under JavaBeans rules,
         * the getter isIsBusy and the setter setIsBusy give the property name isBusy, and isIsWork
         * and isIsFocus follow the same pattern. All three booleans default to false.
         */
        public boolean isIsBusy() {
            return isBusy;
        }

        public void setIsBusy(boolean isBusy) {
            this.isBusy = isBusy;
        }

        public boolean isIsWork() {
            return isWork;
        }

        public void setIsWork(boolean isWork) {
            this.isWork = isWork;
        }

        public boolean isIsFocus() {
            return isFocus;
        }

        public void setIsFocus(boolean isFocus) {
            this.isFocus = isFocus;
        }

        /**
         * voiceDuration and chatDuration are ints with no unit stated in this class, and both
         * default to 0.
         */
        public int getVoiceDuration() {
            return voiceDuration;
        }

        public void setVoiceDuration(int voiceDuration) {
            this.voiceDuration = voiceDuration;
        }

        public int getChatDuration() {
            return chatDuration;
        }

        public void setChatDuration(int chatDuration) {
            this.chatDuration = chatDuration;
        }

        public int getVisitorCount() {
            return visitorCount;
        }

        public void setVisitorCount(int visitorCount) {
            this.visitorCount = visitorCount;
        }
    }
}
