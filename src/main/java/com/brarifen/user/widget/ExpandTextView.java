/*
 * Lays out a string with StaticLayout and draws it line by line, collapsing it to a configured
 * line count with an ellipsis and an optional icon; clicking toggles expand and collapse with an
 * animated height. updateText stores the text and requests layout. The next onMeasure with
 * needsLayout set calls buildLayout, which records per-line metrics, the collapsed and expanded
 * heights, the truncated last visible line, and whether clicks are enabled, then animates
 * viewHeight up from 0. Each later measure sizes the view from viewHeight, which the animator
 * changes through setViewHeight, while onDraw follows visibleLines as onClick switches it.
 */
package com.brarifen.user.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.brarifen.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带展开状态的textview
 */
public class ExpandTextView extends View implements View.OnClickListener {

    //文字
    private String text;

    //是否修改过文字
    private boolean needsLayout = true;
    //是否展示图标图片
    private boolean showIcon = false;
    //收起时显示的图标
    private  Drawable collapseIcon;
    //展开时显示的图标
    private  Drawable expandIcon;
    //是否有省略号
    private boolean ellipsized = false;

    //文字绘制需要的文字画笔
    private TextPaint paint;
    //小图标的宽
    private int iconWidth;
    //小图标的高
    private int iconHeight;
    //视图高度
    private int viewHeight;
    //收起时高度
    private int collapsedHeight;
    //展开时高度
    private int expandedHeight;
    //展开与收起动画持续时间
    private int animDuration;

    // 所有显示的行
    private List<LineInfo> lines = new ArrayList<>();
    /**
     * Layout from the most recent buildLayout; its line metrics are copied into lines.
     */
    private StaticLayout layout;
    //最多显示行
    private int maxLines;
    //配置的最多显示行，-1 表示不限制
    private int maxLinesLimit;
    //当前显示行数
    private int visibleLines;

    //省略号
    private String ellipsis = "...";
    /**
     * X where "..." is drawn: left padding plus the width of the truncated last-line text.
     */
    private float ellipsisX;
    //显示出来的文字
    private String visibleText;
    /**
     * Measured width of the ellipsis string in the current paint.
     */
    private float ellipsisWidth;

    private boolean dirty;
    /**
     * Set when updateText requests layout and cleared on each onMeasure, so several updateText
     * calls before a measure issue one requestLayout.
     */
    private boolean layoutRequested;
    private int textSize;
    private int textColor;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        // Defaults to -1 (no limit); maxLinesLimit keeps the configured value because buildLayout
        // overwrites maxLines.
        maxLines = typedArray.getInt(R.styleable.ExpandTextView_etv_a_maxLines, -1);
        maxLinesLimit = maxLines;

        //动画时间
        animDuration = typedArray.getInt(R.styleable.ExpandTextView_etv_b_animDuration, 300);
        // The size defaults are raw pixels, not density-scaled units.
        textSize = typedArray.getDimensionPixelSize(R.styleable.ExpandTextView_etv_h_textSize, 14);
        textColor = typedArray.getColor(R.styleable.ExpandTextView_etv_g_textColor, Color.BLACK);
        iconWidth = typedArray.getDimensionPixelSize(R.styleable.ExpandTextView_etv_d_iconWidth, 14);
        iconHeight = typedArray.getDimensionPixelSize(R.styleable.ExpandTextView_etv_c_iconHeight, 14);

        expandIcon = typedArray.getDrawable(R.styleable.ExpandTextView_etv_e_expandIcon);
        collapseIcon = typedArray.getDrawable(R.styleable.ExpandTextView_etv_f_collapseIcon);
        typedArray.recycle();
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.density = context.getResources().getDisplayMetrics().density;
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The next updateText may request layout again.
        layoutRequested = false;
        int width = MeasureSpec.getSize(widthMeasureSpec);

        //重新构建界面
        if (needsLayout && !TextUtils.isEmpty(text)) {
            needsLayout = false;
            buildLayout(text, width);
            // During this measure the height comes from super.onMeasure; each animation frame then
            // calls setViewHeight, whose requestLayout lands in the else branch.
            animateHeight(0, viewHeight);
        } else {
            // Every measure other than a rebuild fixes the height to viewHeight exactly.
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Empty or null text is ignored, and the previous text and layout remain.
     */
    public void updateText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            this.needsLayout = true;
            //请求测量
            if (!layoutRequested) {
                requestLayout();
                layoutRequested = true;
            }
        }
    }

    private void buildLayout(String text, int width) {
        synchronized (this) {
            collapsedHeight = 0;
            expandedHeight = 0;
            // Wraps to the content width, the view width minus horizontal padding.
            layout = new StaticLayout(text, paint, (width - getPaddingLeft() - getPaddingRight()), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            int lineCount = layout.getLineCount();
            // Values of -1 or above the line count become the line count; each build starts from
            // the configured value.
            maxLines = maxLinesLimit == -1 || maxLinesLimit > lineCount ? lineCount : maxLinesLimit;
            List<LineInfo> lineList = new ArrayList<>();
            int allLinesHeight = 0;
            for (int i = 0; i < lineCount; i++) {

                //记录每一行的起止位置、文字、上下边界、基线、宽度和高度
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                LineInfo lineInfo = new LineInfo();
                lineInfo.setStart(lineStart);
                // End is stored inclusive, as the index of the line's last character.
                lineInfo.setEnd(lineEnd - 1);
                lineInfo.setText(text.substring(lineStart, lineEnd));
                lineInfo.setTop(layout.getLineTop(i));
                lineInfo.setBottom(layout.getLineBottom(i));
                // Layout baselines start at 0, so the top padding is added to get view
                // coordinates.
                int y = layout.getLineBaseline(i) + getPaddingTop();
                lineInfo.setBaseline(y);
                lineInfo.setWidth(layout.getLineWidth(i));
                lineInfo.setHeight(lineInfo.getBottom() - lineInfo.getTop());
                lineList.add(lineInfo);
                //收起时高度
                if (i < maxLines) {
                    // With 5 lines of 20px, maxLines 3 and padding of 8 top and 8 bottom, the
                    // collapsed height is 60+16=76 and the expanded height is 100+16=116, plus
                    // iconHeight when the icon shows.
                    collapsedHeight += lineInfo.getHeight();
                }
                allLinesHeight += lineInfo.getHeight();
            }
            collapsedHeight += getPaddingTop() + getPaddingBottom();
            // At this point expandedHeight holds only padding; the line heights and icon are added
            // after the loop.
            expandedHeight += getPaddingTop() + getPaddingBottom();

            //测量 "..." 标志的宽度
            ellipsisWidth = paint.measureText(ellipsis);

            //文字行数不超过最大行数时不按展开收起处理
            if (maxLines < lineCount) {
                //两个图标都存在时才显示图标

                showIcon = expandIcon != null && collapseIcon != null;

                //最后一行文字的宽度
                float lastLineLeft = lineList.get(maxLines - 1).getWidth();

                // The available content width; the free space on the last visible line is this
                // minus lastLineLeft.
                float lastLineWidth = width - getPaddingLeft() - getPaddingRight();

                // Space to reserve after the text, for example an 18px ellipsis plus a 14px icon
                // gives 32.
                float needWidth = ellipsisWidth + (showIcon ? iconWidth : 0);

                String lastLineStr = lineList.get(maxLines - 1).getText();

                //如果一行剩下来的位置显示不下 “...” + 按钮，
                //就要截短最后一行的文字
                if ((lastLineWidth - lastLineLeft) < needWidth) {
                    //处理展开收起
                    ellipsized = true;
                    //这一行的不完整字符串的截取位置
                    int lastIndex = lastLineStr.length() - 1;
                    //去掉 “...” + 按钮长度的那一堆字符，然后显示 “...” + 按钮
                    for (int i = lastIndex; i > 0; i--) {

                        //将i位置之前的字符抽出一部分来
                        String subStr = lastLineStr.substring(0, i);
                        float subWidth = paint.measureText(subStr);

                        //然后可以判断是否够显示了
                        if ((lastLineWidth - subWidth) >= needWidth) {
                            ellipsisX = getPaddingLeft() + subWidth;
                            visibleText = subStr;
                            break;
                        }
                    }
                } else {
                    //省略号能完整显示
                    visibleText = lastLineStr;
                    // No "..." is drawn; the whole last visible line fits beside the reserved
                    // space.
                    ellipsized = false;
                }
            } else {
                //去除保留没有意义的收缩
                showIcon = false;
                // All lines fit, so there is nothing to collapse and no icon.
                ellipsized = false;
            }
            //所以展开的理想尺寸就是全部显示的高度+按钮的高度
            expandedHeight = allLinesHeight + (expandIcon != null && showIcon ? iconHeight : 0) + expandedHeight;

            //测量出当前的真实的高度，
            viewHeight = maxLines == lineCount ? expandedHeight : collapsedHeight;
            visibleLines = maxLines;
            lines = lineList;
            // Clicks are enabled only when collapsing actually hides height.
            if (viewHeight < expandedHeight) {
                setClickable(true);
                setOnClickListener(this);
            } else {
                setClickable(false);
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first build.
        if (lines.size() == 0) {
            return;
        }

        // Only visibleLines lines are drawn; every line but the last of them is drawn whole.
        for (int i = 0; i < visibleLines; i++) {
            LineInfo line = lines.get(i);
            if (i < visibleLines - 1) {
                canvas.drawText(line.getText(), getPaddingLeft(), line.getBaseline(), paint);
            } else if (visibleLines == maxLines && maxLines < lines.size()) {
                if (ellipsized) {
                    canvas.drawText(ellipsis, ellipsisX, line.getBaseline(), paint);
                }
                canvas.drawText(visibleText, getPaddingLeft(), line.getBaseline(), paint);
                if (showIcon) {
                    int x = getWidth() - iconWidth - getPaddingRight();
                    int y = getHeight() - iconHeight - getPaddingBottom();
                    canvas.drawBitmap(createScaledBitmap(collapseIcon, iconWidth, iconHeight), x, y, null);
                }
            } else if (visibleLines == lines.size()) {
                canvas.drawText(line.getText(), getPaddingLeft(), line.getBaseline(), paint);
                if (showIcon) {
                    int x = getWidth() - iconWidth - getPaddingRight();
                    int y = getHeight() - iconHeight - getPaddingBottom();
                    canvas.drawBitmap(createScaledBitmap(expandIcon, iconWidth, iconHeight), x, y, null);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // When every line already fits, there is nothing to toggle.
        if (maxLines == lines.size()) return;
        // Swaps visibleLines first so that onDraw during the animation shows the target state.
        if (visibleLines == maxLines) {
            visibleLines = lines.size();
            animateHeight(collapsedHeight, expandedHeight);
        } else if (visibleLines == lines.size()) {
            visibleLines = maxLines;
            animateHeight(expandedHeight, collapsedHeight);
        }
    }

    private void animateHeight(int start, int end) {
        // ObjectAnimator finds getViewHeight/setViewHeight by the property name "viewHeight", so
        // those public accessors must keep their names.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "viewHeight", start, end);
        animator.setDuration(animDuration);
        animator.start();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * The requestLayout on each frame remeasures the view with the new height.
     */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public String getText() {
        return text;
    }

    /**
     * Unlike updateText, this sets neither needsLayout nor a layout request, so the view is not
     * rebuilt.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Rasterizes at the intrinsic size, then scales to the target size; for example, a 28x28 icon
     * drawn at 14x14 gives a scale of 0.5 on both axes.
     */
    public static Bitmap createScaledBitmap(Drawable drawable, int width, int height) {
        Matrix matrix = new Matrix();
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = drawableToBitmap(drawable);
        float scaleX = width / (float) w;
        float scaleY = height / (float) h;
        matrix.postScale(scaleX, scaleY);
        Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return dstbmp;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A non-opaque drawable needs alpha, so ARGB_8888 is used; an opaque one uses RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // This leaves the drawable's bounds reset to its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 一行文字的起止位置、文字、上下边界、基线、宽度和高度
     */
    static class LineInfo {
        private int start;
        private int end;
        private String text;
        private int top;
        private int bottom;
        private int baseline;
        private float width;
        private int height;

        public void setStart(int start) {
            this.start = start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getBottom() {
            return bottom;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public int getBaseline() {
            return baseline;
        }

        public void setBaseline(int baseline) {
            this.baseline = baseline;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
