// Stand-in for the AndEngine engine (not the real library): particle life time setting.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** A particle's life time in seconds. */
public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

    public ExpireParticleInitializer(final float pLifeTime) {
    }
}
