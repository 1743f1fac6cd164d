/* Stand-in for FlycoTabLayout's CommonTabLayout (not served on Maven Central): a row of equal-width
 * tabs (icon and title from CustomTabEntity) with no ViewPager. A tap selects the tab and fires
 * OnTabSelectListener.onTabSelect, or onTabReselect for the current tab. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Ignores the library's tl_ XML styling attributes and draws no indicator, underline or divider.
 * Title colours are fixed at #333333 when selected and #999999 otherwise, where the library
 * defaults to white and translucent white.
 */
public class CommonTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private final int mTextSelectColor = Color.parseColor("#333333");
    private final int mTextUnselectColor = Color.parseColor("#999999");

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per entity; the first tab starts selected. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        mTabsContainer.removeAllViews();
        int padding = dp(10);
        for (int i = 0; i < mTabEntitys.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(getContext());
            title.setText(mTabEntitys.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        mCurrentTab = position;
                        updateTabSelection();
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView icon = (ImageView) tab.getChildAt(0);
            icon.setImageResource(iconRes);
            icon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
