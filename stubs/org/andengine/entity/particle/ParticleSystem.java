// Stand-in for the AndEngine engine (not the real library): a particle system entity that keeps its emitter and spawn flag and emits nothing.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A particle system. It keeps its emitter and whether spawning is enabled; it spawns and draws no
 * particles, so its rates, maximum, region, initializers and modifiers are not kept.
 */
public class ParticleSystem extends Entity {

    private final IParticleEmitter mParticleEmitter;
    private boolean mParticlesSpawnEnabled = true;

    public ParticleSystem(final float pX, final float pY, final IParticleEmitter pParticleEmitter,
            final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum,
            final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        mParticleEmitter = pParticleEmitter;
    }

    public IParticleEmitter getParticleEmitter() {
        return mParticleEmitter;
    }

    public boolean isParticlesSpawnEnabled() {
        return mParticlesSpawnEnabled;
    }

    public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
        mParticlesSpawnEnabled = pParticlesSpawnEnabled;
    }

    /**
     * Ignored here; AndEngine keeps each added initializer and applies it to every particle it
     * spawns.
     */
    public void addParticleInitializer(final IParticleInitializer<? extends IEntity> pParticleInitializer) {
    }

    /**
     * Ignored here; AndEngine applies each added modifier to its particles over their life.
     */
    public void addParticleModifier(final IParticleModifier<? extends IEntity> pParticleModifier) {
    }
}
