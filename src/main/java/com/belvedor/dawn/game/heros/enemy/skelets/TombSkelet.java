/*
 * Tomb death remains drawn with the tomb die texture and shown at 70% size after each refresh,
 * with the shared Skelet timed fade and recycling plus a teardown that freezes and hides it.
 */
package com.belvedor.dawn.game.heros.enemy.skelets;

import android.util.Log;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.TombResources;
import com.belvedor.dawn.scene.GameScene;

public class TombSkelet extends Skelet {

	public TombSkelet(float pX, float pY, GameScene scene) {
		super(pX, pY, TombResources.getInstance().tombDie,
				ResourcesManager.getInstance().vbom, scene);
		PoolType = ObjectType.TYPE_TOMB_SKELET;
	}
	 @Override
	    public void refresh(float x, float y) {
		 super.refresh(x, y);
		 // Scale is applied after the base refresh, which leaves scale untouched; for example, a
		 // 100-pixel-wide frame draws 70 pixels wide.
		 this.setScale(0.7f);
		 
	 }
	 @Override
	    public void onRemoveFromWorld() {
	        try {
	            this.stop();
	            this.setVisible(false);
	            this.setIgnoreUpdate(true);
	            this.clearUpdateHandlers();
	        } catch (Exception e) {
	            Log.e("myLogs", "tomb skelet Recycle Exception", e);
	        } catch (Error e) {
	            Log.e("myLogs", "tomb skelet Recycle Error", e);
	        }
	    }
}
