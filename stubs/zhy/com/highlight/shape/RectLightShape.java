/* Stand-in for the HighLight library's RectLightShape (zhy.com.highlight, not served on Maven
 * Central): lights the highlighted view's rectangle. */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class RectLightShape implements HighLight.LightShape {

    @Override
    public void shape(Canvas canvas, Paint paint, RectF rectF) {
        canvas.drawRect(rectF, paint);
    }
}
