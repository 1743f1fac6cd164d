package com.brarifen.user.widget.image;

import android.view.MotionEvent;

/**
 * This class detects rotation gesture using the 2 fingers on the touch screen.
 */
public class RotateGestureDetector {

    /**
     * Deltas above this many degrees are dropped. atan only spans -90 to 90, so a finger line
     * turning past vertical (89 to -89 degrees) gives a delta of -178.
     */
    private static final int MAX_ANGLE = 120;

    private RotateListener listener;
    private float firstX;
    private float firstY;
    private float secondX;
    private float secondY;
    private float currentSlope;
    private float previousSlope;

    public RotateGestureDetector(RotateListener listener) {
        this.listener = listener;
    }

    /**
     * This method receives the motion event and process the rotation gesture
     * if it is a 2 fingers event.
     *
     * @param event The motion event that is to process on.
     */
    public void onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentSlope = computeSlope(event);
                    //get rotation degree
                    double degree = Math.toDegrees(Math.atan(currentSlope))
                            - Math.toDegrees(Math.atan(previousSlope));
                    // The slope is still stored below even when the delta is dropped, so the next
                    // move is measured from the new line.
                    if (Math.abs(degree) > MAX_ANGLE) {
                        //ignore
                    } else {
                        // The pivot is the midpoint of the two fingers, as last recorded by
                        // computeSlope.
                        listener.onRotate((float) degree, (secondX + firstX) / 2,
                                (secondY + firstY) / 2);
                    }
                    previousSlope = currentSlope;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Resets the baseline when a pair of fingers forms, so the first move does not
                // rotate by the angle between the old and new pair.
                if (event.getPointerCount() == 2) {
                    previousSlope = computeSlope(event);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Calculate the slope for 2 points running through this event.
     * This will be used later on to compute the rotation
     *
     * @param event The motion event to process on
     * @return slope
     */
    private float computeSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        return (secondY - firstY) / (secondX - firstX);
    }

}
