// Stand-in for the AndEngine engine (not the real library): particle start rotation setting.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** A particle's start rotation in degrees, between min and max. */
public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

    public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
    }
}
