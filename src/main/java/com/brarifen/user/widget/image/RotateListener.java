package com.brarifen.user.widget.image;

/**
 * Rotate Listener that is used with any RotateGestureDetector.
 */
interface RotateListener {

    /**
     * Callback method triggered by the RotateGestureDetector when
     * it detects a rotation of the gesture.
     *
     * @param deltaAngle The angle (in degree) to rotate
     * @param pivotX     X-Coord of the pivot point for the rotation
     * @param pivotY     Y-Coord of the pivot point for the rotation
     */
    void onRotate(float deltaAngle, float pivotX, float pivotY);
}
