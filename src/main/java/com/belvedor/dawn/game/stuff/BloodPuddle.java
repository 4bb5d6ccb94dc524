/*
 * BloodPuddle is a pooled, still background sprite that shows tile 0 for 15 seconds and then fades
 * out. refresh puts it in place and registers the timer. die registers a one second fade on the
 * update thread, restores alpha and recycles it through mScene.ec. onRemoveFromWorld hides it and
 * clears its handlers, so the next refresh starts with only a new timer.
 */
package com.belvedor.dawn.game.stuff;

import android.util.Log;

import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.stuff.BloodResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BloodPuddle extends DynamicObject implements PoolObject {
    /**
     * Defaults to the puddle category; GreenBloodPuddle overwrites it in its constructor.
     */
    protected PoolObject.ObjectType PoolType= PoolObject.ObjectType.TYPE_BLOOD_PUDDLE;


    /**
     * Holds the most recent fade modifier created by die; it is reassigned on each call.
     */
    AlphaModifier dm;

    /**
     * Unlike Blood's base constructor, this one attaches to the scene background itself, so
     * subclasses that call it do not attach again.
     */
    public BloodPuddle(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameScene scene) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, scene);
        mScene.attachBackground(this);
    }

    public BloodPuddle(final float pX, final float pY,GameScene scene){
        this(pX, pY,BloodResources.getInstance().bloodPuddle, ResourcesManager.getInstance().vbom, scene );
    }



    @Override
    public void refresh(final float pX,final float pY) {

        setIgnoreUpdate(false);
        setPosition(pX, pY);
        setCurrentTileIndex(0);

        // Kill after some time 15 sec
        final float tTime=15f;
        // Every refresh adds a new timer; onRemoveFromWorld's clearUpdateHandlers keeps them from
        // piling up across reuses.
        registerUpdateHandler(new TimerHandler(tTime, new ITimerCallback() {@Override
        public void onTimePassed(TimerHandler pTimerHandler) {

            die();

        }}));





    }

    @Override
    public void die() {
        ResourcesManager.getInstance().activity.getEngine().runOnUpdateThread(new Runnable() {
        @Override
        public void run() {
                    // The fade goes from alpha 1 to 0 over one second, and the finish callback
                    // returns the puddle to the pool.
                    registerEntityModifier(dm=new AlphaModifier(1f, 1f,0f) {
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    setAlpha(1f);
                    mScene.ec.recycle(BloodPuddle.this);
                }
            });
        }
    });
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
        {Log.e("myLogs", "BloodPuddle Recycle Exception", ex);
        }catch (Error ex)
        {Log.e("myLogs", "BloodPuddle Recycle Error", ex);
        }
    }

    @Override
    public void setPoolType(ObjectType type) {
        PoolType = type;
    }

    @Override
    public ObjectType getPoolType() {
        return PoolType;
    }
}
