/*
 * Master zombie death remains: the Skelet base handles placement, the timed fade and recycling,
 * and this class sets the master zombie die texture, its pool type and the pool teardown.
 */
package com.belvedor.dawn.game.heros.enemy.skelets;

import android.util.Log;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.MasterZombieResources;
import com.belvedor.dawn.scene.GameScene;

public class MasterZombieSkelet extends Skelet {

	public MasterZombieSkelet(float pX, float pY, GameScene scene) {
		super(pX, pY, MasterZombieResources.getInstance().masterZombieDie,
				ResourcesManager.getInstance().vbom, scene);
		PoolType = ObjectType.TYPE_MASTERZOMBIE_SKELET;
	}

	@Override
	public void onRemoveFromWorld() {
		// Both Exception and Error are caught and logged under the myLogs tag, so a failing
		// teardown step does not propagate.
		try {
			this.stop();
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			this.clearUpdateHandlers();
		} catch (Exception e) {
			Log.e("myLogs", "master zombie skelet Recycle Exception", e);
		} catch (Error e) {
			Log.e("myLogs", "master zombie skelet Recycle Error", e);
		}
	}
}
