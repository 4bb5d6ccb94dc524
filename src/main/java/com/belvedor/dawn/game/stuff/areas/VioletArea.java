/*
 * Violet pooled area sprite, drawn with violet_area and tagged TYPE_VIOLET_AREA; removal from the
 * world hides it, stops its updates and strips its handlers, logging any failure instead of
 * rethrowing.
 */
package com.belvedor.dawn.game.stuff.areas;

import android.util.Log;

import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.effects.EffectResources;

public class VioletArea extends Area 
{
	public VioletArea (float pX, float pY)
	{
		super(pX, pY, EffectResources.getInstance().violet_area, ResourcesManager.getInstance().vbom);
		setPoolType(PoolObject.ObjectType.TYPE_VIOLET_AREA);
	}
	@Override
	public void onRemoveFromWorld() 
	{
		try
		{
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			// Removed handlers are not restored by refresh.
			this.clearUpdateHandlers();
		}
		catch (Exception e)
		{
			Log.e("myLogs", "Violet Area Recycle Exception", e);
		}
		catch (Error e)
		{
			Log.e("myLogs", "Violet Area Recycle Error", e);
		}
	}
}
