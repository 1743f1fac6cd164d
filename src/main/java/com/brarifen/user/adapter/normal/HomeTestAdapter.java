/*
 * Binds the recommended tests on the home page into rows showing a test count, a round cover and a
 * title. BaseQuickAdapter calls convert for each bound row, and convert hands the row to
 * bindTestItem. The only click target the rows register is the test button, which goes to the
 * adapter's child-click listener.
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

public class HomeTestAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.RecommendTestsBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomepageBean.ResultBean.RecommendTestsBean item) {
        HomepageBean.ResultBean.RecommendTestsBean test = (HomepageBean.ResultBean.RecommendTestsBean) item;

        bindTestItem(helper, test);
    }

    public HomeTestAdapter() {
        super(R.layout.item_main_test);
    }

    protected void bindTestItem(@NonNull BaseViewHolder helper, HomepageBean.ResultBean.RecommendTestsBean test) {
        // Shows the count followed by the "人测试" suffix; for example, 12 becomes "12人测试".
        helper.setText(R.id.tv_mian_item_tag,test.getShowTestCount()+"人测试");
        // The cover URL is built for size 300. An empty cover skips the image request and shows the placeholder.
        if (!TextUtils.isEmpty(test.getCover())) {
            Glide.with(mContext)
                    .load(ImageUrlUtils.buildImageUrl(test.getCover(), 300))
                    .placeholder(R.mipmap.login_headportrai)
                    .circleCrop()
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_main_item_consimage));
        } else {
            // Clearing cancels any load still pending for this recycled view. Otherwise it could
            // finish later and replace the placeholder with another row's cover.
            ImageView coverView = (ImageView) helper.getView(R.id.iv_main_item_consimage);
            Glide.with(mContext).clear(coverView);
            coverView.setImageResource(R.mipmap.login_headportrai);
        }
        helper.setText(R.id.tv_mian_item_name,test.getTitle());
        helper.addOnClickListener(R.id.tv_mian_item_test);
    }
}
