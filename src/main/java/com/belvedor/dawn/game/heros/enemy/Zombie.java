/*
 * Runs a pooled enemy that rises from the ground before it attacks. refresh reloads its stats from
 * string resources with helth set to 0 and calls burn, which turns the zombie toward the player
 * and loops a ring animation for waitTime seconds before playing the rise animation. helth becomes
 * maxLives when the rise starts; if it is still positive when the rise ends, landBurn shows the
 * body and starts a MoveToPlayerAndStrike task. strike deals damage when its animation ends if the
 * player is in reach, and it blocks new strikes for 2.5 seconds. die plays the death animation and
 * then leaves a blood puddle and a skeleton and recycles the zombie through mScene.ec.
 */
package com.belvedor.dawn.game.heros.enemy;

import android.util.Log;

import com.belvedor.dawn.R;
import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.enemy.skelets.Skelet;
import com.belvedor.dawn.game.stuff.Blood;
import com.belvedor.dawn.game.stuff.BloodPuddle;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.manager.resources.units.ZombieResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.tasks.MoveToPlayerAndStrike;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;

public class Zombie extends Enemy {

    /**
     * Rise layer, visible only between the ring phase and landBurn.
     */
    protected AnimatedSprite body_create;
    /**
     * Looping layer shown for the first waitTime seconds of burn.
     */
    protected AnimatedSprite ring;
    /**
     * Length in seconds of the ring phase before the rise animation starts.
     */
    protected float waitTime = 3.0f;

    public Zombie(float pX, float pY, GameScene scene) {
        super(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom,
                scene);
        // Adds the ring and rise layers, which only the spawn sequence in burn uses.
        createRing();
        createLand();
        PoolType = PoolObject.ObjectType.TYPE_ZOMBIE;
        // maxLives is parsed from a string resource, so a non-numeric value throws
        // NumberFormatException.
        this.maxLives = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.zombie_helth));
    }

    protected void createLand() {
        body_create = new AnimatedSprite(getWidth() / 2, getHeight() / 2, ZombieResources.getInstance().zombieCreate,
                ResourcesManager.getInstance().vbom);
        body_create.setCurrentTileIndex(0);
        this.attachChild(body_create);
    }

    protected void createRing() {
        ring = new AnimatedSprite(getWidth() / 2, getHeight() / 2, ZombieResources.getInstance().zombieRing,
                ResourcesManager.getInstance().vbom);
        ring.setCurrentTileIndex(0);
        this.attachChild(ring);
    }

    @Override
    protected void createFeet() {
        feet = new AnimatedSprite(getWidth() / 2, getHeight() / 2, ZombieResources.getInstance().zombieFeet,
                ResourcesManager.getInstance().vbom);
        this.attachChild(feet);
    }

    @Override
    protected void createBody() {
        // The body, strike and death layers share the centre, and visibility toggles decide which
        // one shows.
        body = new AnimatedSprite(getWidth() / 2, getHeight() / 2, ZombieResources.getInstance().zombieBody,
                ResourcesManager.getInstance().vbom);
        body.setCurrentTileIndex(0);
        this.attachChild(body);

        body_strike = new AnimatedSprite(getWidth() / 2, getHeight() / 2, ZombieResources.getInstance().zombieStrike,
                ResourcesManager.getInstance().vbom);
        body_strike.setCurrentTileIndex(0);
        this.attachChild(body_strike);

        body_die = new AnimatedSprite(getWidth() / 2, getHeight() / 2, ZombieResources.getInstance().zombieDie,
                ResourcesManager.getInstance().vbom);
        body_die.setCurrentTileIndex(0);
        this.attachChild(body_die);
    }

    @Override
    public void refresh(float X, float Y) {
        super.refresh(X, Y);
        striked = false;
        velocity = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.zombie_speed));
        // helth stays 0 until the rise animation starts, so during the ring phase strike() returns
        // early and hits skip ordacha.
        helth = 0;
        damage = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.zombie_damage));
        angularVelocity = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.zombie_angular));
        score = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.zombie_score));
        burn();
    }

    @Override
    protected void setDamageBlood(Bullet bullet) {
        SoundManager.getInstance().skeletonDamage();
        // ordacha is called only while the zombie is alive, then exactly one Blood object is
        // spawned along the bullet's normalised rotation.
        if (getHelth() > 0)
            ordacha();
        for (int i = 0; i < 1; i++) {
            Blood b = (Blood) mScene.ec.createObject(getX(), getY(), PoolObject.ObjectType.TYPE_BLOOD.ordinal());
            b.setRotation(bullet.getNormalAngle(bullet.getRotation()));
            b.moveTo(bullet.getNormalAngle(bullet.getRotation()));
        }
    }

    @Override
    public void createSkeleton() {

        // Places the skeleton at the scene position of the death layer, with the zombie's
        // rotation.
        float[] xy = convertLocalCoordinatesToSceneCoordinates(body_die.getX(), body_die.getY());
        Skelet skelet = (Skelet) mScene.ec.createObject(xy[0], xy[1],
                PoolObject.ObjectType.TYPE_ZOMBIE_SKELET.ordinal());
        skelet.setRotation(getRotation());

    }

    @Override
    protected void startRun() {

        // Velocity 50 gives 3500 / 50 = 70 ms per frame; animations that are already running are
        // left alone, so repeated calls do not restart the cycle.
        final long duration = (long) (3500 / getVelocity());

        if (!feet.isAnimationRunning()) {
            feet.animate(duration);
        }
        if (!body.isAnimationRunning())
            body.animate(duration);
    }

    @Override
    protected void stopRun() {

        if (feet.isAnimationRunning())
            feet.stopAnimation();
        if (body.isAnimationRunning())
            body.stopAnimation();
    }

    @Override
    public void strike() {
        // Returns while striked is set, which lasts 2.5 s from each strike, or while helth is zero
        // or below.
        if (striked || helth <= 0) {
            return;
        }
        striked = true;
        body.setVisible(false);

        body_strike.setVisible(true);
        body_strike.animate(40, 0);

        // Seconds for one pass of the strike strip at 40 ms per frame: 10 tiles give 0.4 s.
        final float time = body_strike.getTileCount() * 0.04f;

        this.registerUpdateHandler(new TimerHandler(time, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // The hit lands only if the player is within sumWidth plus 10 units when the swing
                // ends and the zombie is still alive.
                if ((sumWidth(mScene.getPlayer()) + 10 >= countDistanceBetweenSprites(mScene.getPlayer().getX(), mScene
                        .getPlayer().getY())) && (getHelth() > 0)) {
                    mScene.getPlayer().setHelth(-damage);
                }
                Zombie.this.unregisterUpdateHandler(pTimerHandler);
                body.setVisible(true);
                body_strike.setVisible(false);
            }
        }));

        // A separate cooldown clears striked only after 2.5 s, whatever the length of the swing,
        // so the zombie strikes at most once per 2.5 s.
        registerUpdateHandler(new TimerHandler(2.5f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                striked = false;
                unregisterUpdateHandler(pTimerHandler);
            }

        }));
    }

    @Override
    protected void burn() {
        // Hides every body layer and shows only the looping ring, turned toward the player.
        setVisible(true);
        body.setVisible(false);
        feet.setVisible(false);
        body_strike.setVisible(false);
        body_die.setVisible(false);
        body_create.setVisible(false);

        ring.setVisible(true);

        ring.animate(50);
        setRotation(countAngleBetweenSprites(mScene.getPlayer().getX(), mScene.getPlayer().getY()));

        // After waitTime seconds the ring gives way to the rise animation, which plays once at 50
        // ms per frame.
        this.registerUpdateHandler(new TimerHandler(waitTime, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                ring.stopAnimation();
                ring.setVisible(false);
                body_create.setVisible(true);
                body_create.animate(50, 0, new AnimatedSprite.IAnimationListener() {
                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                        // The zombie can be hurt only from this point on, because before it helth
                        // is 0.
                        helth = maxLives;
                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
                            int pNewFrameIndex) {
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
                            int pInitialLoopCount) {
                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                        // If the zombie died during the rise, landBurn is skipped and no chase
                        // task starts.
                        if (getHelth() > 0) {
                            landBurn();
                        }
                    }
                });
                unregisterUpdateHandler(pTimerHandler);
            }
        }));
    }

    protected void landBurn() {
        body_create.setVisible(false);
        body.setVisible(true);
        feet.setVisible(true);
        // The task manager is started before the chase task is added.
        tm.start();
        tm.addTask(new MoveToPlayerAndStrike(mScene.getPlayer(), this));
    }

    @Override
    public void die() {
        // Stopping modifiers, tasks and update handlers also cancels any pending strike, cooldown
        // or spawn timers.
        dead = true;
        stop();
        clearEntityModifiers();
        tm.removeAllTasks();
        tm.stop();
        clearUpdateHandlers();

        feet.setVisible(false);
        body.setVisible(false);
        ring.setVisible(false);
        body_create.setVisible(false);
        body_strike.setVisible(false);

        body_die.setVisible(true);
        // Plays the death strip once at 50 ms per frame and hides mLive when it starts.
        body_die.animate(50, 0, new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                mLive.setVisible(false);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
                    int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                // The puddle and skeleton use the current position and rotation, so they are made
                // before recycling, and the base die runs last.
                setPaddle();
                createSkeleton();
                mScene.ec.recycle(Zombie.this);
                Zombie.super.die();
            }
        });
    }

    /**
     * Spawns a pooled blood puddle turned 180 degrees from the zombie's facing and plays its
     * animation once at 60 ms per frame.
     */
    public void setPaddle() {
        BloodPuddle b = (BloodPuddle) mScene.ec.createObject(getX(), getY(),
                PoolObject.ObjectType.TYPE_BLOOD_PUDDLE.ordinal());
        b.setRotation(getRotation() - 180);
        b.animate(60, 0);
    }

    @Override
    public void onRemoveFromWorld() {
        // Runs when the pool takes the zombie back: it hides it, stops updates and clears timers;
        // exceptions and errors are logged, not rethrown.
        try {
            this.stop();
            setVisible(false);
            setIgnoreUpdate(true);
            this.clearUpdateHandlers();
        } catch (final Exception e) {
            Log.e("myLogs", "Zombi Recycle Exception", e);
        } catch (final Error e) {
            Log.e("myLogs", "Zombi Recycle Error", e);
        }
    }
}
