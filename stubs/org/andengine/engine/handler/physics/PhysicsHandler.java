// Stand-in for the AndEngine engine (not the real library): moves its entity by velocity x seconds each frame.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * Moves its entity by velocity times seconds; the engine's handler also applies acceleration and
 * angular velocity.
 */
public class PhysicsHandler implements IUpdateHandler {
    private final IEntity entity;
    private float velocityX;
    private float velocityY;

    public PhysicsHandler(final IEntity pEntity) {
        this.entity = pEntity;
    }

    public void setVelocity(final float pVelocity) {
        this.velocityX = pVelocity;
        this.velocityY = pVelocity;
    }

    public void setVelocity(final float pVelocityX, final float pVelocityY) {
        this.velocityX = pVelocityX;
        this.velocityY = pVelocityY;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (this.velocityX != 0 || this.velocityY != 0) {
            this.entity.setPosition(this.entity.getX() + this.velocityX * pSecondsElapsed,
                    this.entity.getY() + this.velocityY * pSecondsElapsed);
        }
    }
}
