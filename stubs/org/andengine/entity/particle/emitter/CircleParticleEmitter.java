// Stand-in for the AndEngine engine (not the real library): an emitter inside a circle; keeps nothing.
package org.andengine.entity.particle.emitter;

/** Emits inside a circle around its centre. */
public class CircleParticleEmitter extends BaseParticleEmitter {

    public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
        super(pCenterX, pCenterY);
    }
}
