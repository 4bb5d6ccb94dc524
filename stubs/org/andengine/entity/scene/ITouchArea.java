// Stand-in for the AndEngine engine (not the real library): something a Scene can hit-test and hand a touch to.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** A touch area registered with {@link Scene#registerTouchArea(ITouchArea)}. */
public interface ITouchArea {

    /** Whether the scene point (x, y) hits the area. */
    boolean contains(float pX, float pY);

    float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

    /**
     * A touch that hit the area, with the touch point in the area's local coordinates.
     *
     * @return true if handled (no further area or listener gets it)
     */
    boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
