/*
 * Binds test rows in the same item_teachinfo_list layout as the article list, with the same title,
 * description, cover and relative-time logic. The differences are that the count column shows the
 * test count and the count icon is replaced with the test icon. That icon is set on every bind, so
 * each row carries it whatever the shared layout declares. convert hands off to bindTest, which
 * only reads the item.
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

public class TeachertestAdapter extends BaseQuickAdapter<TeacherInfoBean.ResultBean.TestListBean, BaseViewHolder> {
    public TeachertestAdapter() {
        super(R.layout.item_teachinfo_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TeacherInfoBean.ResultBean.TestListBean item) {
        bindTest(holder, item);
    }

    protected void bindTest(@NonNull BaseViewHolder holder, TeacherInfoBean.ResultBean.TestListBean item) {
        holder.setText(R.id.iv_collect_title, item.getTitle());
        holder.setText(R.id.iv_collect_desc, item.getDescription());
        // Appending "" makes the count a String. An int argument would select setText's
        // string-resource overload.
        holder.setText(R.id.iv_collect_number, item.getShowTestCount() + "");
        // The cover URL is built with 0 as the second argument. If it comes back empty, the
        // in-flight Glide load on the recycled ImageView is cleared before the placeholder is set,
        // so a late response for an earlier row cannot overwrite it.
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
        String unixTimestamp = String.valueOf(item.getUpdateTime());
        // The update time is turned into formatted text because the day checks take that string.
        // It is then parsed back to Unix time for the output formatters.
        String formattedDate = DateUtils.formatTimestamp(unixTimestamp, "yyyy-MM-dd HH:mm:ss");
        // Today is checked first, then the last week, then everything older. The last-week case
        // prepends the weekday name to the formatHourMinute output. Any exception is only printed,
        // and the time view keeps its previous text.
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
        // This runs on every bind, so each test row shows the test icon in the layout it shares
        // with articles.
        holder.setImageResource(R.id.iv_collect_numberimage,R.mipmap.community_test_icon);

    }
}
