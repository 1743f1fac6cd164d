/*
 * Snapshot of an image's geometry (base, image, crop and display rects, pivot, current and minimum
 * scale, scale type), with package-visible fields.
 */
package com.brarifen.user.widget.image;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageState {

    RectF baseRect = new RectF();
    RectF imageRect = new RectF();
    PointF pivot = new PointF();
    RectF cropRect = new RectF();
    RectF displayRect = new RectF();
    float scale;
    ImageView.ScaleType scaleType;
    float minScale;

    public ImageState(RectF baseRect, RectF imageRect, RectF cropRect, RectF displayRect,
                      PointF pivot, float scale, float minScale,
                      ImageView.ScaleType scaleType) {
        // set copies the coordinates into this object's own rects and point, so later edits to the
        // caller's objects leave the snapshot unchanged.
        this.baseRect.set(baseRect);
        this.imageRect.set(imageRect);
        this.cropRect.set(cropRect);
        this.scale = scale;
        this.scaleType = scaleType;
        this.minScale = minScale;
        this.displayRect.set(displayRect);
        this.pivot.set(pivot);
    }

}
