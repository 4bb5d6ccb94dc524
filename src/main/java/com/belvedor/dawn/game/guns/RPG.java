/*
 * Configures a gun on sprite tile 7 that fires one TYPE_VISTREL bullet per shot along the given
 * angle, using the same raket shoot and reload sounds as Launcher. Like Launcher, it sets no
 * damage distance or velocity, so the bullet keeps whatever values it has after createObject;
 * refresh resets the cage to 5.
 */
package com.belvedor.dawn.game.guns;

import android.util.Log;

import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.scene.GameScene;

public class RPG extends Gun {

	public RPG(float pX, float pY, GameScene mScene) {
		super(pX, pY, 2.f, mScene);
		
		number = 7;
		cover.setCurrentTileIndex(number);	
		body.setCurrentTileIndex(number);
		
		setFrequency(80.f);
		setRefreshTime(1.5f);
		weight = 1.5f;
		minLevel = 13;
		setPoolType(PoolObject.ObjectType.TYPE_GUN_RPG);
		type = PoolType;

	}

	@Override
	public void shoot(float angle) {
		Bullet bullet = (Bullet) scene.ec.createObject(0,0,PoolObject.ObjectType.TYPE_VISTREL.ordinal());
		bullet.moveTo(angle);
		bullet.setRotation(angle);
		SoundManager.getInstance().raketShoot();
	}

	@Override
	public void reload() {
		SoundManager.getInstance().raketReload();
	}

	@Override
	public void onRemoveFromWorld() {
		try {
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			this.clearUpdateHandlers();		
		} catch (Exception e){
			// Failures while hiding are logged, not rethrown, so neither an Exception nor an Error
			// reaches the caller.
			Log.e("myLogs", "RPG Recycle Exception", e);	
 	   	} catch (Error r){
			Log.e("myLogs", "RPG Recycle Error", r);	
 	   	}
	}

	@Override
	public void refresh(float pX, float pY) {
		super.refresh(pX, pY);
		setCage(5);
	}

		
}
