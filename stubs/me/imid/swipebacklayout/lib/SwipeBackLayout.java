/* Stand-in for SwipeBackLayout's SwipeBackLayout (me.imid.swipebacklayout, not served on Maven
 * Central): a FrameLayout that only keeps the swipe-to-close switch; there is no edge gesture. */
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    /** Whether the edge swipe would close the activity. */
    private boolean mEnable = true;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }
}
