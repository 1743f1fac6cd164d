/*
 * Binds the recommended articles on the home page into rows with a cover, a title, a description
 * and a view count. convert hands each row to bindArticleItem. Covers use the size-0 form of the
 * built URL, with a placeholder shown while they load.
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

public class HomeemoAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.RecommendArticlesBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomepageBean.ResultBean.RecommendArticlesBean item) {
        HomepageBean.ResultBean.RecommendArticlesBean articlesBean = (HomepageBean.ResultBean.RecommendArticlesBean) item;
        bindArticleItem(helper, articlesBean);
    }

    public HomeemoAdapter() {
        super(R.layout.item_homepage_emo);
    }

    protected void bindArticleItem(@NonNull BaseViewHolder helper, HomepageBean.ResultBean.RecommendArticlesBean articlesBean) {
        // The test is on the built URL, not on the raw cover. The same URL is built again for the
        // load, so both calls must agree.
        if (!TextUtils.isEmpty(ImageUrlUtils.buildImageUrl(articlesBean.getCover(),0))) {
            Glide.with(mContext)
                    .load(ImageUrlUtils.buildImageUrl(articlesBean.getCover(),0))
                    .placeholder(R.mipmap.home_placeholder_image)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_collect_image));
        }
        helper.setText(R.id.iv_collect_title,articlesBean.getTitle());
        helper.setText(R.id.iv_collect_desc,articlesBean.getDescription());
        // The view count goes straight to setText, so its text comes from whatever
        // getShowViewCount returns.
        helper.setText(R.id.iv_collect_number,articlesBean.getShowViewCount());
    }
}
