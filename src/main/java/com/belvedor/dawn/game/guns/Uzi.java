/*
 * Configures a gun on sprite tile 1 that fires one TYPE_BULLET per shot with a 150 damage
 * distance, the shortest set by these guns, and plays the pistol shoot sound. Without a reload
 * override it uses Gun's reload; refresh resets the cage to 20.
 */
package com.belvedor.dawn.game.guns;

import android.util.Log;

import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.scene.GameScene;

public class Uzi extends Gun {

	public Uzi(float pX, float pY, GameScene mScene) {
		// The third argument, 0.1f, matches PKM and is lower than the value any other gun here
		// passes.
		super(pX, pY, 0.1f, mScene);
		
		number = 1;
		cover.setCurrentTileIndex(number);	
		body.setCurrentTileIndex(number);
		
		setFrequency(680f);
		setRefreshTime(1.5f);
		setPoolType(PoolObject.ObjectType.TYPE_GUN_UZI);
		type = PoolType;
	}

	@Override
	public void shoot(float angle) {
		Bullet bullet = (Bullet) scene.ec.createObject(0,0,PoolObject.ObjectType.TYPE_BULLET.ordinal());
		bullet.setDamageDistance(150.f);
		bullet.moveTo(angle);
		bullet.setRotation(angle);
		SoundManager.getInstance().pistolShoot();
	}

	@Override
	public void onRemoveFromWorld() {
		try {
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			this.clearUpdateHandlers();		
		} catch (Exception e){
			Log.e("myLogs", "Uzi Recycle Exception", e);	
 	   	} catch (Error r){
			Log.e("myLogs", "Uzi Recycle Error", r);	
 	   	}
	}

	@Override
	public void refresh(float pX, float pY) {
		super.refresh(pX, pY);
		setCage(20);
	}

		
}
