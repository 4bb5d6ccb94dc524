/*
 * Bounded camera with a shake effect. Shaking runs as a repeating 0.05 s timer on a given entity:
 * each tick drops the chase entity, nudges the center by 5 units on each axis in a random
 * direction, and when the time runs out restores the chase entity that was passed in.
 */
package com.belvedor.dawn.base;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;

public class MyCamera extends BoundCamera {

    public MyCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public void shake(final float allTime, final IEntity parent, final IEntity chaseEntity) {
        parent.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback() {
            float time = 0;
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Each axis moves 5 units either way with even odds, so every tick is a diagonal
                // jump.
                int sX = 5;
                int sY = 5;
                if (Math.random() < 0.5)
                    sX  = -5;
                if (Math.random() < 0.5)
                    sY  = -5;
                // Cleared on every tick because a chase entity would pull the center back and
                // cancel the offset.
                setChaseEntity(null);
                setCenter(getCenterX()+sX, getCenterY()+sY);
                time += 0.05f;
                // Strict comparison on a float sum: with allTime 0.12, ticks land at 0.05, 0.1 and
                // 0.15, and the third tick stops the shake.
                if (allTime < time) {
                    parent.unregisterUpdateHandler(pTimerHandler);
                    // The entity passed in is restored, which may differ from whatever the camera
                    // chased before.
                    setChaseEntity(chaseEntity);
                } else {
                    // Resetting lets the one-shot timer fire again after another 0.05 s.
                    pTimerHandler.reset();
                }
            }
        }));
    }

}
