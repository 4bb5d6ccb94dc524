// Stand-in for the AndEngine engine (not the real library): particle alpha-over-life setting.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** From fromTime to toTime of a particle's life (seconds), its alpha goes from fromAlpha to toAlpha. */
public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {

    public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha,
            final float pToAlpha) {
    }
}
