// Stand-in for the AndEngine engine (not the real library): particle start velocity setting.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** A particle's start velocity: x between minX and maxX, y between minY and maxY (units per second). */
public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

    private float mMinVelocityX;
    private float mMaxVelocityX;
    private float mMinVelocityY;
    private float mMaxVelocityY;

    public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX,
            final float pMinVelocityY, final float pMaxVelocityY) {
        setVelocityX(pMinVelocityX, pMaxVelocityX);
        setVelocityY(pMinVelocityY, pMaxVelocityY);
    }

    public void setVelocityX(final float pMinVelocityX, final float pMaxVelocityX) {
        mMinVelocityX = pMinVelocityX;
        mMaxVelocityX = pMaxVelocityX;
    }

    public void setVelocityY(final float pMinVelocityY, final float pMaxVelocityY) {
        mMinVelocityY = pMinVelocityY;
        mMaxVelocityY = pMaxVelocityY;
    }
}
