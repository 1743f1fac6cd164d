/*
 * Converts dp and sp to pixels using the given Context's display metrics; sp conversion also
 * follows the user's font scale.
 */
package com.brarifen.user.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp / sp 转 px
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
