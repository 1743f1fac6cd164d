/*
 * Shows a list of item views one at a time with a slide-up animation, using ViewAnimator to hold
 * one child per data item. Calls must go in this order: setData, then the optional binder and
 * listener, then build() to inflate and bind a child per item, then startScroll(). Calling build()
 * stops any running cycle. A main-thread Handler re-posts flipRunnable at each interval, and the
 * overridden setDisplayedChild reports each shown index to the listener.
 */
package com.brarifen.user.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

import java.util.List;

/**
 * 竖向轮播（头条）：每条数据用同一个条目布局生成一个 View，startScroll 后每 FLIP_INTERVAL 毫秒向上切换到下一条，
 * 到最后一条后回到第一条。用法：
 * layout.setData(list, R.layout.item).setViewBinder(layout.new ViewBinder() {...})
 * .setOnItemChangeListener(...).build(); layout.startScroll();
 */
public class VerticalMarqueeLayout<T> extends ViewAnimator {

    /**
     * Delay in ms between flips. The first flip also waits this long after startScroll.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private List<T> data;
    private int itemLayoutId;
    private ViewBinder viewBinder;
    private ItemChangeListener itemChangeListener;
    /**
     * Bound to the main looper, so flips always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            // ViewAnimator wraps an index past the last child back to 0, so 3 items show 0, 1, 2,
            // 0 and so on.
            setDisplayedChild(getDisplayedChild() + 1);
            // The runnable re-posts itself, so the cycle continues until its callback is removed.
            handler.postDelayed(this, FLIP_INTERVAL);
        }
    };

    public VerticalMarqueeLayout(Context context) {
        super(context);
        init();
    }

    public VerticalMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The incoming view starts one height below and slides to 0. The outgoing view slides from
        // 0 to one height above. Together they move the content upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * @param data         轮播数据
     * @param itemLayoutId 每条数据的布局
     */
    public VerticalMarqueeLayout<T> setData(List<T> data, int itemLayoutId) {
        this.data = data;
        this.itemLayoutId = itemLayoutId;
        return this;
    }

    public VerticalMarqueeLayout<T> setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        return this;
    }

    public VerticalMarqueeLayout<T> setOnItemChangeListener(ItemChangeListener listener) {
        this.itemChangeListener = listener;
        return this;
    }

    /**
     * 按当前数据重新生成条目（会停止轮播，需要再 startScroll）
     */
    public void build() {
        // Stopping first keeps a pending flip from running while the children are being replaced.
        stopScroll();
        removeAllViews();
        if (data == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (T item : data) {
            // The view is inflated with this as parent but not attached, so the item layout's
            // LayoutParams are generated for this view.
            View view = inflater.inflate(itemLayoutId, this, false);
            if (viewBinder != null) {
                // Without a binder, each item shows its layout unfilled.
                viewBinder.bindView(view, item);
            }
            addView(view);
        }
    }

    /**
     * 开始轮播；少于两条时不轮播
     */
    public void startScroll() {
        // Any pending flip is removed first, so calling startScroll twice does not run two cycles
        // at once.
        handler.removeCallbacks(flipRunnable);
        if (getChildCount() > 1) {
            handler.postDelayed(flipRunnable, FLIP_INTERVAL);
        }
    }

    public void stopScroll() {
        handler.removeCallbacks(flipRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repeating post once the view leaves the window.
        stopScroll();
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        // Also fires for outside calls, and reports the wrapped index, so asking for 3 with 3
        // children reports 0. The child count check keeps the listener silent when nothing is
        // shown.
        if (itemChangeListener != null && getChildCount() > 0) {
            itemChangeListener.onItemChanged(getDisplayedChild());
        }
    }

    /**
     * 把一条数据绑定到它的条目 View
     */
    public abstract class ViewBinder {
        /**
         * Called once per item during build(), with the freshly inflated view, before the view is
         * added.
         */
        public abstract void bindView(View view, T item);
    }

    /**
     * 轮播切换到第 position 条时回调
     */
    public interface ItemChangeListener {
        /**
         * Receives the child index, which equals the data index because build() adds one child per
         * item in list order.
         */
        void onItemChanged(int position);
    }
}
