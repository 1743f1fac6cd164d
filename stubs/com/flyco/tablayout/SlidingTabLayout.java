/* Stand-in for FlycoTabLayout's SlidingTabLayout (not served on Maven Central): a horizontally
 * scrolling row of title TextViews bound to a ViewPager. Titles come from the pager adapter's
 * getPageTitle, a tap selects that page, and the tab of the current page is highlighted. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Reads none of the library's tl_ XML attributes and draws no indicator, underline or divider.
 * Title colours are fixed at #333333 and #999999 instead of the library's white defaults.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** setTextBold values: never bold, bold while selected, always bold. */
    private static final int TEXT_BOLD_NONE = 0;
    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int TEXT_BOLD_BOTH = 2;

    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private int mTextBold = TEXT_BOLD_NONE;
    private final int mTextSelectColor = Color.parseColor("#333333");
    private final int mTextUnselectColor = Color.parseColor("#999999");

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per page of the pager's adapter and follows the pager's page changes. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        buildTabs();
    }

    private void buildTabs() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int padding = dp(20);
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, dp(10), padding, dp(10));
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the library, a tap on the current tab still calls setCurrentItem, and
                    // no OnTabSelectListener is ever told of selects or reselects.
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabSelection();
    }

    /** TEXT_BOLD_NONE, TEXT_BOLD_WHEN_SELECT or TEXT_BOLD_BOTH. */
    public void setTextBold(int textBold) {
        mTextBold = textBold;
        updateTabSelection();
    }

    /** The title view of tab position. */
    public TextView getTitleView(int position) {
        return (TextView) mTabsContainer.getChildAt(position);
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            boolean bold = mTextBold == TEXT_BOLD_BOTH || (mTextBold == TEXT_BOLD_WHEN_SELECT && selected);
            tab.setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * This is empty here, so the tabs do not follow a drag, whereas the library moves its
     * indicator and scroll position as the page scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** Marks tab position as selected and scrolls it into view. */
    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
