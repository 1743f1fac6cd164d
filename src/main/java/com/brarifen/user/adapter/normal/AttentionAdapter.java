/*
 * Binds TestBean items into item_attention_list rows: a circle-cropped avatar from the bean image
 * or a placeholder, fixed name and tag text, and the bean title in the iv_attention_isatten view.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.TestBean;

public class AttentionAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public AttentionAdapter() {
        super(R.layout.item_attention_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TestBean item) {
        bindItem(holder, (TestBean) item);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, TestBean bean) {
        if (!TextUtils.isEmpty(bean.getImage())){
            Glide.with(mContext).load(bean.getImage()).placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate().into((ImageView) holder.getView(R.id.iv_attention_image));
        } else {
            // Clearing the Glide target before setting the placeholder stops an in-flight load for
            // a recycled row from overwriting it.
            ImageView imageView = (ImageView) holder.getView(R.id.iv_attention_image);
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.login_headportrai);
        }

        // Name and tag are literal strings that are the same on every row and are not taken from
        // the bean.
        holder.setText(R.id.iv_attention_name, "张三");
        holder.setText(R.id.iv_attention_tag, "咨询师");
        holder.setText(R.id.iv_attention_isatten, bean.getTitle());
    }

}
