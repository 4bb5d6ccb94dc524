/*
 * Horror death remains drawn with the horror die texture; the Skelet base handles placement, the
 * timed fade and recycling, and this class adds the teardown that runs when the pool takes it
 * back.
 */
package com.belvedor.dawn.game.heros.enemy.skelets;

import android.util.Log;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.HorrorResources;
import com.belvedor.dawn.scene.GameScene;

public class HorrorSkelet extends Skelet {

	public HorrorSkelet(float pX, float pY, GameScene scene) {
		super(pX, pY, HorrorResources.getInstance().horrorDie,
				ResourcesManager.getInstance().vbom, scene);
		PoolType = ObjectType.TYPE_MASTERSPYDER_SKELET;
	}
	@Override
	public void onRemoveFromWorld() {
		try {
			this.stop();
			this.setVisible(false);
			this.setIgnoreUpdate(true);
			this.clearUpdateHandlers();
		} catch (Exception e) {
			Log.e("myLogs", "Horror skelet Recycle Exception", e);
		} catch (Error e) {
			Log.e("myLogs", "Horror skelet Recycle Error", e);
		}
	}
}
