/*
 * Demon enemy that emerges from a portal, walks toward the player and throws violet balls. Its
 * stats come from string resources: health once in the constructor, the rest on each refresh.
 * refresh ends in burn, which plays the emergence frames and only then restores health and queues
 * a MoveToPlayerAndMagic task on tm. strike plays the attack, fires one ball 0.2 s in, and frees
 * the demon to strike again after 5 s by advancing tm. die stops tasks and timers, plays the death
 * animation, leaves a puddle and a skeleton, returns itself to the pool and then runs Enemy.die
 * for scoring.
 */
package com.belvedor.dawn.game.heros.enemy;

import android.util.Log;

import com.belvedor.dawn.R;
import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.guns.bullets.VioletBall;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.enemy.skelets.Skelet;
import com.belvedor.dawn.game.stuff.Blood;
import com.belvedor.dawn.game.stuff.BloodPuddle;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.resources.units.DemonResources;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.tasks.MoveToPlayerAndMagic;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class Demon extends Enemy {

    /**
     * These three fields are assigned in createBody, which Enemy's constructor calls before this
     * class's fields are initialized; an initializer on them would reset them to null afterwards.
     */
    private AnimatedSprite body_out;

    private Sprite bulletSpace;

    private AnimatedSprite portal;

    public Demon(float pX, float pY, GameScene scene) {
        // The physics-body region only textures the base entity, which Enemy makes fully
        // transparent, so only the child sprites are drawn.
        super(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom,scene);
        setPoolType(PoolObject.ObjectType.TYPE_DEMON);


        // maxLives is parsed once per instance; a non-numeric resource throws
        // NumberFormatException here.
        maxLives = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.demon_helth));
    }

    /**
     * Hides and freezes the demon for the pool; every Exception and Error is logged and swallowed
     * so that removal never propagates a failure.
     */
    public void onRemoveFromWorld() {
        try {
            stop();
            setVisible(false);
            setIgnoreUpdate(true);
            clearUpdateHandlers();
        } catch (Exception e) {
            Log.e("myLogs", "Demon Recycle Exception", e);
        } catch (Error e) {
            Log.e("myLogs", "Demon Recycle Error", e);
        }
    }
    protected void createFeet() {

    }

    /**
     * Enemy sets the size to 50x50 before calling this, so every sprite is centred at (25, 25) on
     * the base entity and the sprites stack over one another.
     */
    protected void createBody() {
        body = new AnimatedSprite(getWidth() / 2,getHeight() / 2, DemonResources.getInstance().demonBody,ResourcesManager.getInstance().vbom);
        body.setCurrentTileIndex(0);
        attachChild(body);

        body_strike = new AnimatedSprite(getWidth() / 2,getHeight() / 2, DemonResources.getInstance().demonStrike,ResourcesManager.getInstance().vbom);
        body_strike.setCurrentTileIndex(0);
        attachChild(body_strike);

        body_die = new AnimatedSprite(getWidth() / 2,getHeight() / 2, DemonResources.getInstance().demonDie,ResourcesManager.getInstance().vbom);
        body_die.setCurrentTileIndex(0);
        attachChild(body_die);

        body_out = new AnimatedSprite(getWidth() / 2,getHeight() / 2, DemonResources.getInstance().demonOut,ResourcesManager.getInstance().vbom);
        body_out.setCurrentTileIndex(0);
        attachChild(body_out);

        portal = new AnimatedSprite(getWidth() / 2,getHeight() / 2, DemonResources.getInstance().demonPortal,ResourcesManager.getInstance().vbom);
        portal.setCurrentTileIndex(0);
        attachChild(portal);

        // invisible marker for the point the violet ball is launched from
        bulletSpace = new Sprite(getWidth() / 2 + 8,getHeight() / 2 + 68, PlayerResources.getInstance().bulletPoint,ResourcesManager.getInstance().vbom);
        bulletSpace.setAlpha(0);
        attachChild(bulletSpace);





    }

    public void refresh(final float pX, final float pY) {
        super.refresh(pX,pY);



        // helth is set to 0 here and only restored when the emergence animation ends, so strike
        // and the run animation in moveTo are blocked while the demon is still appearing.
        striked = false;
        velocity = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.demon_speed));
        helth = 0;
        damage = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.demon_damage));
        angularVelocity = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.demon_angular));
        score = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.demon_score));
        // Runs after the stats above because it ends in landBurn, which already starts the
        // movement task.
        burn();

        
    }

    @Override
    protected void setDamageBlood(Bullet bullet) {
        SoundManager.getInstance().skeletonDamage();
        // ordacha is a no-op in Enemy and only runs while the demon is still alive.
        if(getHelth() > 0) ordacha();

        // The loop runs once, so each hit produces one blood sprite oriented along the bullet's
        // normalized direction.
        for(int i = 0; i < 1; i++) {
            Blood blood = (Blood)mScene.ec.createObject(getX(),getY(), PoolObject.ObjectType.TYPE_BLOOD.ordinal());
            blood.setRotation(bullet.getNormalAngle(bullet.getRotation()));
            blood.moveTo(bullet.getNormalAngle(bullet.getRotation()));
        }
    }

    @Override
    protected void startRun() {
        // A slower demon gets slower frames: velocity 35 with slowKoeff 1 gives 3500 / 35 = 100 ms
        // per frame, and slowKoeff 2 gives 3500 / 17.5 = 200 ms.
        long duration = (long) (3500 / getVelocity());
        if(!body.isAnimationRunning()) body.animate(duration);
    }

    @Override
    protected void stopRun() {
        if(body.isAnimationRunning()) body.stopAnimation();
    }

    public void strike() {
        // striked acts as a cooldown flag and is cleared only by the 5 s timer below.
        if(!striked && helth > 0) {
            striked  = true;
            body.setVisible(false);
            body_strike.setVisible(true);
            // Frames last 40 ms, so the timers below time their actions in multiples of 0.04 s.
            body_strike.animate(40,0);

            // Fires the ball at the end of the fifth strike frame, 5 * 0.04 = 0.2 s into the
            // animation; each timer unregisters itself, so it fires once.
            registerUpdateHandler(new TimerHandler(5 * 0.04f, new ITimerCallback() {
                public void onTimePassed(TimerHandler pTimerHandler) {
                    shoot();
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));

            // Swaps back to the walking sprite once all strike frames have played.
            registerUpdateHandler(new TimerHandler(body_strike.getTileCount() * 0.04f, new ITimerCallback() {
                public void onTimePassed(TimerHandler pTimerHandler) {
                    body.setVisible(true);
                    body_strike.setVisible(false);
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));




            // Five seconds after the strike starts, the demon may strike again and tm moves on to
            // its next task.
            registerUpdateHandler(new TimerHandler(5f, new ITimerCallback() {
                public void onTimePassed(TimerHandler pTimerHandler) {
                    striked = false;
                    tm.nextTask(true);
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));


        }

    }

    public float[] getXY() {
        return convertLocalCoordinatesToSceneCoordinates(bulletSpace.getX(),bulletSpace.getY());
    }

    /**
     * Spawns the ball from the pool at the marker's scene position, which getXY computes twice.
     */
    public void shoot() {
        VioletBall bullet = (VioletBall) mScene.ec.createObject(getXY()[0],getXY()[1], PoolObject.ObjectType.TYPE_VIOLET_BALL.ordinal());
        // Passes seven enemy types to the ball; TYPE_DEMON and TYPE_TOMB are not among them.
        bullet.setObject(PoolObject.ObjectType.TYPE_SKELETON);
        bullet.setObject(PoolObject.ObjectType.TYPE_LICH);
        bullet.setObject(PoolObject.ObjectType.TYPE_ZOMBIE);
        bullet.setObject(PoolObject.ObjectType.TYPE_MASTERZOMBIE);
        bullet.setObject(PoolObject.ObjectType.TYPE_SPYDER);
        bullet.setObject(PoolObject.ObjectType.TYPE_MASTERSPYDER);
        bullet.setObject(PoolObject.ObjectType.TYPE_VAMPIRE);
        bullet.setDamage(damage);
        bullet.setDamageDistance(Float.parseFloat(ResourcesManager.getInstance().getString(R.string.demon_distance)));
        // The ball travels along the demon's current heading.
        bullet.setRotation(getRotation());
        bullet.moveTo(getRotation());
    }

    @Override
    protected void burn() {

        // Undoes the hiding done by onRemoveFromWorld, then shows only the emergence sprite.
        setVisible(true);
        body.setVisible(false);
        body_strike.setVisible(false);
        body_die.setVisible(false);
        portal.setVisible(false);
        body_out.setVisible(true);

        // plays the emergence frames backwards, then the demon becomes active
        body_out.animate(new long[] {90,90,90,90,90,90,90,90,90},new int[]{8,7,6,5,4,3,2,1,0},0,new AnimatedSprite.IAnimationListener() {
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                // Health becomes positive only here, which enables strike and the run animation.
                helth = maxLives;
                landBurn();
            }
        });
    }

    protected void landBurn() {
        body_out.setVisible(false);
        body.setVisible(true);

        // Hands control to the task manager; tm later drives strike, and strike advances tm again
        // after its cooldown.
        tm.addTask(new MoveToPlayerAndMagic(mScene.getPlayer(), this, 200));
    }

    public void setPaddle() {
        BloodPuddle puddle = (BloodPuddle) mScene.ec.createObject(getX(),getY(), PoolObject.ObjectType.TYPE_BLOOD_PUDDLE.ordinal());
        // The puddle faces opposite the demon's heading.
        puddle.setRotation(getRotation() - 180);
        puddle.animate(60,0);
    }

    @Override
    protected void createSkeleton() {
        // The skeleton takes the scene position of the death sprite and the demon's rotation so
        // that it replaces it in place.
        float[] xy = convertLocalCoordinatesToSceneCoordinates(body_die.getX(),body_die.getY());
        Skelet skelet = (Skelet)mScene.ec.createObject(xy[0],xy[1], PoolObject.ObjectType.TYPE_DEMON_SKELET.ordinal());
        skelet.setRotation(getRotation());
    }

    public void die() {
        dead = true;

        stop();
        // Tasks and timers are cleared and stopped so no pending move or strike revives the sprite
        // mid-death.
        tm.removeAllTasks();
        tm.stop();
        clearUpdateHandlers();

        body.setVisible(false);
        body_strike.setVisible(false);
        body_die.setVisible(true);
        // Death frames at 50 ms play once; the listener finishes the death when the last frame
        // ends.
        body_die.animate(50, 0,new AnimatedSprite.IAnimationListener() {
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                // The puddle and the skeleton are created from the demon's position before it is
                // recycled.
                setPaddle();
                createSkeleton();
                mScene.ec.recycle(Demon.this);

                // Calls Enemy.die directly rather than this override, so scoring, the
                // health-indicator recycle and the win check run once, after the animation.
                Demon.super.die();
            }
        });

    }
}
