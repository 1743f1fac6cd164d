/*
 * Response wrapper whose result holds a single int, allMsgNum; result stays null until set.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 消息未读总数（主页消息角标）。
 */
public class UnreadBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * An int field defaults to 0, so a count that was never set reads as zero unread messages.
         */
        private int allMsgNum;

        public int getAllMsgNum() {
            return allMsgNum;
        }

        public void setAllMsgNum(int allMsgNum) {
            this.allMsgNum = allMsgNum;
        }
    }
}
