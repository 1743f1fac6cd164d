/*
 * Shows each comment of a post in item_posting_detail with a circular avatar, nickname, content
 * and a time string that arrives already formatted. convert delegates each item to bindDetailItem.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.PostingDetailBean;
import com.brarifen.user.utils.ImageUrlUtils;

/**
 * 帖子详情adapter
 *
 */

public class PostDetailAdapter extends BaseQuickAdapter<PostingDetailBean.ResultBean.CommentListBean.ListBean, BaseViewHolder> {
    public PostDetailAdapter() {
        super(R.layout.item_posting_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PostingDetailBean.ResultBean.CommentListBean.ListBean listBean) {
        bindDetailItem(holder, listBean);
    }

    /*绑定Item*/
    protected void bindDetailItem(@NonNull BaseViewHolder holder, PostingDetailBean.ResultBean.CommentListBean.ListBean listBean) {
        // A non-empty avatar is loaded at size 300 with a circle crop.
        if (!TextUtils.isEmpty(listBean.getFavatar())) {
            Glide.with(mContext).load(ImageUrlUtils.buildImageUrl(listBean.getFavatar(), 300))
                    .placeholder(R.mipmap.login_headportrai)
                    .circleCrop()
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.tv_posting_image));
        } else {
            // Clearing the Glide request first stops an earlier load on this recycled view from
            // replacing the default head image afterwards.
            ImageView imageView = (ImageView) holder.getView(R.id.tv_posting_image);
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.login_headportrai);
        }
        // The chained setters fill title, body and time. getCreateTimeStr is shown as is, with no
        // date formatting here.
        holder.setText(R.id.tv_posting_title, listBean.getFnickname())
                .setText(R.id.tv_posting_desc, listBean.getContent())
                .setText(R.id.tv_posting_time, listBean.getCreateTimeStr());
    }

}
