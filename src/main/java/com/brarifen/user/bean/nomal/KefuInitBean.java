/*
 * Models the customer-service start-up reply. ResultBean wraps one list of quick entries, and each
 * entry holds the four Strings that are handed together to a route call. The classes only store
 * values; the list and every field are null until set.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 客服初始化：快捷入口。
 */
public class KefuInitBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set. Check it before iterating, because an unset list and an empty list are
         * different cases.
         */
        private List<QuickEntryListBean> quickEntryList;

        public List<QuickEntryListBean> getQuickEntryList() {
            return quickEntryList;
        }

        public void setQuickEntryList(List<QuickEntryListBean> quickEntryList) {
            this.quickEntryList = quickEntryList;
        }

        /**
         * Routed with PageRouter.dispatchRoute(jumpAppSource, jumpAppSourceId, jumpUrl, title).
         */
        public static class QuickEntryListBean {

            /**
             * Although title is declared first, it is the last argument to
             * PageRouter.dispatchRoute.
             */
            private String title;
            /**
             * Goes first in the dispatchRoute call, ahead of the id and the URL, so keep the
             * argument order when calling it.
             */
            private String jumpAppSource;
            /**
             * A String, so a numeric id arrives as text and is passed on without conversion.
             */
            private String jumpAppSourceId;
            private String jumpUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }
        }
    }
}
