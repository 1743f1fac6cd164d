/* Stand-in for the HighLight guide library (zhy.com.highlight, not served on Maven Central):
 * on show() it adds a HightLightView over the anchor: a dim mask with a light shape cut out around
 * each highlighted view and that view's tip layout placed beside it by its position callback.
 * remove() takes the mask away again; with autoRemove(true) a tap on the mask does the same. */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.view.HightLightView;

public class HighLight {

    /** Places a tip layout: fills marginInfo from the highlighted view's rectangle in the anchor. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Draws the lit area for one highlighted view; the paint clears the mask. */
    public interface LightShape {
        void shape(Canvas canvas, Paint paint, RectF rectF);
    }

    /** Margins of a tip layout inside the anchor. Unset (NaN) sides are left out. */
    public static class MarginInfo {
        public float topMargin = Float.NaN;
        public float leftMargin = Float.NaN;
        public float rightMargin = Float.NaN;
        public float bottomMargin = Float.NaN;
    }

    /** One highlighted view: its rectangle, tip layout, position callback and shape. */
    public static class ViewPosInfo {
        public int viewId;
        public int decorLayoutId;
        public RectF rectF;
        public MarginInfo marginInfo;
        public OnPosCallback onPosCallback;
        public LightShape lightShape;
    }

    private final Context mContext;
    private View mAnchor;
    private final List<ViewPosInfo> mViewRects = new ArrayList<>();
    private boolean mAutoRemove = true;
    private HightLightView mHightLightView;

    public HighLight(Context context) {
        mContext = context;
        if (context instanceof Activity) {
            mAnchor = ((Activity) context).findViewById(android.R.id.content);
        }
    }

    /** The view the mask is added to; null keeps the activity content. */
    public HighLight anchor(View anchor) {
        if (anchor != null) {
            mAnchor = anchor;
        }
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.viewId = viewId;
        info.decorLayoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        mViewRects.add(info);
        return this;
    }

    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    public HightLightView getHightLightView() {
        return mHightLightView;
    }

    public HighLight show() {
        if (mHightLightView != null) {
            return this;
        }
        ViewGroup parent = (ViewGroup) (mAnchor instanceof ViewGroup ? mAnchor : mAnchor.getParent());
        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);

        HightLightView hightLightView = new HightLightView(mContext, mViewRects);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (ViewPosInfo info : mViewRects) {
            View target = parent.findViewById(info.viewId);
            int[] location = new int[2];
            RectF rectF = new RectF();
            if (target != null) {
                target.getLocationInWindow(location);
                rectF.set(location[0] - parentLocation[0], location[1] - parentLocation[1],
                        location[0] - parentLocation[0] + target.getWidth(),
                        location[1] - parentLocation[1] + target.getHeight());
            }
            info.rectF = rectF;
            info.marginInfo = new MarginInfo();
            info.onPosCallback.getPos(parent.getWidth() - rectF.right, parent.getHeight() - rectF.bottom,
                    rectF, info.marginInfo);

            View tip = inflater.inflate(info.decorLayoutId, hightLightView, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            MarginInfo m = info.marginInfo;
            lp.gravity = (Float.isNaN(m.rightMargin) ? Gravity.LEFT : Gravity.RIGHT)
                    | (Float.isNaN(m.bottomMargin) ? Gravity.TOP : Gravity.BOTTOM);
            lp.leftMargin = Float.isNaN(m.leftMargin) ? 0 : (int) m.leftMargin;
            lp.topMargin = Float.isNaN(m.topMargin) ? 0 : (int) m.topMargin;
            lp.rightMargin = Float.isNaN(m.rightMargin) ? 0 : (int) m.rightMargin;
            lp.bottomMargin = Float.isNaN(m.bottomMargin) ? 0 : (int) m.bottomMargin;
            hightLightView.addView(tip, lp);
        }
        hightLightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAutoRemove) {
                    remove();
                }
            }
        });
        parent.addView(hightLightView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHightLightView = hightLightView;
        return this;
    }

    public HighLight remove() {
        if (mHightLightView != null) {
            ViewGroup parent = (ViewGroup) mHightLightView.getParent();
            if (parent != null) {
                parent.removeView(mHightLightView);
            }
            mHightLightView = null;
        }
        return this;
    }
}
