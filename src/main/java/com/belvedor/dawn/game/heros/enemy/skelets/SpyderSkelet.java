/*
 * Spider death remains drawn with the spider die texture: the Skelet base handles placement, the
 * timed fade and recycling, and this class sets its pool type and the teardown run on removal.
 */
package com.belvedor.dawn.game.heros.enemy.skelets;

import android.util.Log;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.SpiderResources;
import com.belvedor.dawn.scene.GameScene;

public class SpyderSkelet extends Skelet {

	public SpyderSkelet(float pX, float pY, GameScene scene) {
		super(pX, pY, SpiderResources.getInstance().spiderDie,
				ResourcesManager.getInstance().vbom, scene);
		PoolType = ObjectType.TYPE_SPYDER_SKELET;
	}
	 @Override
	    public void onRemoveFromWorld() {
	        // Failures in any teardown step are logged and swallowed, so the caller never sees
	        // them thrown.
	        try {
	            this.stop();
	            this.setVisible(false);
	            this.setIgnoreUpdate(true);
	            this.clearUpdateHandlers();
	        } catch (Exception e) {
	            Log.e("myLogs", "Spyder skelet Recycle Exception", e);
	        } catch (Error e) {
	            Log.e("myLogs", "Spyder skelet Recycle Error", e);
	        }
	    }
}
