/*
 * Models one page of official messages. ResultBean pairs the message list with readTime, and each
 * MsgListBean item carries a subject, content, an update time and a jump target. The classes hold
 * data only and compute nothing.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 官方消息分页。readTime 与 updateTime 都是 unix 秒；最后一条的 updateTime 作为下一页的游标。
 */
public class OfficeMsgBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Same unit as MsgListBean.updateTime, so the two can be compared directly. Before using
         * either with millisecond APIs such as java.util.Date, multiply by 1000L rather than 1000,
         * because an int product overflows.
         */
        private int readTime;
        private List<MsgListBean> msgList;

        public int getReadTime() {
            return readTime;
        }

        public void setReadTime(int readTime) {
            this.readTime = readTime;
        }

        public List<MsgListBean> getMsgList() {
            return msgList;
        }

        public void setMsgList(List<MsgListBean> msgList) {
            this.msgList = msgList;
        }

        /**
         * jumpType 1 opens jumpUrl.
         */
        public static class MsgListBean {

            private String subject;
            private String content;
            /**
             * With an empty msgList there is no last item to take the cursor from, so check the
             * size before calling msgList.get(msgList.size() - 1).
             */
            private int updateTime;
            /**
             * Only 1 has a stated meaning. An unset field reads 0, which is not that value.
             */
            private int jumpType;
            private String jumpUrl;

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(int updateTime) {
                this.updateTime = updateTime;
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
        }
    }
}
