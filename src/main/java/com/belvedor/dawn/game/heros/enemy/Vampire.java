/*
 * Runs a pooled melee enemy that fades in, closes on the player and hits when in reach. refresh
 * reloads its stats from string resources and calls burn, which fades the body and feet in over
 * waitTime and then queues a MoveToPlayerOrBackAndStrike task on tm. moveTo heads straight at the
 * player from beyond 200 units and, when closer, at a point on a spiral around the player. strike
 * swaps to the strike animation and deals damage when that animation ends if the player is still
 * in reach. die stops tasks and timers and plays the death animation once; only after it ends does
 * the vampire leave a blood puddle and a skeleton and go back to the pool through mScene.ec.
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
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.manager.resources.units.VampireResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.tasks.MoveToPlayerOrBackAndStrike;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class Vampire extends Enemy {

    /**
     * Extra layer that is visible only while back() plays; burn and die hide it.
     */
    protected AnimatedSprite body_back;
    /**
     * Chosen once per instance at construction, not on refresh; when true, each spiral point in
     * moveTo is mirrored through the player's position, so the vampire circles on the other side.
     */
    private boolean sign = Math.random() > 0.5;
    /**
     * Seconds the fade-in in burn lasts before the approach task is queued.
     */
    protected float waitTime = 1.0f;

    /**
     * The physics body comes from PlayerResources, and maxLives is parsed from a string resource,
     * so a non-numeric value throws NumberFormatException here.
     */
    public Vampire(float pX, float pY, GameScene scene) {
        super(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom,
                scene);
        setPoolType(PoolObject.ObjectType.TYPE_VAMPIRE);
        this.maxLives = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.vampire_helth));
    }

    @Override
    protected void createFeet() {
        feet = new AnimatedSprite(getWidth() / 2, getHeight() / 2, VampireResources.getInstance().vampireFeet,
                ResourcesManager.getInstance().vbom);
        this.attachChild(feet);
    }

    @Override
    protected void createBody() {
        // All four layers sit at the entity's centre; the other methods choose which body layer
        // shows by toggling visibility.
        body = new AnimatedSprite(getWidth() / 2, getHeight() / 2, VampireResources.getInstance().vampireBody,
                ResourcesManager.getInstance().vbom);
        body.setCurrentTileIndex(0);
        this.attachChild(body);

        body_strike = new AnimatedSprite(getWidth() / 2, getHeight() / 2, VampireResources.getInstance().vampireStrike,
                ResourcesManager.getInstance().vbom);
        body_strike.setCurrentTileIndex(0);
        this.attachChild(body_strike);

        body_die = new AnimatedSprite(getWidth() / 2, getHeight() / 2, VampireResources.getInstance().vampireDie,
                ResourcesManager.getInstance().vbom);
        body_die.setCurrentTileIndex(0);
        this.attachChild(body_die);

        body_back = new AnimatedSprite(getWidth() / 2, getHeight() / 2, VampireResources.getInstance().vampireBack,
                ResourcesManager.getInstance().vbom);
        body_back.setCurrentTileIndex(0);
        this.attachChild(body_back);
    }

    @Override
    public void refresh(float X, float Y) {
        // Runs on each reuse from the pool: it reloads speed, damage, turn rate and score and
        // restores helth to maxLives, and burn runs last so the fade-in starts from fully reset
        // values.
        super.refresh(X, Y);
        // die clears update handlers, which can cancel the timer that resets striked, so it is
        // cleared here explicitly.
        striked = false;
        velocity = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.vampire_speed));
        helth = maxLives;
        damage = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.vampire_damage));
        angularVelocity = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.vampire_angular));
        score = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.vampire_score));
        burn();
    }

    /**
     * Spawns a pooled blood puddle at the current position, turned 180 degrees from the vampire's
     * facing, and plays its animation once at 60 ms per frame.
     */
    public void setPaddle() {
        BloodPuddle b = (BloodPuddle) mScene.ec.createObject(getX(), getY(),
                PoolObject.ObjectType.TYPE_BLOOD_PUDDLE.ordinal());
        b.setRotation(getRotation() - 180);
        b.animate(60, 0);
    }

    @Override
    protected void setDamageBlood(Bullet bullet) {
        SoundManager.getInstance().skeletonDamage();
        // ordacha is called only while helth is above zero; the loop then spawns exactly one Blood
        // object, turned and sent along the bullet's normalised rotation.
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
        // Converts the death layer's local position to scene coordinates so the skeleton lands
        // where the corpse was drawn, with the same rotation.
        float[] xy = convertLocalCoordinatesToSceneCoordinates(body_die.getX(), body_die.getY());
        Skelet skelet = (Skelet) mScene.ec.createObject(xy[0], xy[1],
                PoolObject.ObjectType.TYPE_VAMPIRE_SKELET.ordinal());
        skelet.setRotation(getRotation());
    }

    @Override
    protected void startRun() {

        // Frame time in milliseconds drops as speed rises: velocity 70 gives 3500 / 70 = 50 ms per
        // frame.
        final long duration = (long) (3500 / getVelocity());

        // Only animations that are not already running are started, so repeated calls do not
        // restart the walk cycle from its first frame.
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
        // Ignored while a strike is in progress or once helth is zero or below.
        if (striked || helth <= 0) {
            return;
        }
        striked = true;
        body.setVisible(false);
        body_strike.setVisible(true);
        body_strike.animate(70, 0);

        // Seconds for one pass of the strike strip: 10 tiles at 70 ms give 0.7 s, so the timer
        // fires as the swing ends.
        final float time = body_strike.getTileCount() * 0.07f;

        this.registerUpdateHandler(new TimerHandler(time, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                striked = false;
                // Damage lands only if the player is within sumWidth plus 5 units when the swing
                // ends and the vampire is still alive; striked is cleared first, so the next
                // strike can start at once.
                if ((sumWidth(mScene.getPlayer()) + 5 >= countDistanceBetweenSprites(mScene.getPlayer().getX(), mScene
                        .getPlayer().getY()))
                        && (getHelth() > 0)) {
                    mScene.getPlayer().setHelth(-damage);
                }
                // The handler removes itself so that it fires only once.
                Vampire.this.unregisterUpdateHandler(pTimerHandler);
                body.setVisible(true);
                body_strike.setVisible(false);
            }
        }));
    }

    @Override
    public void moveTo(Player player) {

        if (mScene.getPlayer().isDead()) {
            stop();
        } else {
            float distance = countDistanceBetweenSprites(mScene.getPlayer().getX(), mScene.getPlayer().getY());
            // Beyond 200 units the vampire steers at the player directly; closer in, it steers at
            // a spiral point.
            if (distance > 200) {
                super.moveTo(player.getX(), player.getY());
            } else {

                float angle = mScene.getPlayer().countAngleBetweenSprites(this.getX(), this.getY());
                float normalAngle = mScene.getPlayer().getNormalAngle(angle); // угол обзора игроком нашего спрайта
                double pX = mScene.getPlayer().getX();
                double prevX = pX;
                double pY = mScene.getPlayer().getY();
                double prevY = pY;
                int w = (int) normalAngle;
                double max = 30;
                double length = 0;
                // Scale of the spiral r = a * theta, chosen so that the radius equals the current
                // distance at theta = w + 360 degrees.
                double a = distance / Math.toRadians(w + 360);
                float x = 0;
                float y = 0;

                // walk a spiral around the player and take its last point before the full turn
                for (int fi = w; fi <= w + 360; fi += 72) {
                    // The radius grows with the angle, so the six samples at w, w+72, ..., w+360
                    // lie ever farther from the player.
                    float res = (float) (Math.toRadians(fi) * a);

                    double elipseX = pX - res * Math.sin(Math.toRadians(fi));
                    double elipseY = pY - res * Math.cos(Math.toRadians(fi));
                    if (sign) {
                        elipseX = pX + res * Math.sin(Math.toRadians(fi));
                        elipseY = pY + res * Math.cos(Math.toRadians(fi));
                    }

                    length += Math.sqrt((prevX - elipseX) * (prevX - elipseX) + (prevY - elipseY)
                            * (prevY - elipseY));
                    if (length > max) {
                        length = 0;
                    }
                    prevX = elipseX;
                    prevY = elipseY;
                    // Keeps the sample at w + 288, the last one before the full turn; for w = 0
                    // and distance 150 the radius is 150 * 288 / 360 = 120, and with sign false
                    // the target is about (pX + 114, pY - 37).
                    if (fi < w + 360) {
                        x = (float) elipseX;
                        y = (float) elipseY;
                    }
                }

                super.moveTo(x, y);
            }
        }
    }

    @Override
    protected void burn() {
        // Shows only the idle body and feet, starting both fully transparent so the two modifiers
        // below can fade them in.
        setVisible(true);
        body.setVisible(true);
        feet.setVisible(true);

        body_strike.setVisible(false);
        body_back.setVisible(false);
        body_die.setVisible(false);

        feet.setAlpha(0);
        body.setAlpha(0);

        body.registerEntityModifier(new AlphaModifier(waitTime, 0, 1) {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
            }
        });
        // Both fades last waitTime, and the end of the feet fade queues the approach task, so the
        // vampire starts acting once it is fully visible.
        feet.registerEntityModifier(new AlphaModifier(waitTime, 0, 1) {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                tm.addTask(new MoveToPlayerOrBackAndStrike(mScene.getPlayer(), Vampire.this, 2));
            }
        });
    }

    public void back() {
        // Halts movement and plays the back layer once at 50 ms per frame in place of the body;
        // the listener shows the body again when it finishes.
        stop();
        body.setVisible(false);
        body_back.setVisible(true);
        body_back.animate(50, 0, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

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
                body.setVisible(true);
                body_back.setVisible(false);
            }
        });
    }

    @Override
    public void die() {
        // Dropping all tasks and update handlers also cancels a pending strike timer, so no damage
        // lands after death.
        stop();
        tm.removeAllTasks();
        tm.stop();
        clearUpdateHandlers();

        feet.setVisible(false);
        body.setVisible(false);
        body_strike.setVisible(false);
        body_back.stopAnimation();
        body_back.setVisible(false);

        body_die.setVisible(true);
        // Plays the death strip once at 30 ms per frame and hides mLive when it starts.
        body_die.animate(30, 0, new AnimatedSprite.IAnimationListener() {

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
                // The puddle and skeleton read the current position and rotation, so they are made
                // before recycling, and the base die runs last.
                setPaddle();
                createSkeleton();
                mScene.ec.recycle(Vampire.this);
                Vampire.super.die();
            }
        });
    }

    @Override
    public void onRemoveFromWorld() {
        // Runs when the pool takes the vampire back: it hides it, stops updates and drops timers
        // and modifiers so nothing from its old life fires later; exceptions and errors are only
        // logged.
        try {
            this.stop();
            setVisible(false);
            setIgnoreUpdate(true);
            this.clearUpdateHandlers();
            this.clearEntityModifiers();

        } catch (final Exception e) {
            Log.e("myLogs", "Vampire Recycle Exception", e);
        } catch (final Error e) {
            Log.e("myLogs", "Vampire Recycle Error", e);
        }
    }
}
