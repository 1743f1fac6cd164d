/* Stand-in for the HighLight library's OnLeftPosCallback (zhy.com.highlight, not served on Maven
 * Central): puts the tip to the left of the highlighted view, level with its top. */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnLeftPosCallback implements HighLight.OnPosCallback {

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.rightMargin = rightMargin + rectF.width();
        marginInfo.topMargin = rectF.top;
    }
}
