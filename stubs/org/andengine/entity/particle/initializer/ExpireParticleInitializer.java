// Stand-in for the AndEngine engine (not the real library): particle life time setting.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** A particle's life time in seconds (between min and max). */
public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

    private final float mMinLifeTime;
    private final float mMaxLifeTime;

    public ExpireParticleInitializer(final float pLifeTime) {
        this(pLifeTime, pLifeTime);
    }

    public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
        mMinLifeTime = pMinLifeTime;
        mMaxLifeTime = pMaxLifeTime;
    }
}
