/*
 * GridLayoutManager that never scrolls vertically, so the RecyclerView does not take vertical
 * drags itself.
 */
package com.brarifen.user.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动父布局中的网格：自身不纵向滚动，高度随全部内容（RecyclerView 为 wrap_content 时）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
