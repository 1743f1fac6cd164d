/*
 * A ViewPager that runs the normal measure, then remeasures its first child with an unbounded
 * height. When that height is positive, the pager adopts it as its own while keeping the width
 * from the normal measure.
 */
package com.brarifen.user.widget;

import android.R;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度跟随第一个子视图的 ViewPager
 */
public class BigHeightViewpage extends ViewPager {

    private int heightLimit=10;
    private boolean autoHeight =true;
    private int childWidth;
    private int childHeight;
    private R.attr styleAttr;

    public BigHeightViewpage(Context context) {
        super(context);
    }

    public BigHeightViewpage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        View childAt = getChildAt(0);
        if (childAt == null) {
            return;
        }
        // UNSPECIFIED lets the child report its full content height; a child with 600px of content
        // in a 400px slot measures 600.
        childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int childHeight=childAt.getMeasuredHeight();
        if (childHeight>0){

            // A zero child height leaves the size from super.onMeasure in place.
            setMeasuredDimension(getMeasuredWidth(), childHeight);
        
        }

    }
}
