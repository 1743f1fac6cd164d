/* Stand-in for XBanner (com.stx.xhb.xbanner, not served on Maven Central): a ViewPager banner.
 * setBannerData inflates one page per model, the XBannerAdapter fills each page as it is shown,
 * a tap on a page fires OnItemClickListener, a row of dots marks the current page, and auto play
 * advances the page on a main-thread Handler. */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    /** Delay between two pages while auto play runs. */
    private static final int AUTO_PLAY_TIME = 5000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mViews = new ArrayList<>();
    private final List<Object> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mIsAutoPlay = true;

    private final Runnable mAutoSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                // After the last page this stub sets page 0, so the pager scrolls back across
                // every page to the first one. The real XBanner, while auto play is on, gives its
                // pager a very large page count and takes each page's position modulo the model
                // count, so auto play keeps scrolling forward. In this stub the pager's count is
                // exactly the number of models, and a manual swipe stops at either end.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size());
                mHandler.postDelayed(this, AUTO_PLAY_TIME);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(8);
        addView(mPointContainer, pointParams);
    }

    /** With a height that is not exact (wrap_content) the banner is as tall as its tallest page. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            for (View page : mViews) {
                page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Fills each page (model is the page's element of the data list) when it is shown. */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** false stops auto play; true lets startAutoPlay and setBannerData start it. */
    public void setAutoPlayAble(boolean autoPlayAble) {
        mIsAutoPlay = autoPlayAble;
        if (!autoPlayAble) {
            stopAutoPlay();
        }
    }

    public void setPointsIsVisible(boolean isVisible) {
        mPointContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /** One page per model, each inflated from layoutResId; starts on the first page. */
    public void setBannerData(@LayoutRes int layoutResId, List<?> models) {
        stopAutoPlay();
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        mViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mModels.size(); i++) {
            View page = inflater.inflate(layoutResId, mViewPager, false);
            final int position = i;
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, mModels.get(position), v, position);
                    }
                }
            });
            mViews.add(page);
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildPoints();
        startAutoPlay();
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (mIsAutoPlay && mViews.size() > 1) {
            mHandler.postDelayed(mAutoSwitchTask, AUTO_PLAY_TIME);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoSwitchTask);
    }

    private void buildPoints() {
        mPointContainer.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < mViews.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mPointContainer.addView(point, params);
        }
        updatePoints(mViewPager.getCurrentItem());
    }

    private void updatePoints(int current) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mPointContainer.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mViews.get(position);
            container.addView(page);
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, mModels.get(position), page, position);
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
