/*
 * Pull-to-refresh header for SmartRefreshLayout that shows image frames as the user pulls and
 * plays a frame animation while refreshing. onMoving picks a frame resource from frames by pull
 * percentage, and once the pull reaches 100% it keeps the image's current drawable as
 * loadingAnimation. onStateChanged starts the drawable on entering Refreshing. onFinish stops
 * whichever animation is running and clears animationPrepared, so the next full pull captures the
 * drawable again. The layout is handed this header itself through getView.
 */
package com.brarifen.user.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MRefreshHeader extends LinearLayout implements RefreshHeader {

    ImageView animImage;
    private AnimationDrawable loadingAnimation;
    private AnimationDrawable refreshingAnimation;
    /**
     * Set once the drawable has been captured at full pull. Cleared when the pull drops back below
     * 100% and in onFinish, so the capture happens at most once per pull.
     */
    private boolean animationPrepared = false;
    /**
     * Drawable resource ids in pull order; onMoving indexes into this array by pull percentage.
     */
    private int[] frames = new int[]{};
    private String logTag = "refreshheader";
    LayoutInflater inflater;

    public MRefreshHeader(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        init(context);
    }

    public MRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.inflater = LayoutInflater.from(context);
        init(context);
    }

    public MRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
    }

    /**
     * Shows the frame matching the pull percentage; once fully pulled, the drawable is kept as the loading animation.
     */
    @Override
    public void onMoving(boolean success, float percent, int offset, int headerHeight, int extendHeight) {
        if (percent < 1.0F) {
            // The frame index grows with the pull: with 20 frames and percent 0.5 the index is
            // (int)(20 * 0.5) = 10. A percent below 1 keeps the index under frames.length.
            int currentFrameIndex = (int) (frames.length * percent);
            animImage.setImageResource(frames[currentFrameIndex]);
            if (animationPrepared) {
                animationPrepared = false;
            }
        } else if (frames.length > 0) {
            // At or past a full pull the frame is held at index 12, or at the last frame if there
            // are fewer than 13. The length check keeps an empty array from being indexed.
            animImage.setImageResource(frames[Math.min(12, frames.length - 1)]);
        }
        if (percent >= 1 && !animationPrepared) {
            // The image's drawable must be an AnimationDrawable here, or the cast throws
            // ClassCastException.
            loadingAnimation = (AnimationDrawable) animImage.getDrawable();
            animationPrepared = true;
        }

    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        Log.e(logTag, "onStateChanged: " + newState);
        switch (newState) {
            case Refreshing:
                // The drawable shown at the moment refreshing starts is the one that gets played;
                // the same cast rule as in onMoving applies.
                refreshingAnimation = (AnimationDrawable) animImage.getDrawable();
                refreshingAnimation.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Each animation is checked separately, since either may be unset if the pull never
        // reached full or refreshing never began.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        if (refreshingAnimation != null && refreshingAnimation.isRunning()) {
            refreshingAnimation.stop();
        }
        animationPrepared = false;
        // Zero asks the layout for no extra delay before the finish completes.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style moves the header together with the pulled content.
        return SpinnerStyle.Translate;
    }
}
