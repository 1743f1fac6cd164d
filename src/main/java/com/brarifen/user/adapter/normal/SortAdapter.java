/*
 * Shows SortBean options as rows with a title. A check icon and an accent text colour mark every
 * bean whose select flag is true. Binding goes through bindSortItem, which only reads the beans.
 */
package com.brarifen.user.adapter.normal;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.util.SortBean;

public class SortAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {
    public SortAdapter() {
        super(R.layout.item_pop_con);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortBean item) {
        bindSortItem(holder, item);
    }

    protected void bindSortItem(@NonNull BaseViewHolder holder, SortBean item) {
        holder.setText(R.id.tv_sort_compre, item.getTitle());
        // Here true makes the icon visible and false sets it GONE.
        holder.setGone(R.id.iv_sort_compre, item.isSelect());
        // Setting a colour in each branch keeps recycled rows from carrying over a previous
        // selected style.
        if (item.isSelect()) {
            holder.setTextColor(R.id.tv_sort_compre, Color.parseColor("#ff8542"));
        } else {
            holder.setTextColor(R.id.tv_sort_compre, Color.parseColor("#333333"));
        }
    }
}
