/* Stand-in for SmartRefreshLayout 1.1.x's SmartRefreshLayout (not served on Maven Central):
 * a ViewGroup that holds its content child and an optional header (its own child or one made by
 * the default header creator). A pull down at the top of the content, or autoRefresh(), starts a
 * refresh and calls the OnRefreshListener; a pull up at the end of the content, or autoLoadMore(),
 * starts loading more and calls the OnLoadMoreListener. The finish* methods end either and reset
 * the state. The header is told about pulls and state changes through RefreshHeader. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Makes the header of layouts that have none; set once, used when a layout is attached. */
    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private View mContent;
    private RefreshHeader mRefreshHeader;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** True once setEnableLoadMore was called; then setting a listener no longer turns load-more on. */
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;

    private RefreshState mState = RefreshState.None;
    /** Current offset of the content: positive while pulled down or refreshing, negative while pulled up. */
    private int mSpinner = 0;
    private int mHeaderHeight;
    /** Pull distance needed to load more (there is no footer view). */
    private final int mLoadMoreTrigger;
    private final int mTouchSlop;
    private float mTouchY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPulling = 0;
    private boolean mHeaderInitialized = false;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private final Runnable mDelayedFinishRefresh = new Runnable() {
        @Override
        public void run() {
            doFinishRefresh(true);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mLoadMoreTrigger = (int) (60 * density);
        mHeaderHeight = mLoadMoreTrigger;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (mRefreshHeader == null || child != mRefreshHeader.getView()) {
                    mContent = child;
                    break;
                }
            }
        }
        if (mRefreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
    }

    private void setRefreshHeader(RefreshHeader header) {
        mRefreshHeader = header;
        mHeaderInitialized = false;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            LayoutParams lp = mContent.getLayoutParams();
            mContent.measure(getChildMeasureSpec(widthMeasureSpec, hPadding, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, vPadding, lp.height));
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width + hPadding, widthMeasureSpec),
                resolveSize(height + vPadding, heightMeasureSpec));
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            LayoutParams lp = header.getLayoutParams();
            int headerHeightSpec = lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - hPadding, MeasureSpec.EXACTLY),
                    headerHeightSpec);
            if (header.getMeasuredHeight() > 0) {
                mHeaderHeight = header.getMeasuredHeight();
            }
            if (!mHeaderInitialized) {
                mHeaderInitialized = true;
                // Passes twice the header height as the maximum drag height, where the library
                // derives it from its configurable header max drag rate.
                mRefreshHeader.onInitialized(mKernel, mHeaderHeight, mHeaderHeight * 2);
            }
        }
        // Other children (besides content and header) are not shown.
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mSpinner;
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            // The header is always laid out just above the content and moves with it, whatever
            // getSpinnerStyle returns; the library positions the header by its spinner style.
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
    }

    /* ---------------- pulling ---------------- */

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Decides from a vertical move of dy whether a pull starts; sets mPulling. */
    private boolean startPull(float dy) {
        if (mState != RefreshState.None || mContent == null) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1)) {
            mPulling = 1;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !canScroll(mContent, 1)
                && (mEnableLoadMoreWhenContentNotFull || canScroll(mContent, -1))) {
            mPulling = -1;
        }
        return mPulling != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0 && startPull(ev.getY() - mTouchY)) {
                    mTouchY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mPulling = 0;
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0) {
                    if (startPull(ev.getY() - mTouchY)) {
                        mTouchY = ev.getY();
                    }
                    return true;
                }
                // Half of the finger distance, as a drag rate.
                int offset = (int) ((ev.getY() - mTouchY) / 2);
                // The pull is neither capped nor damped past the header height in this stub,
                // unlike the library, which slows the drag as it nears the maximum drag height.
                offset = mPulling > 0 ? Math.max(0, offset) : Math.min(0, offset);
                moveSpinner(offset, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling > 0 && mSpinner >= mHeaderHeight) {
                    mPulling = 0;
                    autoRefresh();
                } else if (mPulling < 0 && -mSpinner >= mLoadMoreTrigger) {
                    mPulling = 0;
                    moveSpinner(0, false);
                    autoLoadMore();
                } else if (mPulling != 0) {
                    mPulling = 0;
                    moveSpinner(0, false);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mRefreshHeader != null && spinner >= 0) {
            mRefreshHeader.onMoving(dragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, mHeaderHeight * 2);
        }
        if (dragging && spinner > 0) {
            setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        }
        requestLayout();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
    }

    /* ---------------- RefreshLayout ---------------- */

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        removeCallbacks(mDelayedFinishRefresh);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
        }
        // The header jumps into place here and back again in doFinishRefresh, where the library
        // animates the content to and from these offsets.
        moveSpinner(mHeaderHeight, false);
        setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight * 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            doFinishRefresh(true);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mState != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(true);
        }
        return true;
    }

    private void doFinishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) {
            return;
        }
        if (mRefreshHeader != null) {
            // The duration onFinish returns is ignored in this stub, which resets at once; the
            // library keeps the finished header shown for that long before closing.
            mRefreshHeader.onFinish(this, success);
        }
        setState(RefreshState.RefreshFinish);
        moveSpinner(0, false);
        setState(RefreshState.None);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        removeCallbacks(mDelayedFinishRefresh);
        if (delayed > 0) {
            postDelayed(mDelayedFinishRefresh, delayed);
        } else {
            doFinishRefresh(true);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        removeCallbacks(mDelayedFinishRefresh);
        doFinishRefresh(success);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        // success has no effect in this stub, as there is no footer to show the result.
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // Stored only: this stub never loads more by itself when the list reaches its end, unlike
        // the library, where this flag starts loading more on scrolling to the bottom.
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // As in the library: a load-more listener turns load-more on unless it was set by hand.
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }
}
