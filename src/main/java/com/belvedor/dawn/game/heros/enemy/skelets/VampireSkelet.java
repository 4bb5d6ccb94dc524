/*
 * Vampire death remains drawn with the vampire die texture; the Skelet base handles placement, the
 * timed fade and recycling, and this class adds its pool type and the pool teardown.
 */
package com.belvedor.dawn.game.heros.enemy.skelets;

import android.util.Log;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.VampireResources;
import com.belvedor.dawn.scene.GameScene;

public class VampireSkelet extends Skelet {

	public VampireSkelet(float pX, float pY, GameScene scene) {
		super(pX, pY, VampireResources.getInstance().vampireDie,
				ResourcesManager.getInstance().vbom, scene);
		PoolType = ObjectType.TYPE_VAMPIRE_SKELET;
	}
	 @Override
	    public void onRemoveFromWorld() {
	        try {
	            this.stop();
	            this.setVisible(false);
	            this.setIgnoreUpdate(true);
	            // This drops the 15-second die() timer set in refresh, so a hidden pooled corpse
	            // cannot fade or recycle itself again.
	            this.clearUpdateHandlers();
	        } catch (Exception e) {
	            Log.e("myLogs", "vampire skelet Recycle Exception", e);
	        } catch (Error e) {
	            Log.e("myLogs", "vampire skelet Recycle Error", e);
	        }
	    }
}
