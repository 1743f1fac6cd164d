/*
 * Holds the item list behind AutoFlowLayout.setAdapter, whose loop runs getItemCount times and
 * calls getView for each index.
 */
package com.brarifen.user.widget.flowLayout;

import android.view.View;

import java.util.List;

/**
 * AutoFlowLayout 的数据适配器：getView(position) 为每条数据生成一个标签 View
 */
public abstract class FlowLayoutAdapter<T> {

    private final List<T> data;

    public FlowLayoutAdapter(List<T> data) {
        this.data = data;
    }

    public int getItemCount() {
        // A null list counts as zero items, so no labels are built.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(int position);
}
