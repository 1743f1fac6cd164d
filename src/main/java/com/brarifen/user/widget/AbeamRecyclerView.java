/*
 * A RecyclerView that asks its parent not to intercept, on every touch event it receives, so an
 * enclosing scrolling container leaves these gestures to this list.
 */
package com.brarifen.user.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AbeamRecyclerView extends RecyclerView {

    public AbeamRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AbeamRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbeamRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 禁止父布局拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // The request is repeated per event because a ViewGroup clears the disallow flag when a
        // new gesture starts.
        return super.dispatchTouchEvent(ev);
    }
}
