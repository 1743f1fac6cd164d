/*
 * Binds a SortBean list as selectable options. Each row shows its title, and the check icon and
 * highlight text colour appear only on items whose select flag is true. convert hands off to
 * bindSortItem. Selection is only read from the beans here.
 */
package com.brarifen.user.adapter.normal;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.util.SortBean;

public class SearchTeacherAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {
    public SearchTeacherAdapter() {
        super(R.layout.item_pop_con);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortBean item) {
        bindSortItem(holder, item);
    }

    protected void bindSortItem(@NonNull BaseViewHolder holder, SortBean item) {
        holder.setText(R.id.tv_sort_compre, item.getTitle());
        // The second argument to setGone is visibility: true shows the icon and false removes it.
        holder.setGone(R.id.iv_sort_compre, item.isSelect());
        // Colour is set on both branches so a recycled row loses an earlier highlight.
        if (item.isSelect()) {
            holder.setTextColor(R.id.tv_sort_compre, Color.parseColor("#ff8542"));
        } else {
            holder.setTextColor(R.id.tv_sort_compre, Color.parseColor("#333333"));
        }
    }
}
