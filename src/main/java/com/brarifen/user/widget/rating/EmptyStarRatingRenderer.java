/*
 * Renders XLHRatingBar stars 40 pixels wide, filled up to the rating and empty after it.
 */
package com.brarifen.user.widget.rating;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarifen.user.R;

public class EmptyStarRatingRenderer implements RatingRenderer {

    @Override
    public ImageView createStarView(Context context, int numOfStars, int starIndex) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        return imageView;
    }

    @Override
    public int getStarState(float rating, int numStars, int starIndex) {
        // Star at index i counts as HALF when i+1 is at most rating+0.5: with rating 3.5, index 3
        // gives 0.5 and is HALF, while index 4 gives 1.5 and is EMPTY.
        return starIndex + 1 - rating <= 0.5 ? STATE_HALF : STATE_EMPTY;
    }

    @Override
    public int getStarIcon(int starIndex, int state) {
        // Every state except EMPTY, including HALF, keeps the filled star.
        int resId = R.mipmap.teacher_star;
        switch (state) {
            case STATE_EMPTY:
                resId = R.mipmap.star_empty_icon;
                break;
            default:
                break;
        }
        return resId;
    }
}
