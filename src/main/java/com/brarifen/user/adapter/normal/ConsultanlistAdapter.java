/*
 * Binds UserLinkBean results into item_contansultlist rows, showing each linked teacher's avatar
 * and name.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.UserLinkBean;
import com.brarifen.user.utils.ImageUrlUtils;

public class ConsultanlistAdapter extends BaseQuickAdapter<UserLinkBean.ResultBean, BaseViewHolder> {

    public ConsultanlistAdapter() {
        super(R.layout.item_contansultlist);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserLinkBean.ResultBean item) {
        bindItem(holder, (UserLinkBean.ResultBean) item);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, UserLinkBean.ResultBean bean) {

        // The emptiness test runs on the URL that ImageUrlUtils.getThumbnailUrl returns for 0, not
        // on the raw avatar, and the same call is repeated to load it. An empty result clears any
        // pending Glide load and shows the placeholder, so recycled rows don't keep an old avatar.
        if (!TextUtils.isEmpty(ImageUrlUtils.getThumbnailUrl(bean.getTeacherAvatar(), 0))){
            Glide.with(mContext).load(ImageUrlUtils.getThumbnailUrl(bean.getTeacherAvatar(), 0)).placeholder(R.mipmap.login_headportrai).dontAnimate().into((ImageView) holder.getView(R.id.iv_message_image));
        } else {
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_message_image));
            holder.setImageResource(R.id.iv_message_image, R.mipmap.login_headportrai);
        }
        holder.setText(R.id.tv_message_title, bean.getTeacherName());

    }

}
