/*
 * Configures a gun on sprite tile 4 whose shot is a fan of five TYPE_BULLET bullets spread evenly
 * around the aim angle, each with a 200 damage distance and its own velocity, followed by one
 * gunShoot sound for the whole volley. Reload calls gunReload(2), refresh resets the cage to 12,
 * and removal hides the gun and stops its updates.
 */
package com.belvedor.dawn.game.guns;

import android.util.Log;

import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.scene.GameScene;

public class ShotGun extends Gun {

	/**
	 * Angle step between neighbouring bullets; the fan spans four steps, so the value 2 puts 8
	 * between the two outer bullets.
	 */
	private float razlet = 2.f;
	
	public ShotGun(float pX, float pY, GameScene mScene) {
		super(pX, pY, 1.5f, mScene);
		
		number = 4;
		cover.setCurrentTileIndex(number);	
		body.setCurrentTileIndex(number);
		
		setFrequency(70f);
		setRefreshTime(2f);
		minLevel = 5;
		setPoolType(PoolObject.ObjectType.TYPE_GUN_DROB);
		type = PoolType;
	}

	@Override
	public void shoot(float angle) {
		// Example: with angle 90 the five bullets fly at 94, 92, 90, 88 and 86, at velocities 700,
		// 600, 800, 900 and 700, so they travel at different speeds.
		Bullet bullet = (Bullet) scene.ec.createObject(0,0,PoolObject.ObjectType.TYPE_BULLET.ordinal());
		bullet.setDamageDistance(200.f);
		bullet.setVelocity(700);
		bullet.moveTo(angle + 2.f * razlet);
		bullet.setRotation(angle + 2.f * razlet);
		
		bullet = (Bullet) scene.ec.createObject(0,0,PoolObject.ObjectType.TYPE_BULLET.ordinal());
		bullet.setDamageDistance(200.f);
		bullet.setVelocity(600);
		bullet.moveTo(angle + razlet);
		bullet.setRotation(angle + razlet);
		
		bullet = (Bullet) scene.ec.createObject(0,0,PoolObject.ObjectType.TYPE_BULLET.ordinal());
		bullet.setDamageDistance(200.f);
		bullet.setVelocity(800);
		bullet.moveTo(angle);
		bullet.setRotation(angle);
		
		bullet = (Bullet) scene.ec.createObject(0,0,PoolObject.ObjectType.TYPE_BULLET.ordinal());
		bullet.setDamageDistance(200.f);
		bullet.setVelocity(900);
		bullet.moveTo(angle - razlet);
		bullet.setRotation(angle - razlet);
		
		bullet = (Bullet) scene.ec.createObject(0,0,PoolObject.ObjectType.TYPE_BULLET.ordinal());
		bullet.setDamageDistance(200.f);
		bullet.setVelocity(700);
		bullet.moveTo(angle - 2.f * razlet);
		bullet.setRotation(angle - 2.f * razlet);
		// Played once per volley, not once per bullet.
		SoundManager.getInstance().gunShoot();
	}

	@Override
	public void reload() {
		SoundManager.getInstance().gunReload(2);
	}

	@Override
	public void onRemoveFromWorld() {
		try {
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			this.clearUpdateHandlers();		
		} catch (Exception e){
			Log.e("myLogs", "Drobovik Recycle Exception", e);	
 	   	} catch (Error r){
			Log.e("myLogs", "Drobovik Recycle Error", r);	
 	   	}
	}

	@Override
	public void refresh(float pX, float pY) {
		super.refresh(pX, pY);
		setCage(12);
	}

}
