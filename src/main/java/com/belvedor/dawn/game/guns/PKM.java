/*
 * Configures a gun on sprite tile 3 whose shot takes a TYPE_BULLET from the scene's pool and
 * either places it at one of two points from the player's getBulletMaxMin list or leaves it where
 * createObject put it. Each bullet gets a 300 damage distance and velocity 1500 before moving
 * along the angle. The aks sounds play on shooting and reloading, and refresh resets the cage to
 * 120.
 */
package com.belvedor.dawn.game.guns;

import android.util.Log;

import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.scene.GameScene;

import java.util.ArrayList;

public class PKM extends Gun {

	public PKM(float pX, float pY, GameScene mScene) {
		super(pX, pY, 0.1f, mScene);
		
		number = 3;
		cover.setCurrentTileIndex(number);	
		body.setCurrentTileIndex(number);
		
		setFrequency(1000.f);
		setRefreshTime(5.f);
		weight = 2.f;
		recoilTime = 0.02f;
		minLevel = 7;
		setPoolType(PoolObject.ObjectType.TYPE_GUN_PULL);
		type = PoolType;

	}

	@Override
	public void shoot(float angle) {
		Bullet bullet = (Bullet) scene.ec.createObject(0,0,PoolObject.ObjectType.TYPE_BULLET.ordinal());
		// The list needs at least four entries: indices 0 and 1 go to setPosition as one pair, 2
		// and 3 as the other.
		ArrayList<Float> bulletMaxMin = scene.getPlayer().getBulletMaxMin();	
		double r = Math.random();
		// Example: r = 0.5 fails this test and passes the next, so the second pair is used; r of
		// 0.67 or more keeps the position from createObject.
		if (r< 0.34) {
			bullet.setPosition(bulletMaxMin.get(0), bulletMaxMin.get(1));
		} else if (r< 0.67) {
			bullet.setPosition(bulletMaxMin.get(2), bulletMaxMin.get(3));
		}
		bullet.setDamageDistance(300.f);
		bullet.setVelocity(1500);
		bullet.moveTo(angle);		
		bullet.setRotation(angle);
		SoundManager.getInstance().aksShoot();
	}

	@Override
	public void reload() {
		SoundManager.getInstance().aksReload();
	}

	@Override
	public void onRemoveFromWorld() {
		try {
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			this.clearUpdateHandlers();		
		} catch (Exception e){
			Log.e("myLogs", "PKM Recycle Exception", e);	
 	   	} catch (Error r){
			Log.e("myLogs", "PKM Recycle Error", r);	
 	   	}
	}

	@Override
	public void refresh(float pX, float pY) {
		super.refresh(pX, pY);
		setCage(120);
	}

		
}
