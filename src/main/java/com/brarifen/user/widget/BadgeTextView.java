/*
 * A text view that paints its own background as a filled badge. The badge is a circle when the
 * text has one character and a pill-shaped rounded rectangle otherwise. The color comes from a
 * styled attribute with a color-resource default and can be changed later through setBadgeColor.
 * setBadgeColor and size changes both rebuild the background through updateBackground, but a size
 * change only does so when the text length differs from the length recorded at the previous
 * size-triggered rebuild.
 */
package com.brarifen.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.brarifen.user.R;

/**
 * 消息角标
 * 可以圆形也可以圆角框
 */
public class BadgeTextView extends AppCompatTextView {

    private int badgeColor;
    /**
     * Text length at the last rebuild triggered by onSizeChanged; it starts at 0, so the first
     * size change with non-empty text rebuilds.
     */
    private int lastLength = 0;

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, 0);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle, 0);
    }

    public BadgeTextView(Context context) {
        this(context, null);
    }

    private void initAttributes(AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.BadgeTextView, defStyle, defStyleRes);
        // Falls back to the messge_color resource when the attribute is absent.
        badgeColor = attributes.getColor(R.styleable.BadgeTextView_badge_a_color, getResources().getColor(R.color.messge_color));

        attributes.recycle();

        //居中显示,不包含字体上下留白
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int length = textLength(getText());
        // For example, text going from "9" to "99" changes the length from 1 to 2 and switches
        // circle to pill. A size change with an unchanged length skips the rebuild, so a pill
        // keeps the radius computed from the height at its last rebuild.
        if (length != lastLength) {
            updateBackground();

            this.lastLength = length;
        }
    }

    /**
     * Skips the rebuild when the color is unchanged.
     */
    public void setBadgeColor(int badgeColor) {
        if (this.badgeColor != badgeColor) {
            this.badgeColor = badgeColor;
            updateBackground();
        }
    }

    /**
     * Null text counts as length 0.
     */
    private static int textLength(CharSequence contentText) {
        if (contentText == null) {
            return 0;
        }
        return contentText.length();
    }

    private void updateBackground() {
        CharSequence text = getText();

        if (text == null) {
            return ;
        }

        RectShape shape;

        // 1个字，画圆
        if (text.length() == 1) {
            // CircleShape ignores the shape bounds and derives its circle from the view's current
            // size at draw time.
            shape = new CircleShape();
        } else {
            //圆角半径取高度的一半，形成两端为半圆的圆角矩形
            int r = getHeight() / 2;

            // The radii are absolute pixels fixed at build time; for a height of 40, r is 20 and
            // all four corners get radius 20.
            shape = new RoundRectShape(
                    new float[]{r, r, r, r, r, r, r, r},
                    null,
                    null
            );
        }


        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(badgeColor);

        setBackgroundDrawable(drawable);
    }


    /**
     * Draws a circle centered in the view with a radius of half the smaller side, rather than an
     * oval stretched to the bounds; a 30x40 view gives center (15,20) and radius 15.
     */
    private class CircleShape extends OvalShape {

        public CircleShape() {
            super();
        }


        @Override
        public void draw(Canvas canvas, Paint paint) {
            int width = BadgeTextView.this.getWidth();
            int height = BadgeTextView.this.getHeight();

            int cX = width / 2;
            int cY = height / 2;

            canvas.drawCircle(cX, cY, Math.min(cX, cY), paint);
        }
    }
}
