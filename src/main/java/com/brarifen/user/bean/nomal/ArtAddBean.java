/*
 * Carries the newly posted comment in result, using the same item class as the comment lists of
 * ArtDetailBean and ArtRepalyListBean.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 文章评论发表成功后的那条评论（与评论列表的条目同形）。
 */
public class ArtAddBean extends BaseResponse {

    private ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean result;

    public ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean getResult() {
        return result;
    }

    public void setResult(ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean result) {
        this.result = result;
    }
}
