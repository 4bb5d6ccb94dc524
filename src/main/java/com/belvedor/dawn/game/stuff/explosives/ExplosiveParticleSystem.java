/*
 * Default explosion particle system: it passes its emitter, rate range, particle cap, texture and
 * buffer manager to MyExplosiveParticleSystem at origin (0, 0) and tags itself TYPE_EXPLOSIVE for
 * pooling.
 */
package com.belvedor.dawn.game.stuff.explosives;

import com.belvedor.dawn.game.heros.PoolObject;

import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ExplosiveParticleSystem extends MyExplosiveParticleSystem
{
	public ExplosiveParticleSystem(IParticleEmitter pParticleEmitter,
			float pRateMinimum, float pRateMaximum, int pParticlesMaximum,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(0, 0, pParticleEmitter, pRateMinimum, pRateMaximum,
				pParticlesMaximum, pTextureRegion, pVertexBufferObjectManager);
		this.setPoolType(PoolObject.ObjectType.TYPE_EXPLOSIVE);
	}
}
