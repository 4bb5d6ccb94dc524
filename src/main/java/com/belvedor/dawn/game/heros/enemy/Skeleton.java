/*
 * A melee enemy built on Enemy. It stacks walking, striking and dying sprites and reloads its
 * stats from string resources on each refresh; burn then passes a MoveToPlayerAndStrike task to
 * tm.addTask. moveTo walks straight at the player beyond 200 units and otherwise aims at a point
 * on a spiral around him, on a side fixed by a random per-instance sign. strike plays a swing and,
 * when it ends, hurts the player only if he is in reach and the skeleton is alive. Each hit
 * scatters 2 or 3 bones, and death plays once, spawns a skeleton object and recycles the instance.
 */
package com.belvedor.dawn.game.heros.enemy;

import android.util.Log;

import com.belvedor.dawn.R;
import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.enemy.skelets.Skelet;
import com.belvedor.dawn.game.stuff.Bone;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.manager.resources.units.SkeletonResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.tasks.MoveToPlayerAndStrike;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;

public class Skeleton extends Enemy
{
    public Skeleton(float pX, float pY, GameScene pGS)
    {
        super(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom, pGS);
        setPoolType(PoolObject.ObjectType.TYPE_SKELETON);
        // maxLives is read once here, and refresh copies it into helth on every reuse.
        maxLives = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.skeleton_helth));
    }

    @Override
    protected void createFeet()
    {
        feet = new AnimatedSprite(getWidth() / 2, getHeight() / 2, SkeletonResources.getInstance().skeletonFeet, ResourcesManager.getInstance().vbom);
        attachChild(feet);
    }

    @Override
    protected void createBody()
    {
        body = new AnimatedSprite(getWidth() / 2, getHeight() / 2, SkeletonResources.getInstance().skeletonBody, ResourcesManager.getInstance().vbom);
        body.setCurrentTileIndex(0);
        attachChild(body);

        // The strike and death sprites are not hidden here; burn, called at the end of refresh,
        // hides them.
        body_strike = new AnimatedSprite(getWidth() / 2, getHeight() / 2, SkeletonResources.getInstance().skeletonStrike, ResourcesManager.getInstance().vbom);
        body_strike.setCurrentTileIndex(0);
        attachChild(body_strike);

        body_die = new AnimatedSprite(getWidth() / 2, getHeight() / 2, SkeletonResources.getInstance().skeletonDie, ResourcesManager.getInstance().vbom);
        body_die.setCurrentTileIndex(0);
        attachChild(body_die);
    }

    @Override
    public void refresh(float pX, float pY)
    {
        super.refresh(pX, pY);
        // striked is cleared because die clears update handlers, which can leave a swing's reset
        // timer unfired.
        striked = false;

        velocity = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.skeleton_speed));
        helth = maxLives;
        damage = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.skeleton_damage));
        angularVelocity = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.skeleton_angular));
        score = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.skeleton_score));

        burn();
    }

    @Override
    protected void setDamageBlood(Bullet b)
    {
        SoundManager.getInstance().skeletonDamage();
        if (this.getHelth() > 0)
            ordacha();

        int maxBones;
        // Each hit has even odds of producing 2 or 3 bones.
        if (Math.random() > 0.5)
            maxBones = 2;
        else
            maxBones = 3;

        for (int i = 0; i < maxBones; i++)
        {
            Bone bone = (Bone) mScene.ec.createObject(getX(), getY(), PoolObject.ObjectType.TYPE_BONE.ordinal());
            // Each bone leaves along the bullet's normal angle, offset by a random 0 to 60
            // degrees; half the time the offset is negated, so 40 becomes -40. Each bone also gets
            // a random spin angle.
            float newAngle = (float) (60 * Math.random());

            if (Math.random() > 0.5)
                newAngle = -newAngle;

            bone.moveTo(b.getNormalAngle(b.getRotation()) + newAngle);
            bone.setRotation((float) (360 * Math.random()));
        }

    }

    @Override
    public void createSkeleton()
    {
        float[] pXY = convertLocalCoordinatesToSceneCoordinates(body_die.getX(), body_die.getY());
        Skelet mSkelet = (Skelet) mScene.ec.createObject(pXY[0], pXY[1], PoolObject.ObjectType.TYPE_SKELETON_SKELET.ordinal());
        mSkelet.setRotation(getRotation());
    }

    @Override
    protected void startRun()
    {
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
        if (!striked && helth > 0)
        {
            striked = true;
            body.setVisible(false);
            body_strike.setVisible(true);
            // 70 ms per frame, played once. The timer below waits tileCount × 0.07 s, the same
            // total time, so the hit lands as the swing ends.
            body_strike.animate(70, 0);

            this.registerUpdateHandler(new TimerHandler(body_strike.getTileCount() * 0.07f, new ITimerCallback()
            {
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                    // striked is cleared as the swing ends, so unlike MasterZombie there is no
                    // extra cooldown before the next swing.
                    striked = false;
                    // Reach test: the hit lands only if the distance is at most sumWidth(player) +
                    // 5, so a sumWidth of 60 allows up to 65. The player's setHelth then receives
                    // the negated damage, and only while this skeleton still has health.
                    if ((sumWidth(mScene.getPlayer()) + 5) >= countDistanceBetweenSprites(mScene.getPlayer().getX(), mScene.getPlayer().getY()))
                    {
                        if (getHelth() > 0)
                        {
                            mScene.getPlayer().setHelth(-damage);
                        }
                    }

                    unregisterUpdateHandler(pTimerHandler);
                    body.setVisible(true);
                    body_strike.setVisible(false);
                }
            }));
        }
    }

    /**
     * Chosen once per instance and not reset by refresh; it decides on which side of the player
     * the spiral target lies.
     */
    private boolean sign = Math.random() > 0.5;

    @Override
    public void moveTo(Player player)
    {
        // Once the player is dead, the skeleton stops instead of moving.
        if (mScene.getPlayer().isDead())
            stop();
        else
        {
            float distance = countDistanceBetweenSprites(mScene.getPlayer().getX(), mScene.getPlayer().getY());

            // Beyond 200 units it heads straight for the player.
            if (distance > 200)
            {
                super.moveTo(player.getX(), player.getY());
                return;
            }

            // close to the player: approach along a spiral around him
            float mAngle = mScene.getPlayer().getNormalAngle(mScene.getPlayer().countAngleBetweenSprites(getX(), getY()));

            // The spiral is centred on the player, and its radius grows linearly with angle: da =
            // d / toRadians(pfiD + 360), so at the end angle pfiD + 360 the radius equals the
            // current distance d.
            double rx = mScene.getPlayer().getX(), tx = rx;
            double ry = mScene.getPlayer().getY(), ty = ry;
            double l = 0;
            float D = 30;
            float currentX = 0, currentY = 0;
            double d = distance;
            int pfiD = (int) mAngle /*start angle of the spiral*/;
            int efi = 72; // angle step in degrees

            double fiD = Math.toRadians(pfiD + 360);
            double da = d / fiD /*spiral radius per radian*/;

            // phi takes the values pfiD, +72, +144, +216, +288 and +360. The last one is kept out
            // of currentX, so the target is the +288 point at radius d·(pfiD+288)/(pfiD+360). For
            // example, pfiD 90 and d 150 give 150·378/450 = 126, which is 24 units closer.
            for (int phi = pfiD; phi <= pfiD + 360; phi += efi)
            {
                float dai = (float) (Math.toRadians(phi) * da);

                double pointX = rx - (dai * Math.sin(Math.toRadians(phi)));
                double pointY = ry - (dai * Math.cos(Math.toRadians(phi)));

                // sign flips both offsets, which moves the point to the opposite side of the
                // player.
                if (sign)
                {
                    pointX = rx + (dai * Math.sin(Math.toRadians(phi)));
                    pointY = ry + (dai * Math.cos(Math.toRadians(phi)));
                }

                l += Math.sqrt(((tx - pointX) * (tx - pointX)) + ((ty - pointY) * (ty - pointY)));
                if (l > D)
                {
                    l = 0;
                }

                tx = pointX;
                ty = pointY;

                if (phi < pfiD + 360)
                {
                    currentX = (float) pointX;
                    currentY = (float) pointY;
                }

            }
            // Walks toward the spiral point rather than at the player, so each call both closes
            // distance and shifts sideways.
            super.moveTo(currentX, currentY);
        }
    }

    @Override
    protected void burn()
    {
        // Unlike MasterZombie, this does not call setVisible(true) on the entity itself.
        body.setVisible(true);
        feet.setVisible(true);
        body_strike.setVisible(false);
        body_die.setVisible(false);

        tm.addTask(new MoveToPlayerAndStrike(mScene.getPlayer(), this));
    }

    @Override
    public void die()
    {
        // Clearing update handlers cancels a pending swing timer, so the player takes no damage
        // after the skeleton starts dying.
        this.stop();
        tm.removeAllTasks();
        tm.stop();
        clearUpdateHandlers();

        feet.setVisible(false);
        body.setVisible(false);
        body_strike.setVisible(false);
        body_die.setVisible(true);
        body_die.animate(30, 0, new AnimatedSprite.IAnimationListener()
        {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
            {
                // mLive is hidden as soon as the death frames begin.
                mLive.setVisible(false);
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
                // The skeleton object is spawned while this instance still holds its position and
                // rotation, then it is recycled, and super.die runs last.
                createSkeleton();
                mScene.ec.recycle(Skeleton.this);
                Skeleton.super.die();
            }
        });
    }

    //region Catch Exceptions Block
    @Override
    public void onRemoveFromWorld()
    {
        // Any Exception or Error raised during teardown is logged under the Skeleton tag instead
        // of propagating.
        try
        {
            this.stop();
            this.setVisible(false);
            this.setIgnoreUpdate(true);
            clearUpdateHandlers();
        } catch (final Exception e)
        {
            Log.e("Skeleton", "Recycle Exception", e);
        } catch (final Error e)
        {
            Log.e("Skeleton", "Recycle Error", e);
        }
    }
    //endregion
}
