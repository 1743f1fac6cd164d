/*
 * Places every adapter item in rows, left to right, starting a new row when the next item would
 * pass the right padding edge. It scrolls vertically by shifting views that are already laid out.
 * onLayoutChildren places all items at once, records the total content height and clamps the saved
 * offset. scrollVerticallyBy only moves existing children, within 0 to totalHeight minus the view
 * height. The two methods share verticalOffset and totalHeight.
 */
package com.brarifen.user.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：条目按宽度从左到右排列，一行放不下时换行；内容高于 RecyclerView 时可纵向滚动。
 * RecyclerView 为 wrap_content 时高度随内容。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Pixels scrolled down from the top, kept between 0 and getMaxOffset().
     */
    private int verticalOffset;
    private int totalHeight;

    public FlowLayoutManager() {
        // Auto-measure lets a wrap_content RecyclerView take its size from the laid-out children.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass rebuilds all views from scratch, so each item is fetched and placed even when
        // it is off screen.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            verticalOffset = 0;
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // A new row starts only when the current row already has an item, so an item wider
            // than the row sits alone and overflows. For example, with right 300, x 250 and w 80,
            // 330 > 300, so the item moves to a new row at left.
            if (x + w > right && x > left) {
                // 换行
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // Positions are in content coordinates, shifted up by the current scroll offset.
            layoutDecoratedWithMargins(child, x, y - verticalOffset, x + w, y + h - verticalOffset);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row's height is added here, because the loop only adds a row's height when it
        // wraps.
        totalHeight = y + lineHeight + getPaddingBottom();
        // If the content shrank, the old offset can exceed the new maximum. For example, offset
        // 500 and max 200 shift the children down by 300, and the offset becomes 200.
        int clampedOffset = Math.max(0, Math.min(verticalOffset, getMaxOffset()));
        offsetChildrenVertical(verticalOffset - clampedOffset);
        verticalOffset = clampedOffset;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamping stops scrolling at either end, and the returned value tells RecyclerView how
        // much was used. For example, offset 180, max 200 and dy 50 consume 20.
        int target = Math.max(0, Math.min(verticalOffset + dy, getMaxOffset()));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    private int getMaxOffset() {
        // Returns 0 when the content fits, which leaves no room to scroll.
        return Math.max(0, totalHeight - getHeight());
    }
}
