/*
 * Contract XLHRatingBar uses to build each star view, pick its state from the rating, and map that
 * state to a drawable.
 */
package com.brarifen.user.widget.rating;

import android.content.Context;
import android.widget.ImageView;

public interface RatingRenderer {

    int STATE_EMPTY = 0;

    int STATE_FULL = 1;

    int STATE_HALF = 2;

    ImageView createStarView(Context context, int numOfStars, int starIndex);

    int getStarIcon(int starIndex, int state);

    int getStarState(float rating, int numStars, int starIndex);
}
