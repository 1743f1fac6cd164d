/*
 * Renders article comments from ArtDetailBean's comment page into item_artdetail_repaly rows.
 * bindItem shows the commenter's avatar, name, formatted time and text, and an optional nested
 * reply. It also shows a delete button for the signed-in user's own comments, and a like count
 * whose icon and color follow the liked flag. Delete and like taps reach the host through
 * child-click listeners.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.ArtDetailBean;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.ImageUrlUtils;

public class ArtDetailReplayAdapter extends BaseQuickAdapter<ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean, BaseViewHolder> {

    public ArtDetailReplayAdapter() {
        super(R.layout.item_artdetail_repaly);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean item) {
        bindItem(holder, (ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean) item);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean bean) {

        if (!TextUtils.isEmpty(bean.getAvatar())){
            Glide.with(mContext).load(ImageUrlUtils.getThumbnailUrl(bean.getAvatar(),300)).placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate().into((ImageView) holder.getView(R.id.iv_artreply_image));
        } else {
            // Cancelling any pending Glide request first keeps an earlier avatar load on a
            // recycled row from replacing the placeholder.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_artreply_image));
            holder.setImageResource(R.id.iv_artreply_image, R.mipmap.login_headportrai);
        }

        holder.setText(R.id.iv_artreply_name, bean.getNickname());
        holder.setText(R.id.tv_artreply_content, bean.getComment());
        holder.setText(R.id.tv_artreply_time, DateUtils.formatTimestamp(bean.getCommentTime()+"","yyyy-MM-dd HH:mm"));
        // The reply block is hidden when replyContent is empty; otherwise it shows the reply
        // author followed by 回复：, then the reply text.
        if (TextUtils.isEmpty(bean.getReplyContent())) {
            holder.setGone(R.id.ll_artreply_replay,false);
        } else {
            holder.setGone(R.id.ll_artreply_replay,true).setText(R.id.tv_artreply_replayname, bean.getReplyNickname() + "回复：").setText(R.id.tv_artreply_replaycontent, bean.getReplyContent());
        }

        // Ownership is checked by comparing the numeric comment uid, turned into a string, with
        // the stored person's uid. When no person is stored, the delete button's visibility is not
        // touched.
        if (DBManager.getPerson()!=null){
             if (String.valueOf(bean.getUid()).equals(DBManager.getPerson().getUid())) {//登录的ID和评论的ID一样就显示删除按钮
                 holder.setGone(R.id.iv_artreply_delete,true);
             } else {
                 holder.setGone(R.id.iv_artreply_delete,false);
             }
         }

        holder.setText(R.id.tv_artreply_dznum,""+bean.getPraiseCount());
        // Liked comments use the filled icon and the msgaud_order_working color, and unliked ones
        // use color_replay; both colors are resolved from the RecyclerView's resources.
        if (bean.isPraise()) {
            holder.setImageResource(R.id.tv_artreply_dz, R.mipmap.article_fabulous_0_1);
            holder.setTextColor(R.id.tv_artreply_dznum, getRecyclerView().getResources().getColor(R.color.msgaud_order_working));
        } else {
            holder.setImageResource(R.id.tv_artreply_dz, R.mipmap.article_fabulous_0);
            holder.setTextColor(R.id.tv_artreply_dznum, getRecyclerView().getResources().getColor(R.color.color_replay));
        }

        holder.addOnClickListener(R.id.iv_artreply_delete);
        holder.addOnClickListener(R.id.ll_artreply_dz);

    }
}
