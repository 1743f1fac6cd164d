/* Stand-in for SmartRefreshLayout 1.1.x's OnLoadMoreListener (not served on Maven Central):
 * called by SmartRefreshLayout when loading more starts (pull-up at the list end or autoLoadMore()). */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
