/*
 * Live is a pooled health indicator that maps remaining health to a tile and shows it for one
 * second after each update. setLives picks the tile, makes the indicator visible and schedules it
 * to hide after LIVE_TIME. refresh places it hidden at tile 0. onRemoveFromWorld hides it and
 * clears its timers.
 */
package com.belvedor.dawn.game.stuff;

import android.util.Log;

import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.PlayerResources;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;

public class Live extends AnimatedSprite implements PoolObject{
	protected PoolObject.ObjectType PoolType= PoolObject.ObjectType.TYPE_LIVE;
	
	public Live(float pX, float pY) {
		super(pX, pY, PlayerResources.getInstance().liveIndicator, ResourcesManager.getInstance().vbom);
	}


	/**
	 * How long, in seconds, the indicator stays visible after each setLives call.
	 */
	private static final float LIVE_TIME = 1.0f;

	public void setLives(float pHelth,float mHelth) {

        if(pHelth<mHelth) {

            // Map remaining health ratio to an indicator tile
            float k=pHelth/mHelth;
            // Lower health gives a higher tile: health 30 of 100 gives k = 0.3 and (0.7*9) = 6.3,
            // which becomes tile 6; full health would give 0.
            int i=(int)((1f-k)*9);

            // Guards the index against the tile count, e.g. negative health makes i above 9; in
            // that case the current tile is kept.
            if(getTileCount()>=i+1)
            setCurrentTileIndex(i);

        }else{


            // Health at or above the maximum shows tile 0.
            setCurrentTileIndex(0);
        }


        // Drops any pending hide timer, so back-to-back hits restart the one second window instead
        // of hiding early.
        clearUpdateHandlers();
        setVisible(true);
        registerUpdateHandler(new TimerHandler(LIVE_TIME, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {

				setVisible(false);

            }
        }));
    }


	
	
	@Override
	public void refresh(float pX, float pY) {
		setPosition(pX, pY);
		setIgnoreUpdate(false);
		setCurrentTileIndex(0);
		setVisible(false);
	}

	@Override
	public void setPoolType(ObjectType type) {
		 PoolType = type;
	}

	@Override
	public PoolObject.ObjectType getPoolType() {
			return PoolType;
	}

	@Override
	public void onRemoveFromWorld() {

		try {
			setVisible(false);
			setIgnoreUpdate(true);
			clearUpdateHandlers();
		}
		catch (Exception ex)
		{Log.e("myLogs", "Enemy Live Recycle Exception", ex);
		}catch (Error ex)
		{Log.e("myLogs", "Enemy Live Recycle Error", ex);
		}

	}

}
