// Stand-in for the AndEngine engine (not the real library): an emitter given by its centre; keeps nothing.
package org.andengine.entity.particle.emitter;

/** An emitter given by its centre. The stand-in emits nothing, so the centre is not kept. */
public abstract class BaseParticleEmitter implements IParticleEmitter {

    protected BaseParticleEmitter(final float pCenterX, final float pCenterY) {
    }

    /**
     * Ignored here; AndEngine moves the emitter's centre.
     */
    @Override
    public void setCenter(final float pCenterX, final float pCenterY) {
    }
}
