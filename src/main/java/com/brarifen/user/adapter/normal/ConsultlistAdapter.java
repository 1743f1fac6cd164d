/*
 * Binds teacher list items from TchListBean into item_consultlist_ac rows. Each row gets an avatar
 * thumbnail or placeholder, a gender badge, a star rating derived from diamondLevel, the nickname
 * and a short intro. Taps on the avatar are registered as a child click for the host.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.TchListBean;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.widget.ExpandTextView;
import com.brarifen.user.widget.rating.XLHRatingBar;
import com.brarifen.user.widget.rating.SimpleRatingRenderer;

public class ConsultlistAdapter extends BaseQuickAdapter<TchListBean.ResultBean.PageItemsBean, BaseViewHolder> {


    private ExpandTextView expandTextView;
    private boolean expanded;

   private SparseBooleanArray checkedStates;
    private int starLevelCount;


    public ConsultlistAdapter() {
        super(R.layout.item_consultlist_ac);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TchListBean.ResultBean.PageItemsBean item) {
        bindItem(holder, (TchListBean.ResultBean.PageItemsBean) item);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, TchListBean.ResultBean.PageItemsBean bean) {

        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Glide.with(mContext).load(ImageUrlUtils.getThumbnailUrl(bean.getAvatar(), 300)).placeholder(R.mipmap.login_headportrai).into((ImageView) holder.getView(R.id.iv_consultlist_image));
        } else {
            holder.setImageResource(R.id.iv_consultlist_image, R.mipmap.login_headportrai);
        }

        // Gender 1 shows 男 on shape_man_bkg, 2 shows 女, and any other value shows 保密; the last two
        // both use shape_man_notbkg.
        if (bean.getGender() == 1) {
            holder.setText(R.id.tv_consultlist_age, "男");
            holder.setBackgroundRes(R.id.tv_consultlist_age, R.drawable.shape_man_bkg);
        } else if (bean.getGender() == 2) {
            holder.setText(R.id.tv_consultlist_age, "女");
            holder.setBackgroundRes(R.id.tv_consultlist_age, R.drawable.shape_man_notbkg);
        } else {
            holder.setText(R.id.tv_consultlist_age, "保密");
            holder.setBackgroundRes(R.id.tv_consultlist_age, R.drawable.shape_man_notbkg);
        }

        //XLHRatingBar 星星 默认五颗星
        XLHRatingBar star = (XLHRatingBar) (holder.getView(R.id.rt_consultlist_star));
        // A new SimpleRatingRenderer is installed on every bind, before the star count is set.
        star.setRatingView(new SimpleRatingRenderer());
        // A level of 0 and any level at or above 5 both display five full stars.
        if (bean.getDiamondLevel() == 0) {
            star.setNumStars(5);
            star.setRating(5f);
        } else if (bean.getDiamondLevel() >= 5.0) {
            star.setNumStars(5);
            star.setRating(5f);
        } else {
            // Below 5, the level is rounded half up by adding 0.5 and truncating, and that figure
            // sets both the star count and the rating, so every drawn star is full. For example,
            // 3.6 gives 4 of 4, 3.4 gives 3 of 3, and 0.3 gives 0.
            star.setNumStars((int) (bean.getDiamondLevel()+0.5));
            star.setRating((int) (bean.getDiamondLevel()+0.5));
        }


        holder.setText(R.id.tv_consultlist_name, bean.getNickname());
        holder.setText(R.id.tv_consultlist_praise, bean.getSimpleIntro());
        holder.addOnClickListener(R.id.iv_consultlist_image);

    }


}
