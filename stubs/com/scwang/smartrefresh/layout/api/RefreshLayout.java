/* Stand-in for SmartRefreshLayout 1.1.x's RefreshLayout (not served on Maven Central):
 * the members the app calls on a refresh layout, implemented by the stand-in SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /** Starts a refresh as if the user pulled down; false when refresh is off or busy. */
    boolean autoRefresh();

    /** Starts loading more as if the user reached the list end; false when load-more is off or busy. */
    boolean autoLoadMore();

    RefreshState getState();
}
