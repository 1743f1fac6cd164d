/* Stand-in for the HighLight library's CircleLightShape (zhy.com.highlight, not served on Maven
 * Central): lights a circle around the highlighted view's centre, as wide as its longer side. */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class CircleLightShape implements HighLight.LightShape {

    @Override
    public void shape(Canvas canvas, Paint paint, RectF rectF) {
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), Math.max(rectF.width(), rectF.height()) / 2, paint);
    }
}
