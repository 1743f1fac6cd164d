/*
 * Plain ScrollView subclass that adds no behaviour. Its three constructors pass straight through,
 * so it can be created in code or inflated from XML, with or without a style attribute.
 */
package com.brarifen.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 订单详情页使用的 ScrollView
 */
public class Myscrollview extends ScrollView {

    public Myscrollview(Context context) {
        super(context);
    }

    public Myscrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Myscrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
