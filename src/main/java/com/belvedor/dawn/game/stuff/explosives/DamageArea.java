/*
 * Short-lived area that applies a bullet's damage to each living enemy overlapping it, then hands
 * itself to mScene.ec.recycle. It uses the physicsBody texture region as its shape for collision
 * tests and reads the scene's items list, so it needs the GameScene given at construction.
 */
package com.belvedor.dawn.game.stuff.explosives;

import android.util.Log;

import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.game.stuff.areas.Area;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.scene.GameScene;

public class DamageArea extends Area 
{
	protected GameScene mScene;
	public DamageArea(float pX, float pY, GameScene scene) 
	{
		super(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom);
		setPoolType(PoolObject.ObjectType.TYPE_DAMAGE_AREA);		
		mScene = scene;
	}
	@Override
	public void onRemoveFromWorld() 
	{
		try
		{
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			this.clearUpdateHandlers();
		}
		catch (Exception e)
		{
			Log.e("myLogs", "Damage Area Recycle Exception", e);
		}
		catch (Error e)
		{
			Log.e("myLogs", "Damage Area Recycle Error", e);
		}
	}
	
	public void done(Bullet bullet)
	{
		for(DynamicObject o: mScene.items)
		{
			if(o.collidesWith(this))
			{
				if(o instanceof Enemy && o.getHelth() > 0)
				{
					((Enemy) o).setHelth(-bullet.getDamage(o.getX(), o.getY()), bullet);
				}
			}
		}
		// Recycled only after the loop, once every overlapping enemy has been hit.
		mScene.ec.recycle(this);
	}
}
