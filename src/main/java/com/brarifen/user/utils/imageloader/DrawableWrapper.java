/*
 * Empty drawable that draws nothing until its drawable field is set, after which it delegates all
 * drawing to that drawable.
 */
package com.brarifen.user.utils.imageloader;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** A wrapper for a drawable */
public class DrawableWrapper extends BitmapDrawable {

	protected Drawable drawable;

	@Override
	public void draw(Canvas canvas) {

		if (drawable != null) {
			drawable.draw(canvas);
		}
	}
}
