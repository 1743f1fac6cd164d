/*
 * Row of star ImageViews, horizontal or vertical, whose look is delegated to a RatingRenderer. The
 * constructor reads star count, rating and renderer class name from XML attributes and builds the
 * stars, and each setter that changes them rebuilds all children through refreshStars. Tapping a
 * star sets a half or whole rating, repaints the icons in place and notifies the listener.
 */
package com.brarifen.user.widget.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarifen.user.R;

/**
 * 自定义评分条
 */
public class XLHRatingBar extends LinearLayout {

    private int numStars;

    private RatingRenderer ratingView;

    private float rating;

    private OnRatingChangeListener onRatingChangeListener;


    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XlHRatingBar);
        numStars = typedArray.getInt(R.styleable.XlHRatingBar_xlh_a_numStars, 5);
        rating = typedArray.getFloat(R.styleable.XlHRatingBar_xlh_b_rating, 0);
        String renderName = typedArray.getString(R.styleable.XlHRatingBar_xlh_c_ratingRender);

        // The renderer is created reflectively from its fully qualified class name with a no-arg
        // constructor; if the attribute is missing or loading fails, the stack trace is printed,
        // ratingView stays null and the bar shows no stars until setRatingView is called.
        try {
            Class c = Class.forName(renderName);
            ratingView = (RatingRenderer) c.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshStars();
    }

    public void setRatingView(RatingRenderer ratingView) {
        this.ratingView = ratingView;
        refreshStars();
    }

    public int getNumStars() {
        return numStars;
    }

    public void setNumStars(int numStars) {
        this.numStars = numStars;
        refreshStars();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Values above numStars are dropped and the old rating kept.
        if (rating > numStars) {
            return;
        }
        this.rating = rating;
        refreshStars();
    }

    private void refreshStars() {
        // Rebuilding from scratch keeps child i equal to star i, which updateStarIcons relies on.
        removeAllViews();
        if (ratingView == null) {
            return;
        }
        for (int i = 0; i < numStars; i++) {
            ImageView starView = ratingView.createStarView(getContext(), numStars, i);
            int state = ratingView.getStarState(rating, numStars, i);
            int resId = ratingView.getStarIcon(i, state);
            // A -1 from the renderer means the view is left without an image.
            if (resId != -1) {
                starView.setImageResource(resId);
            }
            addView(starView);

            // Captured as final so the listener for this star knows its 1-based position.
            final int starNumber = i + 1;

            starView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!isEnabled()) {
                        return false;
                    }
                    // Only the release sets the rating: on the third star, a tap in its left half
                    // (or top half when vertical) gives 2.5, and the other half gives 3.0.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (getOrientation() == HORIZONTAL) {
                            if (event.getX() < v.getWidth() / 2f) {
                                rating = starNumber - 0.5f;
                            } else {
                                rating = starNumber;
                            }
                        } else {
                            if (event.getY() < v.getHeight() / 2f) {
                                rating = starNumber - 0.5f;
                            } else {
                                rating = starNumber;
                            }
                        }
                        // Icons are updated on the existing children instead of rebuilding, so the
                        // touch listeners stay attached.
                        updateStarIcons();
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(rating, numStars);
                        }
                        return true;
                    } else {
                        // Other actions are still consumed so the view keeps receiving the gesture
                        // up to ACTION_UP.
                        return true;
                    }
                }
            });
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    private void updateStarIcons() {
        for (int i = 0; i < numStars; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            int state = ratingView.getStarState(rating, numStars, i);
            int resId = ratingView.getStarIcon(i, state);
            if (resId != -1) {
                imageView.setImageResource(resId);
            }
        }
    }

    public OnRatingChangeListener getOnRatingChangeListener() {
        return onRatingChangeListener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float rating, int numStars);
    }
}
