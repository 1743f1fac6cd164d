/*
 * Collapsible text block with a title, a body and a show-more row: the body is held at the height
 * of minVisibleLines lines, animates to its full measured height when the row is clicked, and
 * animates back on the next click. The constructor reads styled attributes with defaults, and
 * initViews inflates the layout, applies those values and sets the collapsed height.
 * getMinMeasureHeight measures an off-screen probe TextView with a fixed line count, while
 * getMaxMeasureHeight measures the real body. toggleExpand flips expanded, swaps the hint text,
 * rotates the indicator, notifies OnReadMoreListener and animates the layout height between the
 * two heights.
 */
package com.brarifen.user.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.utils.DensityUtils;

/**
 * @Describe 可动态展开文本框 实现查阅更多功能
 */

public class MyExpandTextView extends LinearLayout implements View.OnClickListener {

    public static final String TAG = "ExpandTextView";

    private Context context;

    private int titleColor;
    public final static int DEFAULT_TITLE_COLOR = 0x8A000000;

    private int contentColor;
    public final static int DEFAULT_CONTENT_COLOR = 0xDE000000;

    private int hintColor;
    public final static int DEFAULT_HINT_COLOR = 0xDE000000;

    public final static int DEFAULT_MIN_VISIBLE_LINES = 4;

    public final static int DEFAULT_TITLE_SIZE_DP = 16;

    public final static int DEFAULT_CONTENT_SIZE_DP = 14;

    public final static int DEFAULT_HINT_SIZE_DP = 12;

    public final static int DEFAULT_ANIMATION_DURATION = 600;


    private String title;
    private String content;
    private String expandHint; //展开提示
    private String foldHint; //收起提示

    /**
     * Off-screen probe used only to measure the collapsed height. It is built lazily and set to
     * null whenever the line count or text size changes, so it is rebuilt with the new values.
     */
    private TextView measureTextView;
    private ImageView indicatorImage;
    private RelativeLayout showMoreLayout;
    private TextView titleView;
    private TextView contentView;
    private TextView hintView;
    private Drawable indicateImage;
    private float titleTextSize;
    private float contentTextSize;
    private float hintTextSize;

    //点击收起、展开的回调
    private OnReadMoreListener readMoreListener;
    //展开动画时长，默认600ms
    private int animationDuration;

    //最小显示行数, 默认：4
    private int minVisibleLines;

    //是否全文
    private boolean expanded;


    public MyExpandTextView(Context context) {
        this(context, null);
    }

    public MyExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // Each attribute falls back to a default when absent. Strings fall back to null, and a
        // missing indicator image is replaced in initViews.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView2);
        title = typedArray.getString(R.styleable.ExpandTextView2_etv2_l_title);
        content = typedArray.getString(R.styleable.ExpandTextView2_etv2_b_content);
        foldHint = typedArray.getString(R.styleable.ExpandTextView2_etv2_e_foldHint);
        expandHint = typedArray.getString(R.styleable.ExpandTextView2_etv2_d_expandHint);
        titleColor = typedArray.getColor(R.styleable.ExpandTextView2_etv2_k_titleColor, DEFAULT_TITLE_COLOR);
        contentColor = typedArray.getColor(R.styleable.ExpandTextView2_etv2_i_contentColor, DEFAULT_CONTENT_COLOR);
        hintColor = typedArray.getColor(R.styleable.ExpandTextView2_etv2_j_hintColor, DEFAULT_HINT_COLOR);
        indicateImage = typedArray.getDrawable(R.styleable.ExpandTextView2_etv2_g_indicateImage);
        minVisibleLines = typedArray.getInt(R.styleable.ExpandTextView2_etv2_h_minVisibleLines, DEFAULT_MIN_VISIBLE_LINES);
        // Sizes are held in pixels: getDimension returns pixels and the sp defaults are converted
        // with spToPx, so initViews applies them with COMPLEX_UNIT_PX.
        titleTextSize = typedArray.getDimension(R.styleable.ExpandTextView2_etv2_m_titleSize, DensityUtils.spToPx(this.context, DEFAULT_TITLE_SIZE_DP));
        contentTextSize = typedArray.getDimension(R.styleable.ExpandTextView2_etv2_c_contentSize, DensityUtils.spToPx(this.context, DEFAULT_CONTENT_SIZE_DP));
        hintTextSize = typedArray.getDimension(R.styleable.ExpandTextView2_etv2_f_hintSize, DensityUtils.spToPx(this.context, DEFAULT_HINT_SIZE_DP));
        animationDuration = typedArray.getInt(R.styleable.ExpandTextView2_etv2_a_animDuration, DEFAULT_ANIMATION_DURATION);
        // recycle must come after the last read from typedArray.
        typedArray.recycle();
        initViews();
    }

    private void initViews() {
        // inflate attaches expand_text_view to this LinearLayout, so the findViewById calls below
        // search the inflated children.
        inflate(context, R.layout.expand_text_view, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        hintView = (TextView) findViewById(R.id.tv_more_hint);
        indicatorImage = (ImageView) findViewById(R.id.iv_arrow_more);
        showMoreLayout = (RelativeLayout) findViewById(R.id.rl_show_more);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleView.setTextColor(titleColor);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentView.setTextColor(contentColor);
        // The view starts folded, so the expand hint is shown first.
        hintView.setText(expandHint);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        hintView.setTextColor(hintColor);
        if (indicateImage == null) {
            indicateImage = getResources().getDrawable(R.mipmap.return_icon);
        }
        indicatorImage.setImageDrawable(indicateImage);
        showMoreLayout.setOnClickListener(this);
        // The body starts at the collapsed height computed by the probe, set directly on its
        // existing layout params.
        contentView.getLayoutParams().height = getMinMeasureHeight();
    }

    public String getTitle() {
        return title;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public String getContent() {
        return content;
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        this.content = content;
        contentView.setText(content);
        // The check runs 500 ms later on a Handler bound to the current thread's Looper. The delay
        // gives layout a chance to measure contentView, whose measured width both height helpers
        // use.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The show-more row is hidden when the full text fits within the collapsed height.
                // For example, a full height of 300 px against a collapsed 120 px keeps the row
                // visible.
                showMoreLayout.setVisibility(getMaxMeasureHeight() <= getMinMeasureHeight() ? GONE : VISIBLE);
                // When the text is at least as tall as the collapsed height, new content restarts
                // folded: the height is reset, expanded is cleared, and the expand hint and
                // unrotated arrow are restored.
                if (getMaxMeasureHeight() >= getMinMeasureHeight()) {
                    ViewGroup.LayoutParams params = contentView.getLayoutParams();
                    params.height = getMinMeasureHeight();
                    contentView.setLayoutParams(params);
                    expanded = false;
                    hintView.setText(expandHint);
                    indicatorImage.setRotation(0f);
                }
            }
        }, 500);
    }

    public String getFoldHint() {
        return foldHint;
    }

    /**
     * 设置收起时的提示文案
     */
    public void setFoldHint(String foldHint) {
        // Only stored here; the new text appears on the next expand.
        this.foldHint = foldHint;
    }

    public String getExpandHint() {
        return expandHint;
    }

    /**
     * 设置展开时的提示文案
     */
    public void setExpandHint(String expandHint) {
        this.expandHint = expandHint;
        // While expanded, the fold hint is on screen, so the new expand hint waits until the next
        // fold.
        if (!expanded) {
            hintView.setText(expandHint);
        }
    }

    public int getTitleTextColor() {
        return titleColor;
    }

    /**
     * 设置标题字体颜色
     */
    public void setTitleTextColor(@ColorInt int color) {
        this.titleColor = color;
        this.titleView.setTextColor(color);
    }

    public int getContentTextColor() {
        return contentColor;
    }

    /**
     * 设置内容字体颜色
     */
    public void setContentTextColor(@ColorInt int color) {
        this.contentColor = color;
        this.contentView.setTextColor(color);
    }

    public int getHintTextColor() {
        return hintColor;
    }

    /**
     * 设置提示文案字体颜色
     */
    public void setHintTextColor(@ColorInt int color) {
        this.hintColor = color;
        this.hintView.setTextColor(color);
    }

    public Drawable getIndicateImage() {
        return indicateImage;
    }

    /**
     * 设置指示器图片
     */
    public void setIndicateImage(@SuppressLint("SupportAnnotationUsage") @DrawableRes Drawable image) {
        this.indicateImage = image;
        indicatorImage.setImageDrawable(image);
    }

    /**
     * 设置指示器图片
     */
    public void setIndicateImage(@DrawableRes int resId) {
        // The resolved drawable is kept in indicateImage so getIndicateImage reflects it.
        indicateImage = getResources().getDrawable(resId);
        indicatorImage.setImageDrawable(indicateImage);
    }

    public int getMinVisibleLines() {
        return minVisibleLines;
    }

    /**
     * 设置最小显示行数
     */
    public void setMinVisibleLines(int lines) {
        this.minVisibleLines = lines;
        // Dropping the probe makes getMinMeasureHeight rebuild it with the new line count. An
        // expanded body keeps its height until it is folded.
        measureTextView = null;
        if (!expanded) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.height = getMinMeasureHeight();
            contentView.setLayoutParams(params);
        }
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }

    /**
     * 设置标题字体大小（sp）
     */
    public void setTitleTextSize(float textSize) {
        // The field stores pixels while setTextSize(float) takes sp, so getTitleTextSize returns
        // pixels rather than the value passed in.
        this.titleTextSize = DensityUtils.spToPx(context, textSize);
        titleView.setTextSize(textSize);
    }

    public float getContentTextSize() {
        return contentTextSize;
    }

    /**
     * 设置内容字体大小（sp）
     */
    public void setContentTextSize(float textSize) {
        this.contentTextSize = DensityUtils.spToPx(context, textSize);
        contentView.setTextSize(textSize);
        // The probe copies contentTextSize only when it is built, so it is dropped here to pick up
        // the new size.
        measureTextView = null;
        if (!expanded) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.height = getMinMeasureHeight();
            contentView.setLayoutParams(params);
        }
    }

    public float getHintTextSize() {
        return hintTextSize;
    }

    /**
     * 设置提示文案字体大小（sp）
     */
    public void setHintTextSize(float textSize) {
        this.hintTextSize = DensityUtils.spToPx(context, textSize);
        hintView.setTextSize(textSize);
    }

    public View getTitleView() {
        return titleView;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    /**
     * 设置展开动画时长，默认600ms
     */
    public void setAnimationDuration(int duration) {
        this.animationDuration = duration;
    }

    public OnReadMoreListener getReadMoreListener() {
        return readMoreListener;
    }

    /**
     * 设置“查阅更多(展开)/收起”事件监听器
     */
    public void setOnReadMoreListener(OnReadMoreListener listener) {
        this.readMoreListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The click listener is only set on showMoreLayout, and only that id toggles.
        if (v.getId() == R.id.rl_show_more) {
            toggleExpand();
        }
    }

    public int getMaxMeasureHeight() {
        // Measures the body at its current width with up to 3000 px of height, so the result is
        // the full text height capped at 3000 px. This remeasures contentView itself.
        int widthSpec = MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(3000, MeasureSpec.AT_MOST);
        contentView.measure(widthSpec, heightSpec);
        return contentView.getMeasuredHeight();
    }

    public int getMinMeasureHeight() {
        if (measureTextView == null) {
            // The probe carries no text: setLines gives it exactly minVisibleLines lines at
            // contentTextSize with 6 dp of added line spacing, so its height does not depend on
            // the content.
            measureTextView = new TextView(context);
            measureTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            measureTextView.setLineSpacing(DensityUtils.dpToPx(context, 6), 1f);
            measureTextView.setLines(minVisibleLines);
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY);
        // The probe's height is capped at 1000 px.
        int heightSpec = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        // Taking the body's layout params keeps the probe's sizing in step with the real view.
        measureTextView.setLayoutParams(contentView.getLayoutParams());
        measureTextView.measure(widthSpec, heightSpec);
        return measureTextView.getMeasuredHeight();
    }

    private void toggleExpand() {
        int initStart = 0, initEnd = 0;
        if (!expanded) {
            expanded = true;
            initStart = getMinMeasureHeight();
            initEnd = getMaxMeasureHeight();
            // If the text is shorter than the collapsed height, the animation stays flat instead
            // of shrinking the body. For example, a min of 120 and a max of 80 animate from 120 to
            // 120.
            if (initEnd < initStart) {
                initEnd = initStart;
            }
            hintView.setText(foldHint);
            // The arrow turns from 0 to 180 degrees on expand and from -180 to 0 on fold. Because
            // -180 looks the same as 180, both turns go in the same direction.
            ObjectAnimator.ofFloat(indicatorImage, "rotation", 0f, 180f).start();
            if (readMoreListener != null) {
                readMoreListener.onExpand();
            }
        } else {
            expanded = false;
            initStart = getMaxMeasureHeight();
            initEnd = getMinMeasureHeight();
            // The same clamp applies when folding: the start never drops below the collapsed
            // height.
            if (initStart < initEnd) {
                initStart = initEnd;
            }
            hintView.setText(expandHint);
            ObjectAnimator.ofFloat(indicatorImage, "rotation", -180f, 0f).start();
            if (readMoreListener != null) {
                readMoreListener.onFold();
            }
        }
        // A negative duration set through setAnimationDuration is replaced with the default,
        // because ValueAnimator rejects negative durations.
        if (animationDuration < 0) {
            animationDuration = DEFAULT_ANIMATION_DURATION;
        }
        // One params object is changed on every frame and reapplied, which requests a new layout
        // at each step.
        final ViewGroup.LayoutParams params = contentView.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initStart, initEnd);
        valueAnimator.setDuration(animationDuration);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so the cast unboxes the current height.
                params.height = (int) animation.getAnimatedValue();
                contentView.setLayoutParams(params);
            }
        });
        valueAnimator.start();
    }

    /**
     * 展开、收起回调
     */
    public interface OnReadMoreListener {
        /**
         * Called as the body starts expanding, right after expanded is set and before the height
         * animation starts.
         */
        void onExpand();

        /**
         * Called as the body starts folding, with the same timing as onExpand.
         */
        void onFold();
    }
}
