/*
 * Wraps the single int result of a like toggle; result is null on a fresh instance, and once a
 * ResultBean exists, action reads 0 until set.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 点赞开关的结果：action 1 表示已点赞，其它表示已取消。
 */
public class PostingDzBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int action;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }
    }
}
