/*
 * Defines a pooled enemy that chases the player and bites when close. Beyond 400 units it heads
 * straight at the player; nearer, it closes in along a spiral. refresh resets its stats from
 * string resources, then calls burn, which shows the walking sprites and queues a
 * MoveToPlayerOrStopAndStrike task. strike swaps to the strike sprite, deals damage when that
 * animation ends if the player is still in reach, and holds a one-second cooldown through striked.
 * die plays the death animation, then leaves a blood puddle and a skeleton, recycles the spider
 * and finishes with the base die.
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
import com.belvedor.dawn.manager.resources.units.SpiderResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.tasks.MoveToPlayerOrStopAndStrike;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;

public class Spider extends Enemy {

    /**
     * Chosen once per instance, this picks which of two mirrored spirals moveTo follows, so
     * different spiders can circle the player in opposite directions.
     */
    private boolean sign = Math.random() > 0.5;

    public Spider(float pX, float pY, GameScene scene) {
        super(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom, scene);
        setPoolType(PoolObject.ObjectType.TYPE_SPYDER);
        // Max health is parsed from a string resource, and a non-numeric value throws
        // NumberFormatException here; refresh copies it into helth on every reuse.
        maxLives = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.spider_helth));
    }

    @Override
    public void onRemoveFromWorld() {
        try {
            stop();
            setVisible(false);
            setIgnoreUpdate(true);
            // Clearing handlers drops any pending strike timers, so a recycled spider cannot deal
            // late damage or reset striked afterwards.
            clearUpdateHandlers();
        } catch (Exception e) {
            Log.e("myLogs", "Spyder Recycle Exception", e);
        } catch (Error e) {
            Log.e("myLogs", "Spyder Recycle Error", e);
        }
    }

    protected void createFeet(){

        feet = new AnimatedSprite(getWidth()/2, getHeight()/2,  SpiderResources.getInstance().spiderFeet, ResourcesManager.getInstance().vbom);
        attachChild(feet);

    }

    protected void createBody(){

        // The body, strike and death sprites share the entity's centre, and strike, burn and die
        // switch which one is visible.
        body = new AnimatedSprite(getWidth()/2, getHeight()/2, SpiderResources.getInstance().spiderBody, ResourcesManager.getInstance().vbom);
        body.setCurrentTileIndex(0);
        attachChild(body);

        body_strike = new AnimatedSprite(getWidth()/2, getHeight()/2, SpiderResources.getInstance().spiderStrike, ResourcesManager.getInstance().vbom);
        body_strike.setCurrentTileIndex(0);
        attachChild(body_strike);

        body_die = new AnimatedSprite(getWidth()/2, getHeight()/2, SpiderResources.getInstance().spiderDie, ResourcesManager.getInstance().vbom);
        body_die.setCurrentTileIndex(0);
        attachChild(body_die);

    }

    @Override
    public void refresh(float x, float y){
        super.refresh(x, y);
        // A pooled spider is reused, so its stats are read again here, and resetting striked
        // clears any cooldown left from its previous life.
        striked = false;
        velocity = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.spider_speed));
        helth = maxLives;
        damage = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.spider_damage));
        angularVelocity = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.spider_angular));
        score = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.spider_score));
        burn();
    }

    @Override
    protected void setDamageBlood(Bullet bullet) {
        SoundManager.getInstance().skeletonDamage();
        // ordacha is skipped once health has reached zero, so a killing shot produces only the
        // sound and the blood.
        if(getHelth()>0) ordacha();
        // The loop runs once, spawning a single pooled blood drop at the spider, turned and sent
        // along the bullet's normalised angle.
        for(int i = 0 ; i < 1; i++) {
            final Blood b = (Blood) mScene.ec.createObject(getX(), getY(), PoolObject.ObjectType.TYPE_BLOOD.ordinal());
            b.setRotation(bullet.getNormalAngle(bullet.getRotation()));
            b.moveTo(bullet.getNormalAngle(bullet.getRotation()));
        }
    }

    @Override
    protected void startRun() {
        // Leg frame duration is 3500 divided by velocity, so velocity 100 gives 35 ms per frame
        // and faster spiders step faster; a zero velocity gives Infinity, which the cast turns
        // into Long.MAX_VALUE.
        long duration = (long) (3500/getVelocity());
        // The isAnimationRunning check stops repeated calls from restarting the leg cycle at its
        // first frame.
        if (!feet.isAnimationRunning())feet.animate(duration);
    }

    @Override
    protected void stopRun() {
        if (feet.isAnimationRunning())feet.stopAnimation();
    }

    @Override
    public void strike() {
        // striked blocks new strikes during the cooldown, and a spider with no health never starts
        // one.
        if (!striked && helth > 0)
        {
            striked = true;
            body.setVisible(false);
            body_strike.setVisible(true);
            body_strike.animate(40, 0);
            // The delay is 0.04 s per tile, which matches the 40 ms frames played once, so the hit
            // check runs as the animation ends; for example, 8 tiles give 0.32 s.
            registerUpdateHandler(new TimerHandler(0.04f * body_strike.getTileCount(), new ITimerCallback()
            {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                    // Damage lands only if the player is still within the combined widths plus 10
                    // units and the spider is alive, so a player who steps away mid-swing takes no
                    // damage.
                    if (sumWidth(mScene.getPlayer()) + 10 >= countDistanceBetweenSprites(mScene.getPlayer().getX(), mScene.getPlayer().getY()) && getHelth() > 0)
                        mScene.getPlayer().setHelth(-damage);
                    unregisterUpdateHandler(pTimerHandler);
                    body.setVisible(true);
                    body_strike.setVisible(false);
                }
            }));
            // The one-second cooldown runs from the start of the strike, not from its end.
            registerUpdateHandler(new TimerHandler(1, new ITimerCallback()
            {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                    striked = false;
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));
        }
    }

    @Override
    protected void burn() {
        // All layers are set explicitly to undo the death-sprite state left by the previous use of
        // this pooled object.
        setVisible(true);
        body.setVisible(true);
        feet.setVisible(true);
        body_strike.setVisible(false);
        body_die.setVisible(false);
        tm.addTask(new MoveToPlayerOrStopAndStrike(mScene.getPlayer(), this, 2));
    }

    @Override
    protected void createSkeleton() {

        // The skeleton appears at the death sprite's position, converted to scene coordinates, and
        // takes the spider's rotation.
        float pXY[] = convertLocalCoordinatesToSceneCoordinates(body_die.getX(), body_die.getY());
        final Skelet skelet = (Skelet) mScene.ec.createObject(pXY[0], pXY[1], PoolObject.ObjectType.TYPE_SPYDER_SKELET.ordinal());
        skelet.setRotation(getRotation());

    }

    @Override
    public void die()
    {
        // Marking dead and clearing tasks and handlers first halts the chase and any pending
        // strike timer while the death frames play.
        dead = true;
        stop();
        tm.removeAllTasks();
        tm.stop();
        clearUpdateHandlers();
        feet.setVisible(false);
        body.setVisible(false);
        body_strike.setVisible(false);
        body_die.setVisible(true);
        // The death frames play once at 50 ms each, and the health bar is hidden as they start.
        body_die.animate(50, 0, new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount){
                mLive.setVisible(false);
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

                // The puddle and skeleton are created before recycle, while the position and
                // rotation still belong to this spider.
                setPaddle();
                createSkeleton();
                mScene.ec.recycle(Spider.this);
                Spider.super.die();

            }

        });
    }

    public void setPaddle() {
        final BloodPuddle b = (BloodPuddle) mScene.ec.createObject(getX(), getY(), PoolObject.ObjectType.TYPE_BLOOD_PUDDLE.ordinal());
        // The puddle is turned opposite to the spider's heading and plays once at 60 ms per frame.
        b.setRotation(getRotation()-180);
        b.animate(60, 0);
    }

    @Override
    public void moveTo(Player player) {
        if (mScene.getPlayer().isDead())
            stop();
        else
        {
            float distance = countDistanceBetweenSprites(mScene.getPlayer().getX(), mScene.getPlayer().getY());
            // Beyond 400 units the spider heads straight at the player.
            if(distance > 400) super.moveTo(player.getX(), player.getY());
            else
            {
                // phi is the angle from the player to the spider. The target lies on an
                // Archimedean spiral centred on the player, whose radius grows linearly with angle
                // and equals the current distance at phi+360 degrees.
                float phi = mScene.getPlayer().getNormalAngle(mScene.getPlayer().countAngleBetweenSprites(getX(), getY()));
                // центр спирали — позиция игрока
                double centerX = mScene.getPlayer().getX();
                double centerY = mScene.getPlayer().getY();
                double oldX = centerX;
                double oldY = centerY;
                double X = 0;
                double Y = 0;
                double step = 72;
                // R_Stripe is the radius per radian. For example, phi 90 and distance 300 give 300
                // / 7.854 ≈ 38.2.
                double R_Stripe = distance/Math.toRadians((int)phi+360);
                double l_stripe = 0;
                double d = 30;
                float x = 0;
                float y = 0;
                // i takes phi, phi+72 and so on up to phi+360, which is six samples.
                for (int i = (int) phi; i <= (int) phi+360 ; i+=step)
                {
                    float r = (float) (Math.toRadians(i)*R_Stripe);
                    X = centerX - r*Math.sin(Math.toRadians(i));
                    Y = centerY - r*Math.cos(Math.toRadians(i));
                    // When sign is set, the point is mirrored through the player's position, which
                    // reverses the direction of the spiral.
                    if(sign)
                    {
                        X = centerX + r*Math.sin(Math.toRadians(i));
                        Y = centerY + r*Math.cos(Math.toRadians(i));
                    }
                    //возвращает корень из (x2-x1)^2 + (y2-y1)^2
                    double L = Math.sqrt((oldX-X)*(oldX-X) + (oldY-Y)*(oldY-Y));
                    l_stripe +=L;
                    if(l_stripe>d)
                    {
                        l_stripe = 0;
                    }
                    oldX = X;
                    oldY = Y;
                    // The last sample, at radius equal to the current distance, is not kept, so
                    // the target is the phi+288 sample. Continuing the example, 6.597 rad × 38.2 ≈
                    // 252, about 48 units closer than now.
                    if (i < (int) phi+360)
                    {
                        x = (float) X;
                        y = (float) Y;
                    }
                }
                super.moveTo(x, y);
            }
        }

    }

}
