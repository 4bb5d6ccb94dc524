// Stand-in for the AndEngine engine (not the real library): particle scale-over-life setting.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** From fromTime to toTime of a particle's life (seconds), its scale goes from fromScale to toScale. */
public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {

    public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale,
            final float pToScale) {
    }
}
