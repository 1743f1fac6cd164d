/*
 * A RecyclerView that adds only getSelectedPos, which forwards to CoverFlowLayoutManger when that
 * is the layout manager; the constructors pass straight to RecyclerView.
 */
package com.brarifen.user.widget.coverflow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 画廊效果的 RecyclerView，配合 CoverFlowLayoutManger 使用：选中项居中显示，左右两侧的条目按设置缩小。
 */
public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context) {
        super(context);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 当前居中（选中）的条目位置；未使用 CoverFlowLayoutManger 时为 0
     */
    public int getSelectedPos() {
        LayoutManager manager = getLayoutManager();
        // instanceof is false for null as well, so before any layout manager is set the method
        // returns 0 instead of throwing.
        if (manager instanceof CoverFlowLayoutManger) {
            return ((CoverFlowLayoutManger) manager).getSelectedPos();
        }
        return 0;
    }
}
