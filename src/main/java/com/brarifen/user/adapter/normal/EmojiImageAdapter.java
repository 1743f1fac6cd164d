/*
 * Displays emoticon images from EmojiBean categories in item_emoji_image cells, treating each
 * emoticon's content string as an image address.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.utils.ImageUrlUtils;

public class EmojiImageAdapter extends BaseQuickAdapter<EmojiBean.ResultBean.CatsBean.EmoticonsBean, BaseViewHolder> {


    public EmojiImageAdapter() {
        super(R.layout.item_emoji_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EmojiBean.ResultBean.CatsBean.EmoticonsBean item) {
        bindItem(holder, (EmojiBean.ResultBean.CatsBean.EmoticonsBean) item);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, EmojiBean.ResultBean.CatsBean.EmoticonsBean bean) {
        // The content passes through ImageUrlUtils.getThumbnailUrl with 0 before Glide loads it.
        // Empty content skips the load, so a recycled cell keeps its previous image.
        if (!TextUtils.isEmpty(bean.getContent())){
            Glide.with(mContext).load(ImageUrlUtils.getThumbnailUrl(bean.getContent(),0)).into((ImageView) holder.getView(R.id.iv_image));
        }
    }
}
