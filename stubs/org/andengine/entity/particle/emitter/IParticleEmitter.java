// Stand-in for the AndEngine engine (not the real library): where a particle system would emit, by its centre.
package org.andengine.entity.particle.emitter;

/** The place particles come from, given by its centre. */
public interface IParticleEmitter {

    void setCenter(float pCenterX, float pCenterY);
}
