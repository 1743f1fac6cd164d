/*
 * Binds the service category buttons on the home page, each with a title and an icon loaded from a
 * URL. convert hands each row to bindServiceCategoryItem. That method always sets the title, but
 * starts an icon load only when the category has an image URL. The branches differ only in the
 * placeholder, which they pick by the row's layout position.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.HomepageBean;
import com.brarifen.user.utils.ImageUrlUtils;

/**
 * 功能按钮
 */

public class HomepageTagAdapter  extends BaseQuickAdapter<HomepageBean.ResultBean.ServiceCategoryBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomepageBean.ResultBean.ServiceCategoryBean item) {
        HomepageBean.ResultBean.ServiceCategoryBean serviceCategoryBean = (HomepageBean.ResultBean.ServiceCategoryBean) item;
        bindServiceCategoryItem(helper, serviceCategoryBean);
    }

    public HomepageTagAdapter() {
        super(R.layout.item_main_tag);
    }

    protected void bindServiceCategoryItem(@NonNull BaseViewHolder helper, HomepageBean.ResultBean.ServiceCategoryBean serviceCategoryBean) {
        // The title is set even when there is no image URL, so every button keeps its label.
        helper.setText(R.id.tv_item_main_title,serviceCategoryBean.getTitle());

        // With no URL, no request is made and the image view is left as it is.
        if (!TextUtils.isEmpty(serviceCategoryBean.getImageUrl())){
            // The placeholder is chosen by layout position, not by the category. In order: love,
            // marriage, lovelorn, family, amphoterism, gay, cheats, more. Position 8 and beyond
            // load with no placeholder, so reordering categories changes their
            // placeholder.
            if (helper.getLayoutPosition()==0){
                // Every branch builds the URL with size 0 and turns off the transition so the icon
                // swaps in at once. Only the placeholder differs, so a change to loading options
                // has to be made in all nine branches.
                Glide.with(mContext)
                        .load(ImageUrlUtils.buildImageUrl(serviceCategoryBean.getImageUrl(),0))
                        .placeholder(R.mipmap.love_icon)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_item_main_iamge));
            }else  if (helper.getLayoutPosition()==1){
                // The layout position counts every item the RecyclerView shows. If a header is
                // added to this adapter, the header takes position 0, and each category moves one
                // placeholder along.
                Glide.with(mContext)
                        .load(ImageUrlUtils.buildImageUrl(serviceCategoryBean.getImageUrl(),0))
                        .placeholder(R.mipmap.marriage_icon)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_item_main_iamge));
            }else  if (helper.getLayoutPosition()==2){
                Glide.with(mContext)
                        .load(ImageUrlUtils.buildImageUrl(serviceCategoryBean.getImageUrl(),0))
                        .placeholder(R.mipmap.lovelorn_icon)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_item_main_iamge));
            }else  if (helper.getLayoutPosition()==3){
                Glide.with(mContext)
                        .load(ImageUrlUtils.buildImageUrl(serviceCategoryBean.getImageUrl(),0))
                        .placeholder(R.mipmap.family_icon)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_item_main_iamge));
            }else  if (helper.getLayoutPosition()==4){
                Glide.with(mContext)
                        .load(ImageUrlUtils.buildImageUrl(serviceCategoryBean.getImageUrl(),0))
                        .placeholder(R.mipmap.amphoterism_icon)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_item_main_iamge));
            }else  if (helper.getLayoutPosition()==5){
                Glide.with(mContext)
                        .load(ImageUrlUtils.buildImageUrl(serviceCategoryBean.getImageUrl(),0))
                        .placeholder(R.mipmap.gay_icon)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_item_main_iamge));
            }else  if (helper.getLayoutPosition()==6){
                Glide.with(mContext)
                        .load(ImageUrlUtils.buildImageUrl(serviceCategoryBean.getImageUrl(),0))
                        .placeholder(R.mipmap.cheats_icon)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_item_main_iamge));
            }else  if (helper.getLayoutPosition()==7){
                Glide.with(mContext)
                        .load(ImageUrlUtils.buildImageUrl(serviceCategoryBean.getImageUrl(),0))
                        .placeholder(R.mipmap.more_icon)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_item_main_iamge));
            }else {
                // Reached for positions 8 and above. With no placeholder set, the view shows
                // nothing until the icon arrives.
                Glide.with(mContext)
                        .load(ImageUrlUtils.buildImageUrl(serviceCategoryBean.getImageUrl(),0))
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_item_main_iamge));
            }
        }
    }
}
