/*
 * Lists the replies under a post comment, each shown as one text line of nickname and content
 * built in bindReplayItem.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.PostingComBean;
import com.brarifen.user.utils.TextFormatter;

/**
 * 帖子详情回复界面
 *
 */

public class PostReplayAdapter extends BaseQuickAdapter<PostingComBean.ResultBean.ListBeanX.CommentListBean.ListBean, BaseViewHolder> {
    public PostReplayAdapter() {
        super(R.layout.item_post_replay);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PostingComBean.ResultBean.ListBeanX.CommentListBean.ListBean listBean) {
        bindReplayItem(holder, listBean);
    }

    /*绑定Item*/
    protected void bindReplayItem(@NonNull BaseViewHolder holder, PostingComBean.ResultBean.ListBeanX.CommentListBean.ListBean listBeanX) {
        // The text is the nickname, a full-width colon, then the content, and the
        // nickname-plus-colon prefix is passed as the keyword to TextFormatter.boldKeyword.
        // Example: "Ann" and "ok" give "Ann：ok" with keyword "Ann：".
        holder.setText(R.id.tv_preplay_nandc, TextFormatter.boldKeyword(listBeanX.getFnickname() + "：" + listBeanX.getContent(), listBeanX.getFnickname() + "：", mContext));
    }

}
