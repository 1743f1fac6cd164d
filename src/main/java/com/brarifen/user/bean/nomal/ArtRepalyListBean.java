/*
 * Parses a later page of article comments; its result wraps only pageItems, with no hasNextPage
 * flag of its own.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 文章评论的后续分页。元素与 ArtDetailBean 的评论项是同一个类，因为同一个适配器显示两者。
 */
public class ArtRepalyListBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set, and each element has the same comment type that the first page in
         * ArtDetailBean uses.
         */
        private List<ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean> pageItems;

        public List<ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean> getPageItems() {
            return pageItems;
        }

        public void setPageItems(List<ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean> pageItems) {
            this.pageItems = pageItems;
        }
    }
}
