/*
 * ViewPager that ignores all touch input, so pages change only through setCurrentItem calls.
 */
package com.brarifen.user.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主页的 ViewPager：不响应左右滑动，只通过 setCurrentItem 切换页面（由底部导航切换）
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves touches to the page's children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also declines touches that reach the pager itself, so a swipe never moves it.
        return false;
    }
}
