/*
 * Blood is a pooled background sprite that drifts away from its spawn point, stops after a set
 * distance, and fades out before going back to the pool. Each reuse goes through refresh, which
 * resets the start point, speed and tile and registers a physics handler and a 15 second timer.
 * When the timer fires, die runs a one second fade on the update thread and then hands the sprite
 * to mScene.ec.recycle. onRemoveFromWorld undoes what refresh set up by stopping motion, hiding
 * the sprite and clearing every update handler. The constructor only attaches the sprite to the
 * scene; movement begins with refresh.
 */
package com.belvedor.dawn.game.stuff;

import android.util.Log;

import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.stuff.BloodResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Blood extends DynamicObject implements PoolObject {
    /**
     * Pool category returned by getPoolType; subclass constructors overwrite it after this class's
     * constructor has run.
     */
    protected PoolObject.ObjectType PoolType;
    /**
     * Travel limit checked on every update against the distance from (sX, sY); it starts at 0
     * here, and Bone draws a random value below 50.
     */
    protected float distance=0;
    /**
     * Start point for the distance check; set by the constructor and again on each refresh.
     */
    protected float sX,sY;


    /**
     * Shared constructor for subclasses: it only scales to 1.2 and does not attach to the scene,
     * so each caller must attach.
     */
    public Blood(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameScene scene) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, scene);
        setScale(1.2f);
    }


    /**
     * Random tile: Math.random() is in [0, 1), so the cast gives 0 to count-1; with 4 tiles, a
     * draw of 0.6 gives tile 2.
     */
    public Blood(final float pX, final float pY,GameScene scene){
        this(pX, pY, BloodResources.getInstance().blood, ResourcesManager.getInstance().vbom, scene);
        this.sX=pX;
        this.sY=pY;
        this.velocity=500;
        int i = (int)(Math.random() * BloodResources.getInstance().blood.getTileCount());
        setCurrentTileIndex(i);
        PoolType = ObjectType.TYPE_BLOOD;

        mScene.attachBackground(this);
    }


    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // The parent update runs first, so the distance is measured from the position after this
        // frame's move.
        super.onManagedUpdate(pSecondsElapsed);

        // Stop once it has travelled further than its distance from the start point
        if(countDistanceBetweenSprites(sX, sY)>this.distance) stop();

    }

    @Override
    protected void addTaskManager() {

    }


    @Override
    public void refresh(final float pX, final float pY) {
        setPosition(pX, pY);

        setIgnoreUpdate(false);

        this.velocity = 500;
        this.sX=pX;
        this.sY=pY;

        int i = (int)(Math.random() * BloodResources.getInstance().blood.getTileCount());
        setCurrentTileIndex(i);

        // create Physics
        physicsHandler = new PhysicsHandler(this);
        registerUpdateHandler(physicsHandler);

        // Kill after some time 15 sec
        final float tTime=15f;
        // The 15 second timer is registered again on each refresh; removal clears it.
        registerUpdateHandler(new TimerHandler(tTime, new ITimerCallback() {@Override
        public void onTimePassed(TimerHandler pTimerHandler) {

            die();
        }}));

    }

    @Override
    public void die() {
        // The fade is registered from the update thread, so it is not added while the engine is
        // iterating modifiers.
        ResourcesManager.getInstance().activity.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                        registerEntityModifier(new AlphaModifier(1f, 1f,0f) {
                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                // Alpha goes back to 1 before recycling, so the next refresh shows
                                // an opaque sprite.
                                setAlpha(1f);
                                final int i = (int)(Math.random() * BloodResources.getInstance().blood.getTileCount());
                                setCurrentTileIndex(i);
                                mScene.ec.recycle(Blood.this);
                            }
                        });
                    }
        });
    }

    @Override
    public void setPoolType(ObjectType type) {
        PoolType=type;
    }

    @Override
    public ObjectType getPoolType() {
        return PoolType;
    }



    @Override
    public void onRemoveFromWorld() {
        try {
            // Release Stuff
            stop();
            setVisible(false);
            setIgnoreUpdate(true);
            clearUpdateHandlers();
        }
        catch (Exception ex)
        {Log.e("myLogs", "Blood Recycle Exception", ex);
        }catch (Error ex)
        {Log.e("myLogs", "Blood Recycle Error", ex);
        }
    }




}
