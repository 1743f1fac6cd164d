/* Stand-in for the HighLight library's OnBottomPosCallback (zhy.com.highlight, not served on Maven
 * Central): puts the tip below the highlighted view, starting at its horizontal centre, offset
 * pixels lower. */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnBottomPosCallback implements HighLight.OnPosCallback {

    private final float offset;

    public OnBottomPosCallback() {
        this(0);
    }

    public OnBottomPosCallback(float offset) {
        this.offset = offset;
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = rectF.centerX();
        marginInfo.topMargin = rectF.bottom + offset;
    }
}
