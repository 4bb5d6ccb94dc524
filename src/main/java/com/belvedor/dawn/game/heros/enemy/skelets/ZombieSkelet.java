/*
 * Zombie death remains: the Skelet base handles placement, the timed fade and recycling, while
 * this class supplies the zombie die texture, its pool type and the pool teardown.
 */
package com.belvedor.dawn.game.heros.enemy.skelets;

import android.util.Log;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.ZombieResources;
import com.belvedor.dawn.scene.GameScene;

public class ZombieSkelet extends Skelet {

	public ZombieSkelet(float pX, float pY, GameScene scene) {
		super(pX, pY, ZombieResources.getInstance().zombieDie,
				ResourcesManager.getInstance().vbom, scene);
		PoolType = ObjectType.TYPE_ZOMBIE_SKELET;
	}

	@Override
	public void onRemoveFromWorld() {
		// Exceptions and Errors are both logged and swallowed, so teardown does not throw.
		try {
			this.stop();
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			this.clearUpdateHandlers();
		} catch (Exception e) {
			Log.e("myLogs", "zombie skelet Recycle Exception", e);
		} catch (Error e) {
			Log.e("myLogs", "zombie skelet Recycle Error", e);
		}
	}
}
