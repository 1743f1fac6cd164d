/*
 * Binds a teacher's article rows: title, description, view count, cover image and a relative
 * update time. The cover goes through ImageUrlUtils and Glide with a placeholder. The time makes a
 * round trip from the bean's timestamp to a "yyyy-MM-dd HH:mm:ss" string and back to Unix time, so
 * DateUtils can choose between a today, a last-week or a full-date label. The item_teachinfo_list
 * layout is shared with TeachertestAdapter.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.TeacherInfoBean;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.ImageUrlUtils;

public class TeacherartcleAdapter extends BaseQuickAdapter<TeacherInfoBean.ResultBean.ArticleListBean, BaseViewHolder> {
    public TeacherartcleAdapter() {
        super(R.layout.item_teachinfo_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TeacherInfoBean.ResultBean.ArticleListBean item) {
        bindArticle(holder, item);
    }

    protected void bindArticle(@NonNull BaseViewHolder holder, TeacherInfoBean.ResultBean.ArticleListBean item) {
        holder.setText(R.id.iv_collect_title, item.getTitle());
        holder.setText(R.id.iv_collect_desc, item.getDescription());
        // Appending "" turns the count into a String, so the CharSequence overload of setText is
        // used. A bare int would be taken as a string resource id.
        holder.setText(R.id.iv_collect_number, item.getShowViewCount() + "");
        // The URL is built with 0 as the second argument. When the result is empty, any pending
        // Glide load on the recycled ImageView is cleared before the placeholder is set, so a late
        // request for an earlier item cannot replace it.
        if (!TextUtils.isEmpty(ImageUrlUtils.imageUrl(item.getCover(), 0))) {
            Glide
                    .with(mContext)
                    .load(ImageUrlUtils.imageUrl(item.getCover(), 0))
                    .placeholder(R.mipmap.home_placeholder_image)
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.iv_collect_image));
        } else {
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_collect_image));
            holder.setImageResource(R.id.iv_collect_image, R.mipmap.home_placeholder_image);
        }
        // The timestamp is formatted to text and then parsed back, because isToday,
        // isWithinLastWeek and getWeekdayName take the formatted string while the output
        // formatters take a timestamp string.
        String unixTimestamp = String.valueOf(item.getUpdateTime());
        String formattedDate = DateUtils.formatTimestamp(unixTimestamp, "yyyy-MM-dd HH:mm:ss");
        // Order matters. A time from today gets only the formatHourMinute output. A time within
        // the last week gets the weekday name before it. Anything older uses formatDateMinute. A
        // failure is only logged, and the time view keeps whatever text the recycled row held.
        try {
            if (DateUtils.isToday(formattedDate)) {
                holder.setText(R.id.iv_collect_time, DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(formattedDate))));
            } else if (DateUtils.isWithinLastWeek(formattedDate)) {
                holder.setText(R.id.iv_collect_time, DateUtils.getWeekdayName(formattedDate) + DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(formattedDate))));
            } else {
                holder.setText(R.id.iv_collect_time, DateUtils.formatDateMinute(String.valueOf(DateUtils.parseToUnixTime(formattedDate))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
