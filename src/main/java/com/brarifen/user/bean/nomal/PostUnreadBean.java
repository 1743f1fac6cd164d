/*
 * Holds the unread-comment count for the user's own posts under result. An unset count reads 0,
 * the same value as nothing unread, so check result itself for null before reading it.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 我的帖子的未读评论数（v1/posts/unread），心情吧用它显示"我的帖子"上的角标。
 */
public class PostUnreadBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int unreadNum;

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }
    }
}
