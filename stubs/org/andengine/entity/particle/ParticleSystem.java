// Stand-in for the AndEngine engine (not the real library): a particle system entity that keeps its settings and emits nothing.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A particle system. It keeps its emitter, rates, maximum, region, initializers, modifiers and
 * whether spawning is enabled; it spawns and draws no particles.
 */
public class ParticleSystem extends Entity {

    private final IParticleEmitter mParticleEmitter;
    private final float mRateMinimum;
    private final float mRateMaximum;
    private final int mParticlesMaximum;
    private final ITextureRegion mTextureRegion;
    private final List<IParticleInitializer<? extends IEntity>> mParticleInitializers =
            new ArrayList<IParticleInitializer<? extends IEntity>>();
    private final List<IParticleModifier<? extends IEntity>> mParticleModifiers =
            new ArrayList<IParticleModifier<? extends IEntity>>();
    private boolean mParticlesSpawnEnabled = true;

    public ParticleSystem(final float pX, final float pY, final IParticleEmitter pParticleEmitter,
            final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum,
            final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        mParticleEmitter = pParticleEmitter;
        mRateMinimum = pRateMinimum;
        mRateMaximum = pRateMaximum;
        mParticlesMaximum = pParticlesMaximum;
        mTextureRegion = pTextureRegion;
    }

    public IParticleEmitter getParticleEmitter() {
        return mParticleEmitter;
    }

    public ITextureRegion getTextureRegion() {
        return mTextureRegion;
    }

    public boolean isParticlesSpawnEnabled() {
        return mParticlesSpawnEnabled;
    }

    public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
        mParticlesSpawnEnabled = pParticlesSpawnEnabled;
    }

    public void addParticleInitializer(final IParticleInitializer<? extends IEntity> pParticleInitializer) {
        mParticleInitializers.add(pParticleInitializer);
    }

    public void addParticleModifier(final IParticleModifier<? extends IEntity> pParticleModifier) {
        mParticleModifiers.add(pParticleModifier);
    }
}
