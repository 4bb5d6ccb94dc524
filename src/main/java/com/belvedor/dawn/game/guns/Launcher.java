/*
 * Configures a gun on sprite tile 8 that fires one TYPE_ROCKET bullet per shot, rotated and moved
 * along the given angle, and plays the raket sounds for shooting and reloading. On removal it
 * hides itself and stops its updates, and each refresh resets its cage to 8.
 */
package com.belvedor.dawn.game.guns;

import android.util.Log;

import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.scene.GameScene;

public class Launcher extends Gun {

	public Launcher(float pX, float pY, GameScene mScene) {
		super(pX, pY, 2.f, mScene);
		
		number = 8;
		cover.setCurrentTileIndex(number);	
		body.setCurrentTileIndex(number);
		
		setFrequency(200.f);
		setRefreshTime(1.5f);
		weight = 1.2f;
		minLevel = 15;
		setPoolType(PoolObject.ObjectType.TYPE_GUN_RAKET);
		// Reads PoolType only after setPoolType has run, so the two fields agree.
		type = PoolType;

	}

	@Override
	public void shoot(float angle) {
		Bullet bullet = (Bullet) scene.ec.createObject(0,0,PoolObject.ObjectType.TYPE_ROCKET.ordinal());
		bullet.setRotation(angle);
		bullet.setChangePathByTime(0.3f);
		bullet.moveTo(angle);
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
			Log.e("myLogs", "Raket Recycle Exception", e);	
 	   	} catch (Error r){
			Log.e("myLogs", "Raket Recycle Error", r);	
 	   	}
	}

	@Override
	public void refresh(float pX, float pY) {
		// The base refresh runs first; setting the cage afterwards means 8 wins over any value the
		// base set.
		super.refresh(pX, pY);
		setCage(8);
	}

		
}
