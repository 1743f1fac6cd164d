/*
 * Refresh header for SmartRefreshLayout, built in code from an arrow image, a progress image and a
 * text label in a centred horizontal row. The refresh layout calls into it. onStateChanged swaps
 * the arrow, progress and text as the state moves from pulling to release to refreshing.
 * onStartAnimator starts an animatable progress drawable, and onFinish stops it, shows the result
 * text and returns how long to keep it. Neither image has a default drawable, so callers supply
 * them through the setters.
 */
package com.brarifen.user.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 经典样式的下拉刷新头：箭头 + 进度图 + 提示文字。
 * While pulled the arrow shows (turned over once the pull is far enough to refresh); while
 * refreshing the progress drawable shows and runs if it is animatable. The fluent setters return
 * this header so they can be chained in a DefaultRefreshHeaderCreator.
 */
public class ZClassicsHeader extends LinearLayout implements RefreshHeader {

    /**
     * Label texts for each stage. onStateChanged and onFinish pick among them.
     */
    private static final String TEXT_PULLING = "下拉可以刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_FINISH = "刷新完成";
    private static final String TEXT_FAILED = "刷新失败";
    /** How long the finished text stays, in ms. */
    private static final int FINISH_DURATION = 500;

    private final ImageView arrowView;
    private final ImageView progressView;
    private final TextView titleText;

    public ZClassicsHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Keeps the header at least 60 dp tall even though its children are only 20 dp.
        setMinimumHeight(dp(60));

        arrowView = new ImageView(context);
        progressView = new ImageView(context);
        // Hidden until the Refreshing state. The arrow and the progress image share the row and
        // are shown one at a time.
        progressView.setVisibility(GONE);
        titleText = new TextView(context);
        titleText.setText(TEXT_PULLING);

        // Each icon gets its own LayoutParams object, so resizing one icon never changes the
        // other.
        LayoutParams iconParams = new LayoutParams(dp(20), dp(20));
        iconParams.rightMargin = dp(20);
        addView(arrowView, iconParams);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(20);
        addView(progressView, progressParams);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. For example, 20 dp at density 2.75 gives 55 + 0.5 = 55.5,
        // which truncates to 55.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 刷新中显示的进度图（可为动画）
     */
    public ZClassicsHeader setProgressDrawable(Drawable drawable) {
        progressView.setImageDrawable(drawable);
        return this;
    }

    /**
     * 下拉时显示的箭头图
     */
    public ZClassicsHeader setArrowResource(@DrawableRes int resId) {
        arrowView.setImageResource(resId);
        return this;
    }

    /**
     * 箭头图大小，单位 dp
     */
    public ZClassicsHeader setDrawableArrowSize(float dpSize) {
        // The cast holds because the constructor added the arrow with LinearLayout.LayoutParams.
        LayoutParams params = (LayoutParams) arrowView.getLayoutParams();
        // Setting width and height together keeps the image square.
        params.width = params.height = dp(dpSize);
        arrowView.setLayoutParams(params);
        return this;
    }

    /**
     * 进度图大小，单位 dp
     */
    public ZClassicsHeader setDrawableProgressSize(float dpSize) {
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        // Same square resize as the arrow, applied to the progress image's own params.
        params.width = params.height = dp(dpSize);
        progressView.setLayoutParams(params);
        return this;
    }

    private void setProgressRunning(boolean running) {
        Drawable drawable = progressView.getDrawable();
        // Static drawables are left alone. Only an Animatable, such as an AnimationDrawable, can
        // be started or stopped.
        if (drawable instanceof Animatable) {
            if (running) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }

    @NonNull
    @Override
    public View getView() {
        // The header is this layout itself, which the refresh layout places above the content.
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style has the header slide down together with the content.
        return SpinnerStyle.Translate;
    }

    /**
     * colors[0] is the background, colors[1] (if given) the text colour.
     */
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Each index is checked, so calling with no colours or with one colour is allowed.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            titleText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /**
     * Pull distance is ignored. The only change during a drag comes through onStateChanged when
     * the release threshold is crossed.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Starts the progress animation if the drawable supports it. Visibility is handled by
        // onStateChanged.
        setProgressRunning(true);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stops the animation before hiding the view so it does not keep running while invisible.
        setProgressRunning(false);
        progressView.setVisibility(GONE);
        titleText.setText(success ? TEXT_FINISH : TEXT_FAILED);
        // The refresh layout waits this many ms before closing the header, so the result text can
        // be read.
        return FINISH_DURATION;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, which is why onHorizontalDrag is empty.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // None and PullDownToRefresh reset everything, including the finish text, so the next
            // pull starts from the arrow and the pulling text.
            case None:
            case PullDownToRefresh:
                arrowView.setVisibility(VISIBLE);
                arrowView.setRotation(0);
                progressView.setVisibility(GONE);
                titleText.setText(TEXT_PULLING);
                break;
            case ReleaseToRefresh:
                // Turning the arrow over signals that letting go will refresh. Going back to
                // PullDownToRefresh turns it back to 0.
                arrowView.setRotation(180);
                titleText.setText(TEXT_RELEASE);
                break;
            case Refreshing:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                titleText.setText(TEXT_REFRESHING);
                break;
            // Any other state keeps the current views unchanged.
            default:
                break;
        }
    }
}
