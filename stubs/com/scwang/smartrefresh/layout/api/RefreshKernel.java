/* Stand-in for SmartRefreshLayout 1.1.x's RefreshKernel (not served on Maven Central):
 * the handle a header gets from its layout in onInitialized. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
