/*
 * A ranged enemy built on Enemy. It stacks walking, striking and dying sprites on one entity and
 * reloads its stats from string resources each time refresh runs; burn then passes a
 * MoveToPlayerAndMagic task, built with the configured distance, to tm.addTask. strike plays the
 * cast animation, fires a VioletBall from an invisible muzzle sprite three frames in, and stays
 * locked for four seconds before tm.nextTask(true) is called. die drops tasks and timers and plays
 * the death frames once, then leaves a blood puddle and a skeleton object before recycling itself
 * through mScene.ec.
 */
package com.belvedor.dawn.game.heros.enemy;

import android.util.Log;

import com.belvedor.dawn.R;
import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.guns.bullets.VioletBall;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.enemy.skelets.Skelet;
import com.belvedor.dawn.game.stuff.Blood;
import com.belvedor.dawn.game.stuff.BloodPuddle;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.resources.units.MasterZombieResources;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.tasks.MoveToPlayerAndMagic;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class MasterZombie extends Enemy
{
    /**
     * Invisible marker whose local position sets where shots leave the sprite; getXY converts it
     * to scene coordinates.
     */
    private Sprite bulletSpace;
    /**
     * Range handed to MoveToPlayerAndMagic. It is parsed once per instance from a string resource,
     * so a resource value that is not a float makes construction throw NumberFormatException.
     */
    private final float maxDistance = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.mzombie_distance));

    public MasterZombie(float pX, float pY, GameScene pGS)
    {
        // The physics body comes from PlayerResources. maxLives is read only here, while the other
        // stats are reloaded by refresh.
        super(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom, pGS);
        setPoolType(PoolObject.ObjectType.TYPE_MASTERZOMBIE);
        maxLives = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.mzombie_helth));
    }

    @Override
    protected void createFeet()
    {
        feet = new AnimatedSprite(getWidth() / 2, getHeight() / 2, MasterZombieResources.getInstance().masterZombieFeet, ResourcesManager.getInstance().vbom);
        attachChild(feet);
    }

    @Override
    protected void createBody()
    {
        body = new AnimatedSprite(getWidth() / 2, getHeight() / 2, MasterZombieResources.getInstance().masterZombieBody, ResourcesManager.getInstance().vbom);
        body.setCurrentTileIndex(0);
        attachChild(body);

        body_strike = new AnimatedSprite(getWidth() / 2, getHeight() / 2, MasterZombieResources.getInstance().masterZombieStrike, ResourcesManager.getInstance().vbom);
        body_strike.setCurrentTileIndex(0);
        body_strike.setVisible(false);
        attachChild(body_strike);

        body_die = new AnimatedSprite(getWidth() / 2, getHeight() / 2, MasterZombieResources.getInstance().masterZombieDie, ResourcesManager.getInstance().vbom);
        body_die.setCurrentTileIndex(0);
        body_die.setVisible(false);
        attachChild(body_die);

        // Placed at (28, 92) in the zombie's local space with alpha 0, so it never shows but still
        // moves and rotates with its parent.
        bulletSpace = new Sprite(28, 92, PlayerResources.getInstance().bulletPoint, ResourcesManager.getInstance().vbom);
        bulletSpace.setAlpha(0f);
        attachChild(bulletSpace);
    }

    @Override
    public void refresh(float pX, float pY)
    {
        super.refresh(pX, pY);

        // striked is reset on every reuse because die clears update handlers, which can leave the
        // four-second timer that clears it unfired.
        striked = false;
        velocity = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.mzombie_speed));
        helth = maxLives;
        damage = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.mzombie_damage));
        angularVelocity = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.mzombie_angular));
        score = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.mzombie_score));

        // burn comes last: it needs the sprites from createBody and createFeet, and it hands the
        // movement task to tm after the fresh stats are set.
        burn();
    }

    @Override
    public void moveTo(Player player)
    {
        super.moveTo(player);
    }

    @Override
    protected void setDamageBlood(Bullet b)
    {
        SoundManager.getInstance().skeletonDamage();
        // ordacha runs only while health is still positive, so a killing hit plays the sound
        // without it.
        if (this.getHelth() > 0)
            ordacha();

        // The loop body runs exactly once, spawning a single blood sprite that faces and moves
        // along the normal angle of the bullet's rotation.
        for (int i = 0; i < 1; i++)
        {
            Blood blood = (Blood) mScene.ec.createObject(getX(), getY(), PoolObject.ObjectType.TYPE_BLOOD.ordinal());
            blood.setRotation(b.getNormalAngle(b.getRotation()));
            blood.moveTo(b.getNormalAngle(b.getRotation()));
            blood.animate(60, 0);
        }

    }

    @Override
    public void createSkeleton()
    {
        // The skeleton spawns at the death sprite's position converted to scene coordinates and
        // keeps the zombie's rotation.
        float[] pXY = convertLocalCoordinatesToSceneCoordinates(body_die.getX(), body_die.getY());
        Skelet mSkelet = (Skelet) mScene.ec.createObject(pXY[0], pXY[1], PoolObject.ObjectType.TYPE_MASTERZOMBIE_SKELET.ordinal());
        mSkelet.setRotation(getRotation());
    }

    @Override
    protected void startRun()
    {
        // Frame duration in milliseconds shrinks as speed grows: a velocity of 5 gives 3500 / 5 =
        // 700 ms per frame. Each animation starts only when idle, so repeated calls do not restart
        // it from the first frame.
        long duration = (long) (3500 / getVelocity());
        if (!feet.isAnimationRunning())
            feet.animate(duration);
        if (!body.isAnimationRunning())
            body.animate(duration);
    }

    @Override
    protected void stopRun()
    {
        if (feet.isAnimationRunning())
            feet.stopAnimation();
        if (body.isAnimationRunning())
            body.stopAnimation();
    }

    @Override
    public void strike()
    {
        // striked allows only one strike cycle in flight, and a zombie with no health never starts
        // one.
        if (!striked && helth > 0)
        {
            striked = true;
            body.setVisible(false);
            body_strike.setVisible(true);
            // 30 ms per frame, played once with a loop count of 0.
            body_strike.animate(30, 0);

            // fire the ball on the third strike frame
            this.registerUpdateHandler(new TimerHandler(3 * 0.03f, new ITimerCallback()
            {
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                    // Unregistering its own handler after acting makes each of these TimerHandlers
                    // fire once.
                    shoot();
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));

            // Restores the walking body after the whole strike animation has played, which takes
            // tileCount × 30 ms; for example, 10 frames give 0.3 s.
            this.registerUpdateHandler(new TimerHandler(body_strike.getTileCount() * 0.03f, new ITimerCallback()
            {
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                    body.setVisible(true);
                    body_strike.setVisible(false);
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));

            // Cooldown: striked stays true for 4 s, well past the animation, and strike calls made
            // in between are ignored until this clears it and calls tm.nextTask(true).
            this.registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback()
            {
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                    striked = false;
                    tm.nextTask(true);

                    unregisterUpdateHandler(pTimerHandler);
                }
            }));
        }
    }

    @Override
    protected void burn()
    {
        // Resets every sprite to the walking state, hiding anything left from a previous strike or
        // death, before the task is added.
        this.setVisible(true);
        body.setVisible(true);
        feet.setVisible(true);
        body_strike.setVisible(false);
        body_die.setVisible(false);

        tm.addTask(new MoveToPlayerAndMagic(mScene.getPlayer(), this, maxDistance));
    }

    @Override
    public void die()
    {
        // Clearing update handlers cancels any pending strike timers, so no ball is fired and no
        // sprite is toggled during the death animation.
        this.stop();
        tm.removeAllTasks();
        tm.stop();
        clearUpdateHandlers();

        feet.setVisible(false);
        body.setVisible(false);
        body_strike.setVisible(false);
        body_die.setVisible(true);
        // The death frames play once at 30 ms each, and cleanup runs only when the listener
        // reports that they have finished.
        body_die.animate(30, 0, new AnimatedSprite.IAnimationListener()
        {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
            {
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
            {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
            {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
            {
                // The puddle and the skeleton are spawned before recycle so that they use this
                // zombie's current position and rotation; super.die runs last.
                setPaddle();
                createSkeleton();
                mScene.ec.recycle(MasterZombie.this);
                MasterZombie.super.die();
            }
        });
    }

    public float[] getXY()
    {
        // Converts the marker's local point to scene coordinates, so the shot's origin follows the
        // zombie's position and rotation.
        return convertLocalCoordinatesToSceneCoordinates(bulletSpace.getX(), bulletSpace.getY());
    }

    public void shoot()
    {
        // The ball spawns at the muzzle point and is tagged TYPE_ZOMBIE. It carries this zombie's
        // damage with a damage distance of 300 and flies along the zombie's current rotation.
        final VioletBall bullet = (VioletBall) this.mScene.ec.createObject(getXY()[0], getXY()[1], PoolObject.ObjectType.TYPE_VIOLET_BALL.ordinal());
        bullet.setObject(PoolObject.ObjectType.TYPE_ZOMBIE);
        bullet.setDamage(damage);
        bullet.setDamageDistance(300);
        bullet.setRotation(this.getRotation());
        bullet.moveTo(this.getRotation());
    }

    public void setPaddle()
    {
        BloodPuddle puddle = (BloodPuddle) this.mScene.ec.createObject(getX(), getY(), PoolObject.ObjectType.TYPE_BLOOD_PUDDLE.ordinal());
        // The puddle is turned to face away from the zombie, at its rotation minus 180.
        puddle.setRotation(getRotation() - 180);
        puddle.animate(60, 0);
    }

    //region Catch Exceptions Block
    @Override
    public void onRemoveFromWorld()
    {
        // Any Exception or Error raised during teardown is logged under the tag instead of being
        // thrown to the caller.
        try
        {
            this.stop();
            this.setVisible(false);
            this.setIgnoreUpdate(true);
            clearUpdateHandlers();
        } catch (final Exception e)
        {
            Log.e("MasterZombi", "Recycle Exception", e);
        } catch (final Error e)
        {
            Log.e("MasterZombi", "Recycle Error", e);
        }
    }
    //endregion
}
