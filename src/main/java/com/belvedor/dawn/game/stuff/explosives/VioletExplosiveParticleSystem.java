/*
 * Violet explosion particle system: it forwards every construction argument to
 * MyExplosiveParticleSystem with a fixed (0, 0) position and differs from the other variants only
 * by the TYPE_VIOLET_EXPLOSIVE pool tag.
 */
package com.belvedor.dawn.game.stuff.explosives;

import com.belvedor.dawn.game.heros.PoolObject;

import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class VioletExplosiveParticleSystem extends MyExplosiveParticleSystem
{	
	public VioletExplosiveParticleSystem(IParticleEmitter pParticleEmitter,
			float pRateMinimum, float pRateMaximum, int pParticlesMaximum,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(0, 0, pParticleEmitter, pRateMinimum, pRateMaximum,
				pParticlesMaximum, pTextureRegion, pVertexBufferObjectManager);
		// Setting the tag after super means it replaces any type the parent constructor assigned.
		this.setPoolType(PoolObject.ObjectType.TYPE_VIOLET_EXPLOSIVE);
	}
}
