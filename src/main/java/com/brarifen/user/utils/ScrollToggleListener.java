/*
 * Toggles a visible flag from vertical scrolling, calling onRefresh when it hides the view and
 * onDismiss when it shows it again.
 */
package com.brarifen.user.utils;

import android.support.v7.widget.RecyclerView;

import com.brarifen.user.contract.callback.SimpleCallback;

/**
 * recyclerview 的滚动监听器
 */

public class ScrollToggleListener extends RecyclerView.OnScrollListener {
    private static final int scrollThreshold = 20;
    private int scrollDistance = 0;
    private boolean visible = true;

    private SimpleCallback listener;

    public ScrollToggleListener(SimpleCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The check uses the distance gathered by earlier calls, so with dy 15 then 10 the total
        // is 25 and the third call fires onRefresh.
        if (scrollDistance > scrollThreshold && visible) {
            // 触发隐藏动画或其他操作
            visible = false;
            listener.onRefresh();
            scrollDistance = 0;
        } else if (scrollDistance < -scrollThreshold && !visible) {
            // 触发显示动画或其他操作
            visible = true;
            listener.onDismiss();
            scrollDistance = 0;
        }
        // Only scrolling toward the next toggle adds up; scrolling the other way neither adds nor
        // resets.
        if ((visible && dy > 0) || (!visible && dy < 0)) {
            scrollDistance += dy;
        }
    }
}
