/*
 * Text view that, after the normal text drawing, strokes decorations over each laid-out line: a
 * line at the baseline, a line at the baseline plus the font descent, and a rectangle around the
 * line's bounds. One stroke paint is reused and recoloured before each shape.
 */
package com.brarifen.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.brarifen.user.R;

public class MyTextView extends AppCompatTextView {

    private Paint linePaint;//画线的画笔
    private Rect lineBounds;//每一行文字对应的区域
    private int topLineColor;//顶部线条的颜色
    private int bottomLineColor;//底部线条的颜色
    private int boxColor;//笔画的颜色

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        //设置颜色需要在draw中设置，因为使用的是一个画刷所以会混乱。
        linePaint.setStyle(Paint.Style.STROKE);
        lineBounds = new Rect();
        // All three colours come from the same white resource.
        topLineColor = getResources().getColor(R.color.white);
        boxColor = getResources().getColor(R.color.white);
        bottomLineColor = getResources().getColor(R.color.white);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the lines and box are painted over it.
        super.onDraw(canvas);
        //draw lines
        int lineCount = getLineCount();
        for (int i = 0; i < lineCount; i++) {
            //方法返回的是lineY的值,即baseline
            int lineY = getLineBounds(i, lineBounds);
            linePaint.setColor(topLineColor);
            canvas.drawLine(lineBounds.left, lineY, lineBounds.right, lineY, linePaint);
            linePaint.setColor(bottomLineColor);
            // descent is the positive distance below the baseline, so this line sits under the
            // tails of the letters.
            canvas.drawLine(lineBounds.left, lineY + getPaint().getFontMetricsInt().descent, lineBounds.right, lineY + getPaint().getFontMetricsInt().descent, linePaint);
            linePaint.setColor(boxColor);
            canvas.drawRect(lineBounds, linePaint);
        }

    }


}
