/*
 * Shared base for pooled enemy death remains: each instance attaches to the scene background when
 * built, refresh places it and arms a 15-second timer, and die fades it out and returns it to
 * mScene.ec; subclasses choose the texture and pool type.
 */
package com.belvedor.dawn.game.heros.enemy.skelets;

import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Skelet extends DynamicObject implements PoolObject {
	public Skelet(float pX, float pY, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager vbom, GameScene scene) {
		super(pX, pY, pTextureRegion, vbom, scene);
		mScene.attachBackground(this);
	}
	 @Override
	    public void refresh(float x, float y) {
	        setPosition(x, y);
	        // Each reuse restarts on tile 8 of the die texture, not on the frame left from the
	        // last use.
	        setCurrentTileIndex(8);
	        setIgnoreUpdate(false);
	        this.registerUpdateHandler(new TimerHandler(15,new ITimerCallback(){
	        	

	            @Override
	            public void onTimePassed(TimerHandler pTimerHandler) {
	            	// For example, a corpse refreshed at 100 s fades from 115 s to 116 s.
	            	die();
	            }
	            
	        }));
	    }
	    @Override
	    public void die(){
	    	// Posted to the update thread so the modifier is registered there, not on the calling
	    	// thread.
	    	ResourcesManager.getInstance().activity.getEngine().runOnUpdateThread(new Runnable(){
				@Override
				public void run() {
					Skelet.this.registerEntityModifier(new AlphaModifier(1.0f, 1.0f, 0.0f){
						@Override
						protected void onModifierFinished(IEntity pItem) {
							// Refresh never restores alpha, so without this reset a reused corpse
							// would stay fully transparent.
							Skelet.this.setAlpha(1.0f);
							mScene.ec.recycle(Skelet.this);
						}
					});
				}
	    	});
	        
	    }
	    // ---------------------------------------------
	    // OBJECT POOL METHODS
	    // ---------------------------------------------
	    protected ObjectType PoolType;

	    
	    @Override
	    public void setPoolType(ObjectType type) {
	        PoolType = type;
	    }

	    
	    @Override
	    public ObjectType getPoolType() {
	        return PoolType;
	    }
}
