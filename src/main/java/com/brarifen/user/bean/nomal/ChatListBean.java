/*
 * Holds a response made of the inherited BaseResponse part plus one ResultBean, which carries
 * several int message counters, a contact counter, a list of advert entries and a list of XMMsgDB
 * records. Every class here only stores what its setters are given and hands it back unchanged
 * from the matching getter. No method computes, validates or copies anything, so callers must
 * handle nulls and default values themselves.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;
import com.brarifen.user.dbmodel.XMMsgDB;

import java.util.List;

public class ChatListBean extends BaseResponse {

    /**
     * Null until setResult is called, so a response whose result was never set yields null from
     * getResult.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The int counters start at 0 and the two lists start as null rather than empty, so a counter
     * that was never set cannot be told apart from one set to 0.
     */
    public static class ResultBean {

        private int sysMsgNum;
        private int orderMsgNum;
        private int kefuMsgNum;
        private int officialMsgNum;
        /**
         * Stored as given: nothing in this class adds sysMsgNum, orderMsgNum, kefuMsgNum,
         * officialMsgNum and chatMsgNum together, so allMsgNum equals their sum only if whoever
         * calls the setter makes it so.
         */
        private int allMsgNum;
        private int chatMsgNum;
        private int linkManNum;
        private List<AdverListBean> advertList;
        /**
         * The setter keeps the list reference it is passed, so changes the caller later makes to
         * that list are visible through getChatList.
         */
        private List<XMMsgDB> chatList;

        public int getLinkManNum() {
            return linkManNum;
        }

        public void setLinkManNum(int linkManNum) {
            this.linkManNum = linkManNum;
        }



        /**
         * Returns the stored list itself, so a caller that adds or removes entries also changes
         * this bean's list; the result is null if setAdvertList was never called.
         */
        public List<AdverListBean> getAdvertList() {
            return advertList;
        }

    public void setAdvertList(List<AdverListBean> advertList) {
        this.advertList = advertList;
    }

    public int getChatMsgNum() {
        return chatMsgNum;
    }

    public void setChatMsgNum(int chatMsgNum) {
        this.chatMsgNum = chatMsgNum;
    }

    public int getSysMsgNum() {
            return sysMsgNum;
        }

        public void setSysMsgNum(int sysMsgNum) {
            this.sysMsgNum = sysMsgNum;
        }

        public int getOrderMsgNum() {
            return orderMsgNum;
        }

        public void setOrderMsgNum(int orderMsgNum) {
            this.orderMsgNum = orderMsgNum;
        }

        public int getKefuMsgNum() {
            return kefuMsgNum;
        }

        public void setKefuMsgNum(int kefuMsgNum) {
            this.kefuMsgNum = kefuMsgNum;
        }

        public int getOfficialMsgNum() {
            return officialMsgNum;
        }

        public void setOfficialMsgNum(int officialMsgNum) {
            this.officialMsgNum = officialMsgNum;
        }

        public int getAllMsgNum() {
            return allMsgNum;
        }

        public void setAllMsgNum(int allMsgNum) {
            this.allMsgNum = allMsgNum;
        }

        public List<XMMsgDB> getChatList() {
            return chatList;
        }

        public void setChatList(List<XMMsgDB> chatList) {
            this.chatList = chatList;
        }



        /**
         * One advert entry holds an id, two texts, an image URL and four jump fields. jumpType is
         * a plain int with no check, so the meaning of its values lies with the code that reads
         * it.
         */
        public static class AdverListBean {
            private int advertId;
            private String title;
            private String content;
            private String imageUrl;
            private int jumpType;
            private String jumpUrl;
            private String jumpAppSource;
            private String jumpAppSourceId;

            public int getAdvertId() {
                return advertId;
            }

            public void setAdvertId(int advertId) {
                this.advertId = advertId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getJumpType() {
                return jumpType;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getJumpAppSource() {
                return jumpAppSource;
            }

            public void setJumpAppSource(String jumpAppSource) {
                this.jumpAppSource = jumpAppSource;
            }

            public String getJumpAppSourceId() {
                return jumpAppSourceId;
            }

            public void setJumpAppSourceId(String jumpAppSourceId) {
                this.jumpAppSourceId = jumpAppSourceId;
            }
        }


    }
}
