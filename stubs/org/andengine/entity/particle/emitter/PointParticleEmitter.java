// Stand-in for the AndEngine engine (not the real library): an emitter at one point.
package org.andengine.entity.particle.emitter;

/** Emits from one point (its centre). */
public class PointParticleEmitter extends BaseParticleEmitter {

    public PointParticleEmitter(final float pCenterX, final float pCenterY) {
        super(pCenterX, pCenterY);
    }
}
