package com.belvedor.dawn.game.stuff.explosives;

import com.belvedor.dawn.game.heros.PoolObject;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An explosion burst that a pool can hand out: refresh moves the emitter to the next burst's
 * point, and the owner switches spawning on and off.
 */
public class MyExplosiveParticleSystem extends SpriteParticleSystem implements PoolObject {
	/**
	 * Null until the owner calls setPoolType.
	 */
	private ObjectType poolType;

	public MyExplosiveParticleSystem(float pX, float pY, IParticleEmitter pParticleEmitter,
			float pRateMinimum, float pRateMaximum, int pParticlesMaximum,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum,
				pTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public void refresh(float pX, float pY) {
		// Moves the emitter, not the entity, so the next burst starts at the new point. Spawning
		// stays off until the owner turns it on.
		getParticleEmitter().setCenter(pX, pY);
		setIgnoreUpdate(false);
	}

	@Override
	public void setPoolType(ObjectType type) {
		poolType = type;
	}

	@Override
	public ObjectType getPoolType() {
		return poolType;
	}

	@Override
	public void onRemoveFromWorld() {
		// Not detached: the system stays attached for its next burst, frozen by the ignore-update
		// flag.
		setParticlesSpawnEnabled(false);
		setIgnoreUpdate(true);
	}
}
