// Stand-in for the AndEngine engine (not the real library): particle start velocity setting.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** A particle's start velocity: x between minX and maxX, y between minY and maxY (units per second). */
public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

    public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX,
            final float pMinVelocityY, final float pMaxVelocityY) {
    }

    /**
     * Ignored here; AndEngine changes the velocity range.
     */
    public void setVelocityX(final float pMinVelocityX, final float pMaxVelocityX) {
    }

    public void setVelocityY(final float pMinVelocityY, final float pMaxVelocityY) {
    }
}
