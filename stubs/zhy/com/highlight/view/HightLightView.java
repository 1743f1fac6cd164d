/* Stand-in for the HighLight library's HightLightView (zhy.com.highlight, not served on Maven
 * Central): the overlay HighLight adds; it dims everything except the lit shapes and holds the
 * inflated tip layouts as children. */
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.FrameLayout;

import java.util.List;

import zhy.com.highlight.HighLight;

public class HightLightView extends FrameLayout {

    private static final int MASK_COLOR = 0xCC000000;

    private final List<HighLight.ViewPosInfo> mViewRects;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HightLightView(Context context, List<HighLight.ViewPosInfo> viewRects) {
        super(context);
        mViewRects = viewRects;
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        // A software layer so the CLEAR paint punches holes in the mask only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(MASK_COLOR);
        for (HighLight.ViewPosInfo info : mViewRects) {
            if (info.rectF != null && info.lightShape != null) {
                info.lightShape.shape(canvas, mClearPaint, info.rectF);
            }
        }
    }
}
