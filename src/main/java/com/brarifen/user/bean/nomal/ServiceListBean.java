/*
 * Carries one teacher's price list: per-unit entries and packages, each split into text and voice
 * lists, plus two agreement addresses and first-order values. Per-unit rows use ChatBean and
 * packages use ChatComboBean, so a text list and a voice list of the same kind share one row type
 * and can go through the same code. All types only hold data, and each setter stores what it is
 * given.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 咨询师的服务价目：文字/语音单价条目和套餐。
 */
public class ServiceListBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Chat and voice share ChatBean, so a list can move between the two without conversion;
         * each is null until set.
         */
        private List<ChatBean> chat;
        private List<ChatBean> voice;
        /**
         * Package lists, which likewise share ChatComboBean between text and voice.
         */
        private List<ChatComboBean> chatCombo;
        private List<ChatComboBean> voiceCombo;
        private String dealproUrl;
        private String privateproUrl;
        /**
         * Stored as an int, not a boolean, so callers compare it to a number; it reads 0 when
         * unset.
         */
        private int isFirstOrder;
        /**
         * A plain int beside isFirstOrder; nothing here ties the two together, so a value can be
         * present while isFirstOrder is 0.
         */
        private int firstOrderRewardMin;

        public List<ChatBean> getChat() {
            return chat;
        }

        public void setChat(List<ChatBean> chat) {
            this.chat = chat;
        }

        public List<ChatBean> getVoice() {
            return voice;
        }

        public void setVoice(List<ChatBean> voice) {
            this.voice = voice;
        }

        public List<ChatComboBean> getChatCombo() {
            return chatCombo;
        }

        public void setChatCombo(List<ChatComboBean> chatCombo) {
            this.chatCombo = chatCombo;
        }

        public List<ChatComboBean> getVoiceCombo() {
            return voiceCombo;
        }

        public void setVoiceCombo(List<ChatComboBean> voiceCombo) {
            this.voiceCombo = voiceCombo;
        }

        public String getDealproUrl() {
            return dealproUrl;
        }

        public void setDealproUrl(String dealproUrl) {
            this.dealproUrl = dealproUrl;
        }

        public String getPrivateproUrl() {
            return privateproUrl;
        }

        public void setPrivateproUrl(String privateproUrl) {
            this.privateproUrl = privateproUrl;
        }

        public int getIsFirstOrder() {
            return isFirstOrder;
        }

        public void setIsFirstOrder(int isFirstOrder) {
            this.isFirstOrder = isFirstOrder;
        }

        public int getFirstOrderRewardMin() {
            return firstOrderRewardMin;
        }

        public void setFirstOrderRewardMin(int firstOrderRewardMin) {
            this.firstOrderRewardMin = firstOrderRewardMin;
        }

        /**
         * One priced unit: unitPrice yuan for unitDuration minutes.
         */
        public static class ChatBean {

            private String id;
            private int unitDuration;
            /**
             * A double price: for example, unitPrice 9.9 with unitDuration 15 gives 0.66 per
             * minute, and sums of such doubles can carry small rounding errors.
             */
            private double unitPrice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getUnitDuration() {
                return unitDuration;
            }

            public void setUnitDuration(int unitDuration) {
                this.unitDuration = unitDuration;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }
        }

        /**
         * A package. discount is in tenths (8.5 shows "8.5折"), 0 means none. expireUnitTime is in days.
         * select is local UI state.
         */
        public static class ChatComboBean {

            private String id;
            private String title;
            private int unitDuration;
            private double unitPrice;
            /**
             * Nothing here links currentPrice to unitPrice and discount: with unitPrice 100 and
             * discount 8.5, the value 85 appears only if currentPrice was set to it, because
             * nothing computes it.
             */
            private double currentPrice;
            private double discount;
            private int expireUnitTime;
            /**
             * Each package keeps its own flag, so setting one does not clear the others.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getUnitDuration() {
                return unitDuration;
            }

            public void setUnitDuration(int unitDuration) {
                this.unitDuration = unitDuration;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(double currentPrice) {
                this.currentPrice = currentPrice;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public int getExpireUnitTime() {
                return expireUnitTime;
            }

            public void setExpireUnitTime(int expireUnitTime) {
                this.expireUnitTime = expireUnitTime;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
