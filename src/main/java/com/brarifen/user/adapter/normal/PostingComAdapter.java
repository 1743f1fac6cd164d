/*
 * Binds the comment list of a post in two layouts. Item type 1 is a comment with like state, like
 * and reply counts, and a nested list of replies. Type 2 uses item_posting_ask and goes through
 * the default branch, which shows only avatar, name, time, text and reply count. convert passes
 * each item to bindPostingItem, which switches on the holder's view type. Replies are shown by a
 * PostReplayAdapter built fresh on each bind, and taps on the like area are reported to the host
 * as child clicks.
 */
package com.brarifen.user.adapter.normal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.PostingComBean;
import com.brarifen.user.utils.ImageUrlUtils;

/**
 * 帖子评论adapter
 *
 */

public class PostingComAdapter extends BaseMultiItemQuickAdapter<PostingComBean.ResultBean.ListBeanX, BaseViewHolder> {
    private Context context;

    public PostingComAdapter() {
        // The adapter starts with no data. Item type 1 maps to item_posting_com and type 2 to
        // item_posting_ask.
        super(null);
        addItemType(1, R.layout.item_posting_com);
        addItemType(2, R.layout.item_posting_ask);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PostingComBean.ResultBean.ListBeanX listBeanX) {
        bindPostingItem(holder, listBeanX);
    }

    /*绑定Item*/
    protected void bindPostingItem(@NonNull BaseViewHolder holder, PostingComBean.ResultBean.ListBeanX listBeanX) {
        switch (holder.getItemViewType()) {
            case 1:
                // A non-empty avatar is loaded at size 300 and cropped to a circle. Otherwise any
                // pending Glide load is cleared before the placeholder is set, so a recycled view
                // keeps the placeholder.
                if (!TextUtils.isEmpty(listBeanX.getAvatar())) {
                    Glide.with(mContext).load(ImageUrlUtils.buildImageUrl(listBeanX.getAvatar(), 300))
                            .placeholder(R.mipmap.home_placeholder_image)
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) holder.getView(R.id.tv_posting_image));
                } else {
                    Glide.with(mContext).clear((ImageView) holder.getView(R.id.tv_posting_image));
                    holder.setImageResource(R.id.tv_posting_image, R.mipmap.home_placeholder_image);
                }
                // The counts are concatenated with "" so setText receives strings. An int passed
                // directly would be read as a string resource id.
                holder.setText(R.id.tv_posting_title, listBeanX.getNickname())
                        .setText(R.id.tv_posting_time, listBeanX.getCreateTimeStr())
                        .setText(R.id.tv_posting_desc, listBeanX.getContent())
                        .setText(R.id.iv_posting_dznum, "" + listBeanX.getPraiseCount())
                        .setText(R.id.iv_posting_disnum, "" + listBeanX.getTotalCommentCount())

                ;
                // isIsLike is a string, and only "1" counts as liked. Null or any other value
                // shows the default icon with the second_text color.
                if (listBeanX.isIsLike() != null && listBeanX.isIsLike().equals("1")) {
                    holder.setImageResource(R.id.iv_posting_dz, R.mipmap.like_click_icon);
                    holder.setTextColor(R.id.iv_posting_dznum, getRecyclerView().getResources().getColor(R.color.msgaud_order_working));
                } else {
                    holder.setImageResource(R.id.iv_posting_dz, R.mipmap.like_default_icon);
                    holder.setTextColor(R.id.iv_posting_dznum, getRecyclerView().getResources().getColor(R.color.second_text));
                }
                //设置回复有数据则显示没数据则隐藏
                if (listBeanX.getCommentList() != null && listBeanX.getCommentList().getList().size() > 0) {
                    holder.setGone(R.id.ll_posting_replay, true);
                    holder.setGone(R.id.ll_posting_bottom, true);

                    RecyclerView rvimage = ((RecyclerView) holder.getView(R.id.rv_posting_replaylist));

                    // A new layout manager and PostReplayAdapter are created on each bind. They
                    // replace whatever the nested list held before.
                    LinearLayoutManager orderLayoutManager = new LinearLayoutManager(mContext);
                    orderLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                    PostReplayAdapter Adpater = new PostReplayAdapter();

                    rvimage.setLayoutManager(orderLayoutManager);

                    Adpater.bindToRecyclerView(rvimage);

                    rvimage.setNestedScrollingEnabled(true);

                    Adpater.setNewData(listBeanX.getCommentList().getList());
                } else {
                    holder.setGone(R.id.ll_posting_replay, false);
                    holder.setGone(R.id.ll_posting_bottom, false);
                }
                break;
            default:
                // The default branch covers type 2 and any other type. It touches no like views or
                // replies, only the avatar, the texts and the reply count.
                if (!TextUtils.isEmpty(listBeanX.getAvatar())) {
                    Glide.with(mContext).load(ImageUrlUtils.buildImageUrl(listBeanX.getAvatar(), 300))
                            .placeholder(R.mipmap.home_placeholder_image)
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) holder.getView(R.id.tv_posting_image));
                } else {
                    Glide.with(mContext).clear((ImageView) holder.getView(R.id.tv_posting_image));
                    holder.setImageResource(R.id.tv_posting_image, R.mipmap.home_placeholder_image);
                }
                holder.setText(R.id.tv_posting_title, listBeanX.getNickname())
                        .setText(R.id.tv_posting_time, listBeanX.getCreateTimeStr())
                        .setText(R.id.tv_posting_desc, listBeanX.getContent())
                        .setText(R.id.iv_posting_disnum, "" + listBeanX.getTotalCommentCount())

                ;
                break;

        }
        // Registered for both types, so taps on the like area reach the host's item-child click
        // listener.
        holder.addOnClickListener(R.id.ll_posting_dz);


    }


}
