// Stand-in for the AndEngine engine (not the real library): an emitter inside a circle; keeps centre and radius.
package org.andengine.entity.particle.emitter;

/** Emits inside a circle around its centre. */
public class CircleParticleEmitter extends BaseParticleEmitter {

    private float mRadius;

    public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
        super(pCenterX, pCenterY);
        mRadius = pRadius;
    }
}
