/*
 * Skeleton death remains drawn with the skeleton die texture; on top of the shared Skelet fade and
 * recycle path, it hands itself back to the scene's pool whenever it is detached.
 */
package com.belvedor.dawn.game.heros.enemy.skelets;

import android.util.Log;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.SkeletonResources;
import com.belvedor.dawn.scene.GameScene;

public class SkeletonSkelet extends Skelet {

	public SkeletonSkelet(float pX, float pY, GameScene scene) {
		super(pX, pY, SkeletonResources.getInstance().skeletonDie,
				ResourcesManager.getInstance().vbom, scene);
		PoolType = ObjectType.TYPE_SKELETON_SKELET;
	}
	 @Override
	    public void onRemoveFromWorld() {

	        try {
	            this.stop();
	            this.setVisible(false);
	            this.setIgnoreUpdate(true);
	            // Clearing handlers removes the die() timer from refresh, so a pooled corpse stays
	            // idle.
	            this.clearUpdateHandlers();
	        } catch (Exception e) {
	            Log.e("Skeleton skelet", "Recycle Exception", e);
	        } catch (Error e) {
	            Log.e("Skeleton skelet", "Recycle Error", e);
	        }
	    }

	    @Override
	    public void onDetached() {
	        // Detaching on its own returns this instance to mScene.ec, separate from the recycle
	        // at the end of the fade.
	        mScene.ec.recycle(this);
	    }
}
