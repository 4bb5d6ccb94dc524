/*
 * An enemy that walks toward the player and, when close enough, plays a strike animation and fires
 * a pooled projectile from an invisible marker sprite. refresh resets its stats from string
 * resources and calls burn, which makes it visible and queues a MoveToPlayerAndStrike task on tm.
 * The striked flag and two timers limit strike to one shot per 5-second window. die stops movement
 * and timers, plays the death frames, then leaves a puddle and a skeleton and hands the object
 * back to the pool.
 */
package com.belvedor.dawn.game.heros.enemy;

import android.util.Log;

import com.belvedor.dawn.R;
import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.enemy.skelets.Skelet;
import com.belvedor.dawn.game.stuff.Blood;
import com.belvedor.dawn.game.stuff.BloodPuddle;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.resources.units.HorrorResources;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.tasks.MoveToPlayerAndStrike;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class Horror extends Enemy {
    /**
     * Read once when the object is built; each MoveToPlayerAndStrike task that burn queues gets
     * this distance, and refresh does not reread it.
     */
    private final float maxDistance=Float.parseFloat(ResourcesManager.getInstance().getString(R.string.mspider_distance));
    /**
     * Child sprite whose position, converted to scene coordinates by getXY, is where shoot spawns
     * each projectile.
     */
    private Sprite bulletSpace;

    public Horror(float pX, float pY, GameScene ms) {
        super(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom,ms);
        // maxLives is set only here; refresh copies it into helth so each reuse from the pool
        // starts at full health.
        maxLives=Float.parseFloat(ResourcesManager.getInstance().getString(R.string.mspider_helth));
        setPoolType(PoolObject.ObjectType.TYPE_MASTERSPYDER);
    }

    @Override
    public void onRemoveFromWorld() {
        // Halts movement, hides the object and stops its updates; exceptions and errors are both
        // logged rather than thrown, so the caller always gets control back.
        try {
            stop();
            setVisible(false);
            setIgnoreUpdate(true);
            clearUpdateHandlers();
        } catch (Exception e) {
            Log.e("myLogs", "Horror Recycle Exception", e);
        } catch (Error err) {
            Log.e("myLogs", "Horror Recycle Error", err);
        }
    }
    /**
     * Left empty, so no feet sprite exists; startRun and stopRun therefore animate only the body.
     */
    @Override
    protected void createFeet() {
    }

    @Override
    protected void createBody() {
        // All three sprites are centred on the entity and attached in this order, so later ones
        // draw over the body; burn and die decide which are shown.
        body = new AnimatedSprite(getWidth() / 2, getHeight() / 2, HorrorResources.getInstance().horrorBody,
                ResourcesManager.getInstance().vbom);
        body.setCurrentTileIndex(0);
        attachChild(body);

        body_strike = new AnimatedSprite(getWidth() / 2, getHeight() / 2, HorrorResources.getInstance().horrorStrike,
                ResourcesManager.getInstance().vbom);
        body_strike.setCurrentTileIndex(0);
        attachChild(body_strike);

        body_die = new AnimatedSprite(getWidth() / 2, getHeight() / 2, HorrorResources.getInstance().horrorDie,
                ResourcesManager.getInstance().vbom);
        body_die.setCurrentTileIndex(0);
        attachChild(body_die);

        // invisible marker for the point where projectiles are spawned
        bulletSpace = new Sprite(getWidth() / 2, 50, PlayerResources.getInstance().bulletPoint, ResourcesManager.getInstance().vbom);
        // Alpha 0 hides the marker, but it still moves and rotates with the entity.
        bulletSpace.setAlpha(0.0f);
        attachChild(bulletSpace);
    }
    @Override
    public void refresh(float x,float y){
        // After the base reset, the cooldown flag is cleared and speed, health, damage, turn rate
        // and score are parsed again from string resources. burn then runs last, so the queued
        // task sees the new values.
        super.refresh(x,y);
        striked=false;
        velocity=Float.parseFloat(ResourcesManager.getInstance().getString(R.string.mspider_speed));
        helth=maxLives;
        damage=Float.parseFloat(ResourcesManager.getInstance().getString(R.string.mspider_damage));
        angularVelocity=Integer.parseInt(ResourcesManager.getInstance().getString(R.string.mspider_angular));
        score=Integer.parseInt(ResourcesManager.getInstance().getString(R.string.mspider_score));
        burn();
    }
    @Override
    protected void setDamageBlood(Bullet bullet) {
        SoundManager.getInstance().skeletonDamage();
        // ordacha runs only while the enemy is still alive, but blood is spawned on every hit.
        if (getHelth() > 0) {
            ordacha();
        }
        for (int i = 0; i < 1; i++) {
            // Blood comes from the scene's pool at the enemy's position and is turned and moved
            // along bullet.getNormalAngle of the bullet's rotation.
            Blood b=(Blood)mScene.ec.createObject( getX(), getY(), PoolObject.ObjectType.TYPE_BLOOD.ordinal());
            b.setRotation(bullet.getNormalAngle(bullet.getRotation()));
            b.moveTo(bullet.getNormalAngle(bullet.getRotation()));
        }

    }

    @Override
    protected void startRun() {
        // Frame time shrinks as speed grows: at a velocity of 70 each frame lasts 3500 / 70 = 50
        // ms, and the cast to long drops any fraction. The running check stops repeated calls from
        // restarting the cycle.
        long duration = (long) (3500.0f / getVelocity());
        if (!body.isAnimationRunning()) {
            body.animate(duration);
        }
    }

    @Override
    protected void stopRun() {
        if (body.isAnimationRunning()) {
            body.stopAnimation();
        }
    }
    @Override
    public void strike() {
        // The first call sets striked, plays the strike frames once at 70 ms each, fires 0.28 s
        // later and clears the flag after 5 s, so calls in between do nothing. A dead enemy never
        // strikes.
        if (!striked && (helth>0)) {
            striked=true;
            body_strike.animate(70,0);
            registerUpdateHandler(new TimerHandler(0.28f, new ITimerCallback() {
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    shoot();
                    // Each timer unregisters itself so that it fires only once.
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));
            registerUpdateHandler(new TimerHandler(5f, new ITimerCallback() {
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    striked=false;
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));
        }
    }

    public float[] getXY() {
        // Because the marker is a child, this result follows the entity's position and rotation.
        return this.convertLocalCoordinatesToSceneCoordinates(bulletSpace.getX(), bulletSpace.getY());
    }

    public void shoot() {
        Bullet b=(Bullet)mScene.ec.createObject(
                getXY()[0],
                getXY()[1],PoolObject.ObjectType.TYPE_GREEN_BALL.ordinal());
        // The projectile carries this Horror's configured damage.
        b.setDamage(damage);
        // The projectile is given this enemy's damage and a range of 300, then aimed and launched
        // along the enemy's current rotation.
        b.setDamageDistance(300f);
        b.setRotation(getRotation());
        b.moveTo(getRotation());
    }

    @Override
    protected void burn() {
        setVisible(true);
        body.setVisible(true);
        body_strike.setVisible(true);
        body_die.setVisible(false);
        // Queues the movement task on tm again on each refresh, pointed at the scene's current
        // player.
        tm.addTask(new MoveToPlayerAndStrike(mScene.getPlayer(),this,maxDistance));
    }

    @Override
    protected void createSkeleton() {
        // The skeleton is placed at the death sprite's scene position and turned to match the
        // body.
        float[] f=this.convertLocalCoordinatesToSceneCoordinates(body_die.getX(), body_die.getY());
        Skelet sk = (Skelet) mScene.ec.createObject( f[0],f[1], PoolObject.ObjectType.TYPE_MASTERSPYDER_SKELET.ordinal());
        sk.setRotation(getRotation());
    }

    @Override
    public void die() {
        // Movement, tm's tasks and all update handlers are cleared first, so a pending shot or
        // cooldown timer cannot fire during the death animation.
        dead = true;
        stop();
        tm.removeAllTasks();
        tm.stop();
        clearUpdateHandlers();
        body.setVisible(false);
        body_strike.setVisible(false);
        body_die.setVisible(true);


        // Death frames play once at 50 ms each. Only when they finish are the puddle and skeleton
        // spawned, the object recycled and the base die run.
        body_die.animate(50,0,new AnimatedSprite.IAnimationListener(){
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
                setPaddle();
                createSkeleton();
                mScene.ec.recycle(Horror.this);
                Horror.super.die();
            }
        });
    }

    public void setPaddle() {
        BloodPuddle puddle=(BloodPuddle)mScene.ec.createObject( getX(), getY(), PoolObject.ObjectType.TYPE_BLOOD_PUDDLE.ordinal());
        // The puddle faces opposite to the enemy and plays its frames once at 60 ms each.
        puddle.setRotation(getRotation() - 180);
        puddle.animate(60,0);
    }
    @Override
    public void moveTo(Player player) {
        // Checks the scene's player rather than the argument. While that player is dead the enemy
        // halts; otherwise it heads for the argument's current position.
        if (mScene.getPlayer().isDead()) {
            stop();
        } else {
            super.moveTo(player.getX(),player.getY());
        }
    }
}
