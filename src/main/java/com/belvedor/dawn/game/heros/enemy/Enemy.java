/*
 * Abstract base for pooled enemies. The constructor builds a transparent 50x50 entity and lets the
 * subclass attach its sprites through createFeet and createBody. refresh registers the enemy in
 * the scene's item list and attaches a Live health indicator, which update keeps in place while
 * pushing the enemy off any living object it overlaps. Damage flows through setHelth into the
 * subclass's blood effect and the indicator. die updates the scene's kill counters, returns the
 * indicator, spawns a score popup and declares the win when the counts match.
 */
package com.belvedor.dawn.game.heros.enemy;

import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.interfaces.Alive;
import com.belvedor.dawn.game.stuff.Live;
import com.belvedor.dawn.game.stuff.Score;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public abstract class Enemy extends DynamicObject implements PoolObject,Alive {

    /**
     * Shared across all enemies; each construction increments it, so sid values start at 1 and are
     * distinct per instance.
     */
    protected static int id;
    /**
     * Global divisor applied to every enemy's speed in getVelocity: 1 is normal speed, 2 halves
     * it.
     */
    public static int slowKoeff = 1;

    protected int sid;
    protected float maxLives;

    protected AnimatedSprite body;
    protected AnimatedSprite body_strike;
    protected AnimatedSprite body_die;
    protected AnimatedSprite feet;

    protected PoolObject.ObjectType PoolType;

    protected Live mLive;
    protected int score;

    public Enemy(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager vbom, GameScene scene) {
        super(pX, pY, pTextureRegion, vbom, scene);

        setAlpha(0);
        // The size must be set before createBody, because subclasses centre their sprites on
        // getWidth() / 2 and getHeight() / 2.
        setWidthHeight();
        createFeet();
        createBody();
        setPosition(pX, pY);

        // Defaults only; subclasses overwrite them in refresh.
        velocity = 35;
        helth = 1;
        damage = 5;
        sid = ++id;
        angularVelocity = 180;
    }

    public void refresh(final float pX, final float pY) {
        super.refresh(pX,pY);
        mScene.items.add(this);
        // update moves mLive each frame, so refresh must run before the first update.
        mLive = (Live)mScene.ec.createObject(getX(),getY(), PoolObject.ObjectType.TYPE_LIVE.ordinal());
    }

    public void setWidthHeight() {
        setWidth(50);
        setHeight(50);
    }

    public Enemy(float pX, float pY, GameScene scene) {
        this(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom, scene);
    }

    /**
     * The base setter updates health first; the blood effect and the indicator change only when
     * isDamaged is false afterwards.
     */
    public void setHelth(float helth, Bullet bullet) {
        super.setHelth(helth);
        if(!isDamaged) {
            setDamageBlood(bullet);
            mLive.setLives(this.helth, maxLives);
        }
    }

    protected abstract void setDamageBlood(Bullet bullet);

    public void ordacha() {

    }

    protected abstract void startRun();
    protected abstract void stopRun();

    protected abstract void createBody();
    protected abstract void createFeet();

    public abstract void strike();
    protected abstract void burn();
    protected abstract void createSkeleton();

    public void die() {
        dead = true;

        mScene.enemiesDead++;
        mScene.enemiesFill(score);

        mScene.ec.recycle(mLive);

        Score scoreText = (Score) mScene.ec.createObject(getX(),getY(), PoolObject.ObjectType.TYPE_SCORE.ordinal());
        scoreText.setScore(score);

        // The win fires when the dead count equals the scene's enemy total.
        if(mScene.enemies == mScene.enemiesDead) mScene.setWin();
    }

    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        // The run animation starts only while the enemy is alive, which also keeps a demon that is
        // still emerging still.
        if(helth > 0)startRun();
    }

    public void moveTo(Player player) {
        moveTo(player.getX(),player.getY());
    }

    public void stop() {
        super.stop();
        // Also cancels a pending rotation from rotateAndStrike, so its strike never fires.
        clearEntityModifiers();

        stopRun();
    }

    protected void update(float pSecondsElapsed) {
        super.update(pSecondsElapsed);

        // push this enemy away from any living object it overlaps
        for(DynamicObject o : mScene.items) {
            // Pushes only when both objects are alive and the distance between them is at most
            // sumWidth(o).
            if(!o.equals(this) && sumWidth(o) >= countDistanceBetweenSprites(o.getX(),o.getY()) && getHelth() > 0 && o.getHelth() > 0) {
                float angle = countAngleBetweenSprites(o.getX(),o.getY());
                // The push speed is the other object's velocity: with angle 90, 270 - 90 = 180
                // degrees gives cos = -1 and sin = 0, so the enemy moves -o.getVelocity() *
                // pSecondsElapsed along x.
                float vX = (float) Math.cos((270 - angle) * Math.PI / 180) * o.getVelocity() * pSecondsElapsed;
                float vY = (float) Math.sin((270 - angle) * Math.PI / 180) * o.getVelocity() * pSecondsElapsed;
                setPosition(getX() + vX, getY() + vY);
            }
        }

        mLive.setPosition(getX(),getY());
    }

    public float getHelth() {
        return helth;
    }

    public float getVelocity() {
        return velocity / slowKoeff;
    }

    /**
     * Runs on the engine's update thread. When the turn takes more than 0.01 s, it replaces any
     * running rotation and strikes when the rotation finishes; otherwise it strikes at once.
     */
    public void rotateAndStrike(final float angle) {
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                float time = getAngularTime(angle);
                if (time > 0.01f) {
                    unregisterEntityModifier(rModifier);
                    IEntityModifier.IEntityModifierListener mIEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                        }

                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            strike();
                        }
                    };

                    // Rotates from the normalized current angle to getNewAngle(angle) over the
                    // time given by getAngularTime.
                    rModifier = new RotationModifier(time, getNormalAngle(getRotation()), getNewAngle(angle), mIEntityModifierListener);
                    registerEntityModifier(rModifier);
                } else {
                    strike();
                }
            }
        });


    }

    public void setPoolType(PoolObject.ObjectType type) {
        this.PoolType = type;
    }

    public PoolObject.ObjectType getPoolType() {
        return PoolType;
    }
}
