/* Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout, not served on Maven
 * Central): a plain AppCompatActivity that hands out its SwipeBackLayout. The layout is not put
 * around the window, so nothing changes how the screen looks or handles touches. */
package me.imid.swipebacklayout.lib.app;

import android.support.v7.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackLayout getSwipeBackLayout() {
        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = new SwipeBackLayout(this);
        }
        return mSwipeBackLayout;
    }
}
