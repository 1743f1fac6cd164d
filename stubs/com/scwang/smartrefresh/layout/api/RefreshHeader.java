/* Stand-in for SmartRefreshLayout 1.1.x's RefreshHeader (with the RefreshInternal and
 * OnStateChangedListener members folded in; not served on Maven Central): the callbacks the
 * stand-in SmartRefreshLayout makes on its header while pulling, refreshing and finishing. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(@ColorInt int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Returns how long (ms) the finished header stays shown. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
