// Stand-in for the AndEngine engine (not the real library): particle colour-over-life setting.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** From fromTime to toTime of a particle's life (seconds), its red, green and blue go from/to the given values. */
public class ColorParticleModifier<T extends IEntity> implements IParticleModifier<T> {

    public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed,
            final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue,
            final float pToBlue) {
    }
}
