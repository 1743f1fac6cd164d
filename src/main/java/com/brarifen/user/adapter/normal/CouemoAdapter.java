/*
 * Shows category list items from CateListBean in item_couemo_list rows: a circle-cropped cover,
 * title, description, a counter whose source depends on the position id, and a relative update
 * time. When DateUtils throws while building the time label, the view is left unchanged.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.CateListBean;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.LogUtils;

public class CouemoAdapter extends BaseQuickAdapter<CateListBean.ResultBean.PageItemsBean, BaseViewHolder> {

    public CouemoAdapter() {
        super(R.layout.item_couemo_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CateListBean.ResultBean.PageItemsBean item) {
        bindItem(holder, (CateListBean.ResultBean.PageItemsBean) item);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, CateListBean.ResultBean.PageItemsBean bean) {
        if (!TextUtils.isEmpty(bean.getCover())) {
            Glide.with(mContext).load(ImageUrlUtils.getThumbnailUrl(bean.getCover(), 300)).placeholder(R.mipmap.home_placeholder_image).circleCrop().dontAnimate().into((ImageView) holder.getView(R.id.iv_collect_image));
        }

        holder.setText(R.id.iv_collect_title, bean.getTitle());
        holder.setText(R.id.iv_collect_desc, bean.getDescription());
        // This full timestamp string is used only for the today and yesterday checks below.
        String s = DateUtils.formatTimestamp(bean.getUpdateTime() + "", "yyyy-MM-dd HH:mm:ss");
        // Position 1 shows the view count with the browse icon, and every other position shows the
        // test count with the test icon.
        if (bean.getPositionId() == 1) {
            holder.setText(R.id.iv_collect_number, bean.getShowViewCount() + "");
            holder.setImageResource(R.id.iv_collect_numberimage, R.mipmap.home_browse_icon);
        } else {
            holder.setText(R.id.iv_collect_number, bean.getShowTestCount() + "");
            holder.setImageResource(R.id.iv_collect_numberimage, R.mipmap.community_test_icon);
        }

        // Today shows only the clock time, yesterday adds the prefix 昨天, and older updates show
        // the date from formatTimestampDate with a null pattern. Any exception is logged with the
        // raw updateTime under the dataerror tag and leaves the previous text in place.
        try {
            if (DateUtils.isToday(s))
                holder.setText(R.id.iv_collect_time, DateUtils.formatClockTime(bean.getUpdateTime() + ""));
            else if (DateUtils.isYesterday(s))
                holder.setText(R.id.iv_collect_time, "昨天 " + DateUtils.formatClockTime(bean.getUpdateTime() + ""));
            else
                holder.setText(R.id.iv_collect_time, DateUtils.formatTimestampDate(bean.getUpdateTime() + "", null));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logVerbose("dataerror",bean.getUpdateTime() + "");
        }
    }
}
