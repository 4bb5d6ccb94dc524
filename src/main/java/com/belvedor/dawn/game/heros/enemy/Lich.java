/*
 * An enemy with separate feet and body sprites that walks toward the player and shoots pooled
 * projectiles from an invisible marker. refresh reloads its stats from string resources and calls
 * burn, which shows the walking sprites and queues a MoveToPlayerAndStrike task. strike swaps the
 * body for the strike sprite, fires after 0.28 s, swaps back when the strike frames end and
 * unlocks after 5 s. Hits scatter bones. die stops everything, plays the death frames, then leaves
 * a skeleton and returns the object to the pool.
 */
package com.belvedor.dawn.game.heros.enemy;

import android.util.Log;

import com.belvedor.dawn.R;
import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.enemy.skelets.Skelet;
import com.belvedor.dawn.game.stuff.Bone;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.LichResources;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.tasks.MoveToPlayerAndStrike;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class Lich extends Enemy {
    /**
     * Parsed once at construction and handed to each movement task that burn queues.
     */
    private final float maxDistance = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.lich_distance));
    private Sprite bulletSpace;


    public Lich(float pX, float pY, GameScene ms) {
        super(pX, pY,  PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom,ms);
        // maxLives is set only here; refresh copies it into helth on each reuse.
        PoolType = PoolObject.ObjectType.TYPE_LICH;
        maxLives=Float.parseFloat(ResourcesManager.getInstance().getString(R.string.lich_helth));
    }

    @Override
    protected void createFeet() {
        // The feet animate together with the body in startRun and stopRun.
        feet = new AnimatedSprite(getWidth() / 2, getHeight() / 2, LichResources.getInstance().lichFeet,
                ResourcesManager.getInstance().vbom);
        attachChild(feet);
    }

    @Override
    protected void createBody() {
        body = new AnimatedSprite(getWidth()/2 , getHeight() / 2, LichResources.getInstance().lichBody, ResourcesManager.getInstance().vbom);
        body.setCurrentTileIndex(0);
        attachChild(body);

        body_strike = new AnimatedSprite(getWidth()/2, getHeight() / 2, LichResources.getInstance().lichStrike,
                ResourcesManager.getInstance().vbom);
        body_strike.setCurrentTileIndex(0);
        // The strike and death sprites start hidden, so only the feet and body show until strike
        // or die switches them.
        body_strike.setVisible(false);
        attachChild(body_strike);

        body_die = new AnimatedSprite(getWidth() / 2, getHeight() / 2, LichResources.getInstance().lichDie,
                ResourcesManager.getInstance().vbom);
        body_die.setCurrentTileIndex(0);
        body_die.setVisible(false);
        attachChild(body_die);

        // invisible marker for the point where projectiles are spawned
        bulletSpace = new Sprite(13, 75, PlayerResources.getInstance().bulletPoint, ResourcesManager.getInstance().vbom);
        bulletSpace.setAlpha(0.0f);
        attachChild(bulletSpace);
    }
    public float[] getXY() {
        return this.convertLocalCoordinatesToSceneCoordinates(bulletSpace.getX(), bulletSpace.getY());
    }

    @Override
    public void refresh(float x,float y){
        // After the base reset, striked is cleared and speed, health, damage, turn rate and score
        // are parsed again from string resources. burn comes last so the task starts with these
        // values.
        super.refresh(x,y);
        striked=false;
        velocity=Float.parseFloat(ResourcesManager.getInstance().getString(R.string.lich_speed));
        helth=maxLives;
        damage=Float.parseFloat(ResourcesManager.getInstance().getString(R.string.lich_damage));
        angularVelocity=Integer.parseInt(ResourcesManager.getInstance().getString(R.string.lich_angular));
        score=Integer.parseInt(ResourcesManager.getInstance().getString(R.string.lich_score));
        burn();
    }
    @Override
    protected void setDamageBlood(Bullet bullet) {
        // ordacha runs only while health remains, but bones are thrown on every hit.
        if (getHelth() > 0) {
            ordacha();
        }

        // Even odds of two or three bones per hit.
        int maxBones = (Math.random() > 0.5) ? 2 : 3;
        for (int i = 0; i < maxBones; i++) {
            Bone b=(Bone)mScene.ec.createObject(getX(), getY(), PoolObject.ObjectType.TYPE_BONE.ordinal());
            // The offset is 0 to 60 degrees, and its sign is flipped half the time, so each bone
            // flies within ±60 degrees of the bullet's normal angle. For example, a normal angle
            // of 90 and a flipped offset of 40 gives 50.
            float rand=(float) (60 * Math.random());
            rand=(Math.random() > 0.5) ? -rand : rand;
            b.moveTo(bullet.getNormalAngle(bullet.getRotation()) + rand);
            b.setRotation((float) (360 * Math.random()));
        }
    }

    @Override
    protected void startRun() {

        // At a velocity of 70, feet and body both use 3500 / 70 = 50 ms per frame. The running
        // checks stop repeated calls from restarting the loops.
        long duration = (long) (3500.0f / getVelocity());
        if (!feet.isAnimationRunning()) {
            feet.animate(duration);
        }
        if (!body.isAnimationRunning()) {
            body.animate(duration);
        }
    }

    @Override
    protected void stopRun() {

        if (feet.isAnimationRunning()) {
            feet.stopAnimation();

        }
        if (body.isAnimationRunning()) {
            body.stopAnimation();
        }
    }

    @Override
    public void strike() {

        // The first call sets striked, hides the body, plays the strike frames once at 70 ms each
        // and schedules three one-shot timers. Later calls do nothing until the 5-second timer
        // clears the flag, and a dead enemy never strikes.
        if (!striked && (helth>0)) {
            striked=true;
            body.setVisible(false);
            body_strike.setVisible(true);
            body_strike.animate(70,0);
            registerUpdateHandler(new TimerHandler(0.28f, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    shoot();
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));
            // The delay matches the length of the strike animation, tile count × 70 ms, so with 8
            // tiles the body reappears after 0.56 s.
            registerUpdateHandler(new TimerHandler(body_strike.getTileCount()*0.07f, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    body.setVisible(true);
                    body_strike.setVisible(false);
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));
            registerUpdateHandler(new TimerHandler(5f, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    striked=false;
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));
        }
    }

    public void shoot() {
        Bullet b=(Bullet)mScene.ec.createObject(
                getXY()[0],
                getXY()[1], PoolObject.ObjectType.TYPE_GREEN_BALL.ordinal());
        // The shot carries this enemy's damage and a range of 300 and travels along its current
        // rotation.
        b.setDamage(damage);
        b.setDamageDistance(300f);
        b.setRotation(getRotation());
        b.moveTo(getRotation());
    }

    @Override
    protected void burn() {
        body.setVisible(true);
        feet.setVisible(true);
        body_strike.setVisible(false);
        body_die.setVisible(false);
        // Queues the movement task on tm again on each refresh, aimed at the scene's current
        // player.
        tm.addTask(new MoveToPlayerAndStrike(mScene.getPlayer(),this,maxDistance));
    }

    @Override
    public void die() {
        // Timers are cleared before the death frames play, so a pending shot or sprite swap cannot
        // fire while the enemy is dying.
        stop();
        tm.removeAllTasks();
        tm.stop();
        clearUpdateHandlers();

        feet.setVisible(false);
        body.setVisible(false);
        body_strike.setVisible(false);
        body_die.setVisible(true);
        // Death frames play once at 30 ms each. When they end, the skeleton is spawned, the object
        // recycled and the base die run.
        body_die.animate(30L, 0, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                createSkeleton();
                mScene.ec.recycle(Lich.this);
                Lich.super.die();
            }
        });
    }

    @Override
    protected void createSkeleton() {
        // The skeleton appears at the death sprite's scene position and keeps the enemy's
        // rotation.
        float[] f=this.convertLocalCoordinatesToSceneCoordinates(body_die.getX(), body_die.getY());
        Skelet sk = (Skelet) mScene.ec.createObject( f[0],f[1], PoolObject.ObjectType.TYPE_LICH_SKELET.ordinal());
        sk.setRotation(getRotation());
    }

    @Override
    public void onRemoveFromWorld() {
        // Hides the object and stops updates when the pool removes it; exceptions and errors are
        // both logged and not rethrown.
        try {
            stop();
            setVisible(false);
            setIgnoreUpdate(true);
            clearUpdateHandlers();
        } catch (Exception e) {
            Log.e("Lich", "Recycle Exception", e);
        } catch (Error err) {
            Log.e("Lich", "Recycle Error", err);
        }
    }
}
