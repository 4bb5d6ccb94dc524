/*
 * Defines an assault-rifle gun: the constructor picks sprite frame 2, a fire interval and a
 * refresh time, refresh reloads a 30-round magazine, and each shot takes a bullet from the scene's
 * object pool, aims it and plays the rifle sound.
 */
package com.belvedor.dawn.game.guns;

import android.util.Log;

import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.scene.GameScene;

public class AKS extends Gun{

	public AKS(float pX, float pY, GameScene mScene) {
		super(pX, pY, 0.25f, mScene);
		number = 2;		
		cover.setCurrentTileIndex(number);
		body.setCurrentTileIndex(number);
		// Replaces the 0.25 passed to super: 60 / 512 gives a reload time of about 0.117 seconds.
		setFrequency(512);
		setRefreshTime(1.5f);
		minLevel = 3;
		setPoolType(ObjectType.TYPE_GUN_AKS);
		type = PoolType;
	}
	@Override
	public void refresh(float x, float y){
		super.refresh(x, y);
		setCage(30);
	}
	@Override
	public void shoot(float angle) {
		Bullet bullet = (Bullet)scene.ec.createObject(0, 0, ObjectType.TYPE_BULLET.ordinal());
		bullet.setDamageDistance(200);
		bullet.moveTo(angle);
		bullet.setRotation(angle);
		SoundManager.getInstance().aksShoot();
	}
	@Override
	public void reload() {
		SoundManager.getInstance().aksReload();
	}
	
	@Override
	public void onRemoveFromWorld(){
		try{
			setVisible(false);
			setIgnoreUpdate(true);
			clearUpdateHandlers();
		} catch (Exception ex){
			Log.e("myLogs", "AKS Recycle Exception", ex);
		} catch (Error er){
			Log.e("myLogs", "AKS Recycle Error", er);
		}
	}

}
