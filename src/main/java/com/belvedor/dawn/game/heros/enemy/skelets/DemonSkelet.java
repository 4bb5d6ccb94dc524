/*
 * Demon death remains: the Skelet base handles placement, the timed fade and recycling, while this
 * class supplies the demon die texture, its pool type and the pool teardown.
 */
package com.belvedor.dawn.game.heros.enemy.skelets;

import android.util.Log;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.DemonResources;
import com.belvedor.dawn.scene.GameScene;

public class DemonSkelet extends Skelet {

	public DemonSkelet(float pX, float pY, GameScene scene) {
		super(pX, pY, DemonResources.getInstance().demonDie,
				ResourcesManager.getInstance().vbom, scene);
		PoolType = ObjectType.TYPE_DEMON_SKELET;
	}

	@Override
	public void onRemoveFromWorld() {
		try {
			this.stop();
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			// Clearing handlers drops the die() timer that refresh registered, so an idle pooled
			// corpse cannot start fading.
			this.clearUpdateHandlers();
		} catch (Exception e) {
			Log.e("myLogs", "demon skelet Recycle Exception", e);
		} catch (Error e) {
			Log.e("myLogs", "demon skelet Recycle Error", e);
		}
	}
}
