/*
 * Models the reply to a chat image upload: the inherited BaseResponse fields give the outcome and
 * result.picUrl gives the stored image's address. The address is null while either result or
 * picUrl is unset.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 聊天图片上传后的地址。
 */
public class MsgImageBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
