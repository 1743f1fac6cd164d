/*
 * Response wrapper for the newest app version. Its result holds three plain strings: the version
 * label, the release notes in content, and downloadUrl. None of them is parsed or validated here.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 最新版本信息。downloadUrl 为空表示不需要更新。
 */
public class UpdateInfo extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String version;
        private String content;
        /**
         * Stays null when never set, so a test for an empty URL can meet null as well as the empty
         * string.
         */
        private String downloadUrl;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
