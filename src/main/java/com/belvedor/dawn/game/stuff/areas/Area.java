/*
 * Base sprite for pooled area effects; subclasses tag each instance with a pool type in their
 * constructors, and refresh reactivates a recycled instance at new coordinates.
 */
package com.belvedor.dawn.game.stuff.areas;

import com.belvedor.dawn.game.heros.PoolObject;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Area extends Sprite implements PoolObject
{
	PoolObject.ObjectType PoolType;
	public Area(final float pX, final float pY,
			final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
	@Override
	public void setPoolType(PoolObject.ObjectType type)
	{
		PoolType=type;
	}

	@Override
	public PoolObject.ObjectType getPoolType()
	{
		return PoolType;
	}
	
	@Override
	public void refresh(float x, float y)
	{
		// Reverses the setIgnoreUpdate(true) that subclasses apply when an area is removed from
		// the world.
		setIgnoreUpdate(false);
		setPosition(x, y);
	}
}
