/*
 * Lich death remains drawn with the lich die texture; beyond the shared Skelet fade and recycle
 * path, it also hands itself back to the scene's pool whenever it is detached from its parent.
 */
package com.belvedor.dawn.game.heros.enemy.skelets;

import android.util.Log;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.LichResources;
import com.belvedor.dawn.scene.GameScene;

public class LichSkelet extends Skelet {

	public LichSkelet(float pX, float pY, GameScene scene) {
		super(pX, pY, LichResources.getInstance().lichDie,
				ResourcesManager.getInstance().vbom, scene);
		PoolType = ObjectType.TYPE_LICH_SKELET;
	}
	 // ---------------------------------------------
    // OBJECT POOL METHODS
    // ---------------------------------------------

    @Override
    public void onRemoveFromWorld() {

        try {
            this.stop();
            this.setVisible(false);
            this.setIgnoreUpdate(true);
            // This also drops the 15-second timer from refresh, so an idle corpse cannot call
            // die().
            this.clearUpdateHandlers();
        } catch (Exception e) {
            Log.e("Lich skelet", "Recycle Exception", e);
        } catch (Error e) {
            Log.e("Lich skelet", "Recycle Error", e);
        }
    }

    @Override
    public void onDetached() {
        // Detaching alone sends this instance back to mScene.ec for reuse, whether or not the fade
        // in die() has run.
        mScene.ec.recycle(this);
    }
}
