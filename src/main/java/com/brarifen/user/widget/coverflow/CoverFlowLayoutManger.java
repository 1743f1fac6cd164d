/*
 * Lays out a horizontal carousel where item i sits at i × interval from the first item, shifted
 * left by offsetX, so the item whose slot is nearest the centre is selected. All placement goes
 * through layoutItems, which rebuilds the visible views on every scroll and orders them so the
 * centred one draws on top. transform then scales, fades and greys each view by its distance from
 * the centre. Scrolling moves offsetX within clampOffset's range. A ValueAnimator drives
 * RecyclerView.scrollBy both to snap to the nearest item when scrolling goes idle and for
 * smoothScrollToPosition.
 */
package com.brarifen.user.widget.coverflow;

import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 画廊布局：条目横向排列，相邻条目间距为 条目宽度 × intervalRatio（小于 1 时相互重叠），第 0 项初始居中。
 * 居中的条目为选中项，画在最上层；拖动或滑动停止后自动对齐到最近的条目。
 * 离中心越远：isFlat 为 false 时越小（最小 MIN_SCALE 倍），isGreyItem 时越灰，isAlphaItem 时越透明。
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

    /**
     * Scale and alpha that items reach at one interval or more from the centre.
     */
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.5f;
    private static final long SCROLL_DURATION = 300;

    private final boolean isFlat;
    private final boolean isGreyItem;
    private final boolean isAlphaItem;
    /**
     * Ratio of the gap between neighbouring items to the item width. Values below 1 make items
     * overlap.
     */
    private final float intervalRatio;

    /** 已横向滚动的距离，第 i 项居中时为 i × 间距 */
    private int offsetX;
    private int itemWidth;
    private int itemHeight;
    /**
     * Only one snap animation exists at a time. release() cancels and clears it.
     */
    private ValueAnimator animator;
    /**
     * Set only while attached. The animator scrolls through it, so normal scroll callbacks and
     * clamping still apply.
     */
    private RecyclerView recyclerView;
    /** 条目尺寸测量之前要求滚动到的位置，在下一次布局时生效 */
    private int pendingPosition = -1;

    /**
     * @param isFlat        true 时两侧条目不缩小
     * @param isGreyItem    两侧条目是否变灰
     * @param isAlphaItem   两侧条目是否半透明
     * @param intervalRatio 相邻条目间距与条目宽度之比
     */
    public CoverFlowLayoutManger(boolean isFlat, boolean isGreyItem, boolean isAlphaItem, float intervalRatio) {
        this.isFlat = isFlat;
        this.isGreyItem = isGreyItem;
        this.isAlphaItem = isAlphaItem;
        this.intervalRatio = intervalRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        release();
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With an empty adapter, every view is recycled and the offset reset, so later content
        // starts at item 0.
        if (getItemCount() <= 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        // Pre-layout passes are skipped, so only the real layout places views.
        if (state.isPreLayout()) {
            return;
        }
        // 用第 0 项的尺寸作为所有条目的尺寸
        View first = recycler.getViewForPosition(0);
        // Item 0 is added only to be measured, then scrapped right away. layoutItems fetches it
        // again if it is visible.
        addView(first);
        measureChildWithMargins(first, 0, 0);
        // Every item is laid out in a box of item 0's size, whatever its own measured size.
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        detachAndScrapView(first, recycler);

        // A position requested before sizes were known becomes an offset now. For example,
        // position 3 with interval 150 gives offsetX 450.
        if (pendingPosition >= 0) {
            offsetX = pendingPosition * getInterval();
            pendingPosition = -1;
        }
        // Clamped again because the item count or item size may have changed since the offset was
        // set.
        offsetX = clampOffset(offsetX);
        layoutItems(recycler);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // At either end, consumed is smaller than dx, which tells RecyclerView the rest went
        // unused. For example, offsetX 0 with dx -40 consumes 0.
        int target = clampOffset(offsetX + dx);
        int consumed = target - offsetX;
        offsetX = target;
        // Relaid out on every step, because scale and draw order depend on the exact offset.
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Out-of-range positions are ignored without an error.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Cancels a running snap so it does not keep moving toward its old target after the jump.
        release();
        // itemWidth stays 0 until the first layout measures item 0, so the position is saved until
        // then.
        if (itemWidth == 0) {
            pendingPosition = position;
        } else {
            offsetX = clampOffset(position * getInterval());
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        if (itemWidth == 0) {
            pendingPosition = position;
            requestLayout();
            return;
        }
        // Animates instead of jumping. The recyclerView and state arguments are not used.
        animateTo(clampOffset(position * getInterval()));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A new drag cancels any snap so the animation does not fight the finger.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            release();
        } else if (state == RecyclerView.SCROLL_STATE_IDLE && getItemCount() > 0) {
            // 停止后对齐到最近的条目
            animateTo(clampOffset(getSelectedPos() * getInterval()));
        }
    }

    /**
     * 当前居中（选中）的条目位置
     */
    public int getSelectedPos() {
        if (getItemCount() == 0) {
            return 0;
        }
        // Rounds to the nearest slot. For example, offsetX 230 with interval 150 gives 1.53, so
        // item 2 is selected.
        int pos = Math.round(offsetX / (float) getInterval());
        // Clamped so an offset past either end still maps to a real item.
        return Math.max(0, Math.min(pos, getItemCount() - 1));
    }

    /**
     * 停止正在进行的滚动动画
     */
    public void release() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = null;
    }

    private void animateTo(int target) {
        release();
        // No animation runs when the list is already aligned or when there is no RecyclerView to
        // scroll.
        if (target == offsetX || recyclerView == null) {
            return;
        }
        animator = ValueAnimator.ofInt(offsetX, target);
        animator.setDuration(SCROLL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // Scrolls by the change since the last frame. scrollBy comes back through
                // scrollHorizontallyBy, which updates offsetX and relays out.
                if (recyclerView != null && value != offsetX) {
                    recyclerView.scrollBy(value - offsetX, 0);
                }
            }
        });
        animator.start();
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        // All views are scrapped and only the visible ones are added again, so each call rebuilds
        // the whole attached set.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int interval = getInterval();
        // startX centres an item in the padded area. Item i's left edge is startX + i × interval -
        // offsetX, so offsetX = i × interval centres item i.
        int startX = getPaddingLeft() + (getHorizontalSpace() - itemWidth) / 2;
        int top = getPaddingTop() + (getVerticalSpace() - itemHeight) / 2;
        int selected = getSelectedPos();

        // 左侧从远到近、右侧从远到近，最后是选中项，使离中心越近的条目画在越上层
        List<Integer> order = new ArrayList<>();
        // For example, with 5 items and item 2 selected, the order is 0, 1, 4, 3, 2. Views added
        // later draw above earlier ones.
        for (int i = 0; i < selected; i++) {
            order.add(i);
        }
        for (int i = count - 1; i > selected; i--) {
            order.add(i);
        }
        order.add(selected);

        for (int position : order) {
            int left = startX + position * interval - offsetX;
            // Items entirely outside the RecyclerView's bounds are never created.
            if (left + itemWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            // Each child is measured for its own needs, but is then laid out in the item-0-sized
            // box.
            measureChildWithMargins(child, 0, 0);
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
            transform(child, left, interval);
        }

        // 回收这次没有用到的条目
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void transform(View child, int left, int interval) {
        // Centre of the padded width. Each item's distance is measured from its centre to this
        // point.
        float center = getPaddingLeft() + getHorizontalSpace() / 2f;
        float distance = Math.abs(left + itemWidth / 2f - center);
        // fraction goes from 0 at the centre to 1 at one interval away, and stays 1 beyond that.
        // For example, distance 75 with interval 150 gives 0.5, so scale 0.9 and alpha 0.75.
        float fraction = Math.min(1f, distance / interval);
        float scale = isFlat ? 1f : 1f - (1f - MIN_SCALE) * fraction;
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setAlpha(isAlphaItem ? 1f - (1f - MIN_ALPHA) * fraction : 1f);
        // Saturation 1 keeps full colour and 0 is grey. The filter is applied through the paint of
        // a hardware layer.
        if (isGreyItem) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(1f - fraction);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            child.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    private int getInterval() {
        // Kept at least 1 so position maths never divides by zero, such as before itemWidth is
        // measured. For example, width 200 with ratio 0.75 gives 150.
        return Math.max(1, Math.round(itemWidth * intervalRatio));
    }

    private int clampOffset(int offset) {
        // The largest offset centres the last item. With one item or none, it is 0.
        int max = Math.max(0, (getItemCount() - 1) * getInterval());
        return Math.max(0, Math.min(offset, max));
    }

    private int getHorizontalSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
