/*
 * Configures a gun on sprite tile 5 that fires one TYPE_POWERBULLET per shot with a 1000 damage
 * distance, the longest set by these guns, rotated and moved along the given angle. Reloading
 * calls gunReload(2), the same call as ShotGun, and refresh resets the cage to 5.
 */
package com.belvedor.dawn.game.guns;

import android.util.Log;

import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.scene.GameScene;

public class Rifle extends Gun {

	
	public Rifle(float pX, float pY, GameScene mScene) {
		super(pX, pY, 1.f, mScene);
		
		number = 5;
		cover.setCurrentTileIndex(number);	
		body.setCurrentTileIndex(number);
		
		setFrequency(75f);
		setRefreshTime(2f);
		minLevel = 9;
		setPoolType(PoolObject.ObjectType.TYPE_GUN_SNAY);
		type= PoolType;

	}

	@Override
	public void shoot(float angle) {
		Bullet bullet = (Bullet) scene.ec.createObject(0, 0, PoolObject.ObjectType.TYPE_POWERBULLET.ordinal());
		bullet.setDamageDistance(1000.f);
		bullet.moveTo(angle);
		bullet.setRotation(angle);
		SoundManager.getInstance().rifleShoot();
	}

	@Override
	public void reload() {
		SoundManager.getInstance().gunReload(2);
	}

	@Override
	public void onRemoveFromWorld() {
		// If setVisible throws, the two calls after it are skipped and the failure is only logged.
		try {
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			this.clearUpdateHandlers();		
		} catch (Exception e){
			Log.e("myLogs", "Snay Recycle Exception", e);	
 	   	} catch (Error r){
			Log.e("myLogs", "Snay Recycle Error", r);	
 	   	}
	}

	@Override
	public void refresh(float pX, float pY) {
		super.refresh(pX, pY);
		setCage(5);
	}

}
