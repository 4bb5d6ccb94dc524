/*
 * Green pooled area sprite: it is built with the green_area texture and tagged TYPE_GREEN_AREA,
 * and it hides and freezes itself when removed from the world, logging any failure rather than
 * passing it on.
 */
package com.belvedor.dawn.game.stuff.areas;

import android.util.Log;

import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.effects.EffectResources;

public class GreenArea extends Area 
{
	public GreenArea (float pX, float pY)
	{
		super(pX, pY, EffectResources.getInstance().green_area, ResourcesManager.getInstance().vbom);
		setPoolType(PoolObject.ObjectType.TYPE_GREEN_AREA);
	}
	@Override
	public void onRemoveFromWorld() 
	{
		try
		{
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			// Drops handlers registered while active, so a reused instance starts with none.
			this.clearUpdateHandlers();
		}
		catch (Exception e)
		{
			Log.e("myLogs", "Green Area Recycle Exception", e);
		}
		catch (Error e)
		{
			Log.e("myLogs", "Green Area Recycle Error", e);
		}
	}
}
