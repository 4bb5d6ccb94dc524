/*
 * Configures a gun on sprite tile 0 that fires one TYPE_BULLET per shot with a 300 damage
 * distance, rotated and moved along the given angle, and plays the pistol sound. It has no reload
 * override, so Gun's reload applies; refresh resets the cage to 12, and removal hides it and stops
 * its updates.
 */
package com.belvedor.dawn.game.guns;

import android.util.Log;

import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.scene.GameScene;

public class Pistol extends Gun {

	public Pistol(float pX, float pY, GameScene mScene) {
		super(pX, pY, 1.f, mScene);
		
		number = 0;
		cover.setCurrentTileIndex(number);	
		body.setCurrentTileIndex(number);
		
		setFrequency(80.f);
		setRefreshTime(1.5f);
		setPoolType(PoolObject.ObjectType.TYPE_GUN_PISTOL);
		type = PoolType;
	}

	@Override
	public void shoot(float angle) {
		Bullet bullet = (Bullet) scene.ec.createObject(0,0,PoolObject.ObjectType.TYPE_BULLET.ordinal());
		bullet.setDamageDistance(300.f);
		bullet.setRotation(angle);
		bullet.moveTo(angle);
		SoundManager.getInstance().pistolShoot();
	}

	@Override
	public void onRemoveFromWorld() {
		try {
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			this.clearUpdateHandlers();		
		} catch (Exception e){
			Log.e("myLogs", "Pistol Recycle Exception", e);	
 	   	} catch (Error r){
			Log.e("myLogs", "Pistol Recycle Error", r);	
 	   	}
	}

	@Override
	public void refresh(float pX, float pY) {
		super.refresh(pX, pY);
		setCage(12);
	}

		
}
