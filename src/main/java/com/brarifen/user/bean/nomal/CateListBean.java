/*
 * Parses one page of a category list or search results into result.pageItems, where each
 * PageItemsBean is a single card for an article or a test. Every item carries both articleId and
 * h5Url, so the reader chooses between them from positionId. Object fields stay null and numbers
 * stay 0 when the answer omits them.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 文章 / 测试列表分页（社区分类列表、搜索结果）。
 */
public class CateListBean extends BaseResponse {

    /**
     * Null until set; the pageItems list inside it can also be null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Cards in the order received; the length of a page is whatever the answer holds.
         */
        private List<PageItemsBean> pageItems;

        public List<PageItemsBean> getPageItems() {
            return pageItems;
        }

        public void setPageItems(List<PageItemsBean> pageItems) {
            this.pageItems = pageItems;
        }

        /**
         * positionId 1 is an article (opened by articleId), any other value a test (opened by h5Url).
         * updateTime is unix seconds.
         */
        public static class PageItemsBean {

            private int articleId;
            private int positionId;
            private String title;
            private String description;
            private String cover;
            private String h5Url;
            /**
             * Two independent counters; this class does not tie either one to positionId.
             */
            private int showViewCount;
            private int showTestCount;
            /**
             * Given in seconds, so millisecond-based time APIs need it multiplied by 1000; for
             * example, 3600 becomes 3600000 ms, one hour past the epoch.
             */
            private int updateTime;

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public int getPositionId() {
                return positionId;
            }

            public void setPositionId(int positionId) {
                this.positionId = positionId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getH5Url() {
                return h5Url;
            }

            public void setH5Url(String h5Url) {
                this.h5Url = h5Url;
            }

            public int getShowViewCount() {
                return showViewCount;
            }

            public void setShowViewCount(int showViewCount) {
                this.showViewCount = showViewCount;
            }

            public int getShowTestCount() {
                return showTestCount;
            }

            public void setShowTestCount(int showTestCount) {
                this.showTestCount = showTestCount;
            }

            public int getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(int updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
