/*
 * Renders XLHRatingBar stars 40 pixels wide that all show the same filled icon whatever the
 * rating.
 */
package com.brarifen.user.widget.rating;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarifen.user.R;

public class SimpleRatingRenderer implements RatingRenderer {

    @Override
    public ImageView createStarView(Context context, int numOfStars, int starIndex) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        return imageView;
    }

    @Override
    public int getStarState(float rating, int numStars, int starIndex) {
        // Same rule as the empty-star renderer: index i is HALF when i+1 is at most rating+0.5,
        // otherwise EMPTY, though the state does not change the icon here.
        return starIndex + 1 - rating <= 0.5 ? STATE_HALF : STATE_EMPTY;
    }

    @Override
    public int getStarIcon(int starIndex, int state) {
        int resId = R.mipmap.teacher_star;
        return resId;
    }
}
