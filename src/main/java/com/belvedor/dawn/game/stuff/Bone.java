/*
 * Bone reuses Blood's movement, distance stop and pooling, but picks a faster random speed, a
 * random travel limit below 50, and a bone tile. Its constructor goes through Blood's plain
 * constructor, which does not attach, so it attaches itself to the scene background. On each
 * refresh it registers physics and an 8 second timer. That timer starts the same one second fade
 * and recycle cycle as Blood, with a new bone tile picked after the fade.
 */
package com.belvedor.dawn.game.stuff;

import android.util.Log;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.stuff.BloodResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;

public class Bone extends Blood {


    public Bone(float pX, float pY,GameScene scene){
        super(pX, pY,BloodResources.getInstance().bone,ResourcesManager.getInstance().vbom,scene);
        this.sX=pX;
        this.sY=pY;
        // Travel limit in [0, 50); the sprite stops once it is farther than this from (sX, sY).
        this.distance=(float)Math.random()*50;
        // Draws until the speed is above 400; (int)(r*700) is at most 699, so the result is 401 to
        // 699, e.g. a draw of 0.8 gives 560.
        while (velocity <= 400)
            velocity = (int) (Math.random() * 700);

        int i =  (int)(Math.random() * BloodResources.getInstance().bone.getTileCount());
        setCurrentTileIndex(i);
        // The random rotation is set only here, so a reused bone keeps its first angle.
        setRotation((float)(360*Math.random()));
        // Culling lets the engine skip drawing the bone when it is off screen.
        setCullingEnabled(true);
        mScene.attachBackground(this);


        PoolType = ObjectType.TYPE_BONE;
    }



    @Override
    public void refresh(final float pX, final float pY) {
        setPosition(pX, pY);

        setIgnoreUpdate(false);

        // The loop runs only while velocity is 400 or less, so a reused bone keeps its earlier
        // speed whenever that speed was above 400.
        while (velocity <= 400)
            velocity = (int) (Math.random() * 700);

        this.distance=(float)Math.random()*50;

        this.sX=pX;
        this.sY=pY;


        int i =  (int)(Math.random() * BloodResources.getInstance().bone.getTileCount());
        setCurrentTileIndex(i);

        // create Physics
        physicsHandler = new PhysicsHandler(this);
        registerUpdateHandler(physicsHandler);

        // Kill after some time 8 sec
        final float tTime=8f;
        // Shorter lifetime than Blood's 15 seconds; the timer is cleared again when the bone is
        // removed.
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
                registerEntityModifier(new AlphaModifier(1f, 1f,0f) {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        setAlpha(1f);
                        // A new tile is picked before recycling, so the next reuse may look
                        // different even before refresh picks again.
                        int i = (int) (Math.random() * BloodResources.getInstance().bone.getTileCount());
                        setCurrentTileIndex(i);
                        mScene.ec.recycle(Bone.this);
                    }
                });
            }
        });
    }

    @Override
    public void onRemoveFromWorld() {
    try {
                stop();
                setVisible(false);
                setIgnoreUpdate(true);
                clearUpdateHandlers();
        }
        catch (Exception ex)
        {Log.e("myLogs", "Bone Recycle Exception", ex);
        }catch (Error ex)
        {Log.e("myLogs", "Bone Recycle Error", ex);
        }
    }
}
