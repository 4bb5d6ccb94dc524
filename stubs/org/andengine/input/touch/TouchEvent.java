// Stand-in for the AndEngine engine (not the real library): one pointer's touch in scene or camera coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

/**
 * A touch of one pointer. The action constants have MotionEvent's values. The engine makes one
 * TouchEvent per pointer of a MotionEvent.
 */
public class TouchEvent {

    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_MOVE = 2;
    public static final int ACTION_CANCEL = 3;

    private float mX;
    private float mY;
    private int mAction;
    private int mPointerID;

    private TouchEvent() {
    }

    /**
     * A new event each call here, and the MotionEvent is dropped; AndEngine pools events and keeps
     * the MotionEvent.
     */
    public static TouchEvent obtain(final float pX, final float pY, final int pAction, final int pPointerID,
            final MotionEvent pMotionEvent) {
        final TouchEvent touchEvent = new TouchEvent();
        touchEvent.mX = pX;
        touchEvent.mY = pY;
        touchEvent.mAction = pAction;
        touchEvent.mPointerID = pPointerID;
        return touchEvent;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getPointerID() {
        return mPointerID;
    }

    public boolean isActionDown() {
        return mAction == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return mAction == ACTION_UP;
    }

    public boolean isActionMove() {
        return mAction == ACTION_MOVE;
    }

    public boolean isActionCancel() {
        return mAction == ACTION_CANCEL;
    }
}
