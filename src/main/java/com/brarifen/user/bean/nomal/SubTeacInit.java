/*
 * Holds one image address for the top of a booking page, read as getResult().getBackgroundImg();
 * result is null until set, so that read then throws NullPointerException.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 预约页初始化：顶部背景图。
 */
public class SubTeacInit extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String backgroundImg;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }
    }
}
