// Stand-in for the AndEngine engine (not the real library): a particle system of sprites; emits nothing.
package org.andengine.entity.particle;

import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A particle system whose particles would be sprites of the given region. See {@link ParticleSystem}. */
public class SpriteParticleSystem extends ParticleSystem {

    /** A system at (0, 0). */
    public SpriteParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum,
            final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(0, 0, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum, pTextureRegion,
                pVertexBufferObjectManager);
    }

    public SpriteParticleSystem(final float pX, final float pY, final IParticleEmitter pParticleEmitter,
            final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum,
            final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum, pTextureRegion,
                pVertexBufferObjectManager);
    }
}
