// Stand-in for the AndEngine engine (not the real library): an emitter on a circle's outline; keeps nothing.
package org.andengine.entity.particle.emitter;

/** Emits on a circle's outline around its centre. */
public class CircleOutlineParticleEmitter extends BaseParticleEmitter {

    public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
        super(pCenterX, pCenterY);
    }
}
