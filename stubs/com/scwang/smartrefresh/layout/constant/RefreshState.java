/* Stand-in for SmartRefreshLayout 1.1.x's RefreshState (not served on Maven Central):
 * the states the stand-in SmartRefreshLayout passes through and reports to its header. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    Loading,
    LoadFinish
}
