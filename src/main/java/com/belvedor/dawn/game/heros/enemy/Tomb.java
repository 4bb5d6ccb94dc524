/*
 * Defines a stationary enemy that spawns other enemies beside itself. Its TombType chooses both
 * the colour of a pulsing light layer and the pool type that createChild creates, and setType and
 * refresh call renewLight to keep the two in step. strike runs on a three-second cooldown: after a
 * short delay it spawns one child if the scene's item list has room. update removes dead objects
 * from that shared list every frame. die plays the death animation, leaves a skeleton and recycles
 * the tomb.
 */
package com.belvedor.dawn.game.heros.enemy;

import android.util.Log;

import com.belvedor.dawn.R;
import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.enemy.skelets.Skelet;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.manager.resources.units.TombResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.tasks.Burn;

import java.util.Iterator;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;

// Источник, порождающий рядом с собой врагов своего типа (скелеты, пауки, зомби и т.д.).
public class Tomb extends Enemy {

    //**************************************************************************
    //----ТИПЫ ИСТОЧНИКОВ
    //**************************************************************************
    public TombType type;
    /**
     * Each value maps to a light colour in renewLight and to a pooled enemy in createChild;
     * TYPE_HORROR spawns TYPE_MASTERSPYDER.
     */
    public enum TombType{
        TYPE_SKELETON, TYPE_LICH, TYPE_ZOMBIE, TYPE_MASTERZOMBIE, TYPE_SPYDER, TYPE_HORROR, TYPE_VAMPIRE, TYPE_DEMON
    }

    public Tomb(float pX, float pY, GameScene scene) {
        super(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom, scene);
        setPoolType(PoolObject.ObjectType.TYPE_TOMB);
        // setType calls renewLight, which needs the light sprites from createBody to exist at this
        // point, or light would still be null when it is shown.
        setType(TombType.TYPE_SKELETON);
        maxLives = Float.parseFloat(ResourcesManager.getInstance().getString(R.string.tomb_helth));
    }

    public void setWidthHeight(){
        // createChild offsets spawn points by half of the width and half of the height.
        setWidth(140);
        setHeight(160);
    }

    public void setType(TombType t){
        type = t;
        renewLight();
    }

    @Override
    public void onRemoveFromWorld() {
        // Failures are logged rather than thrown; unlike Spider, nothing is stopped before hiding.
        try{
            setVisible(false);
            setIgnoreUpdate(true);
            clearUpdateHandlers();
        }catch (Exception e) {
            Log.e("myLogs", "Tomb Recycle Exception", e);
        }catch (Error e) {
            Log.e("myLogs", "Tomb Recycle Error", e);
        }
    }

    /**
     * light refers to whichever of the five coloured layers is active for the current type, and
     * the other layers stay hidden.
     */
    private AnimatedSprite greenLight, blueLight, seaLight, violetLight, pinkLight, light;

    /**
     * A tomb has no legs, so it creates no feet sprite.
     */
    @Override
    protected void createFeet()
    {

    }

    @Override
    protected void createBody()
    {

        body = new AnimatedSprite(getWidth()/2, getHeight()/2, TombResources.getInstance().tombBody, ResourcesManager.getInstance().vbom);
        body.setCurrentTileIndex(0);
        attachChild(body);

        // The five light layers sit on the body's centre and overlap it.
        greenLight = new AnimatedSprite(getWidth()/2, getHeight()/2, TombResources.getInstance().tombGreenLight, ResourcesManager.getInstance().vbom);
        attachChild(greenLight);

        blueLight = new AnimatedSprite(getWidth()/2, getHeight()/2, TombResources.getInstance().tombBlueLight, ResourcesManager.getInstance().vbom);
        attachChild(blueLight);

        seaLight = new AnimatedSprite(getWidth()/2, getHeight()/2, TombResources.getInstance().tombSeaLight, ResourcesManager.getInstance().vbom);
        attachChild(seaLight);

        violetLight = new AnimatedSprite(getWidth()/2, getHeight()/2, TombResources.getInstance().tombVioletLight, ResourcesManager.getInstance().vbom);
        attachChild(violetLight);

        pinkLight = new AnimatedSprite(getWidth()/2, getHeight()/2, TombResources.getInstance().tombPinkLight, ResourcesManager.getInstance().vbom);
        attachChild(pinkLight);

        body_die = new AnimatedSprite(getWidth()/2, getHeight()/2, TombResources.getInstance().tombDie, ResourcesManager.getInstance().vbom);
        body_die.setCurrentTileIndex(0);
        attachChild(body_die);

    }

    public void renewLight()
    {
        // Hiding the previous layer and clearing its modifiers keeps only one light pulsing; light
        // is null on the first call.
        if(light!=null)
        {
            light.setVisible(false);
            light.clearEntityModifiers();
        }
        // Types share colours in pairs, except vampire and demon, which have their own.
        switch (type)
        {
            case TYPE_SKELETON:
            case TYPE_LICH:
                light = greenLight;
                break;
            case TYPE_ZOMBIE:
            case TYPE_MASTERZOMBIE:
                light = blueLight;
                break;
            case TYPE_SPYDER:
            case TYPE_HORROR:
                light = seaLight;
                break;
            case TYPE_VAMPIRE:
                light = violetLight;
                break;
            case TYPE_DEMON:
                light = pinkLight;
                break;
        }
        light.setVisible(true);
        // The pulse fades alpha from 1 to 0 over one second, then back over one second, and
        // repeats without end.
        light.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(1, 1, 0), new AlphaModifier(1, 0, 1))));
    }

    @Override
    public void refresh(float x, float y){
        super.refresh(x, y);
        // A tomb stands at 70% scale with fixed velocity and damage and no turning; only its
        // health and score come from resources.
        setScale(0.7f);
        striked = false;
        velocity = 100;
        helth = maxLives;
        damage = 1;
        angularVelocity = 0;
        score = Integer.parseInt(ResourcesManager.getInstance().getString(R.string.tomb_score));
        // renewLight runs before burn because burn hides all five layers and then shows light,
        // which must already match the type.
        renewLight();
        burn();
    }

    /**
     * Bullets cause no blood or sound on a tomb, and there is no running animation, so these hooks
     * do nothing.
     */
    @Override
    protected void setDamageBlood(Bullet bullet){

    }

    @Override
    protected void startRun(){

    }

    @Override
    protected void stopRun(){

    }

    @Override
    public void strike() {
        // striked limits spawning to at most one strike every three seconds, and a dead tomb never
        // strikes.
        if(!striked && helth>0){
            striked = true;
            // The child spawns after 0.09 s, three 30 ms steps.
            registerUpdateHandler(new TimerHandler(3 * 0.03f, new ITimerCallback(){
				
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler){
                    // A child spawns only while the list holds at most maxEnemiesOnScreen entries;
                    // with a limit of 20, a 21st entry blocks it.
                    if(mScene.items.size() < GameScene.maxEnemiesOnScreen+1) createChild();
                    unregisterUpdateHandler(pTimerHandler);
		}
            }));
            // The cooldown runs from the start of the strike.
            registerUpdateHandler(new TimerHandler(3, new ITimerCallback(){
				
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler){
                    striked = false;
                    unregisterUpdateHandler(pTimerHandler);
		}
            }));
        }
    }

    public void createChild(){

        // The angle toward the player picks the corner to spawn at. For example, 135 degrees gives
        // (x + w/2, y − h/2); any angle outside 0 to 270, negatives included, falls to the last
        // branch.
        float x = 0, y = 0,  angle = countAngleBetweenSprites(mScene.getPlayer().getX(), mScene.getPlayer().getY());
        if (angle>=0 && angle < 90){ x = getX()+getWidth()/2; y = getY()+getHeight()/2;}
        else if (angle>=90 && angle < 180){ x = getX()+getWidth()/2; y = getY()-getHeight()/2;}
        else if (angle>=180 && angle < 270){ x = getX()-getWidth()/2; y = getY()-getHeight()/2;}
        else { x = getX()-getWidth()/2; y = getY()+getHeight()/2;}
        switch (type){
            case TYPE_SKELETON:
                mScene.ec.createObject(x, y, PoolObject.ObjectType.TYPE_SKELETON.ordinal());
                break;
            case TYPE_LICH:
                mScene.ec.createObject(x, y, PoolObject.ObjectType.TYPE_LICH.ordinal());
                break;
            case TYPE_ZOMBIE:
                mScene.ec.createObject(x, y, PoolObject.ObjectType.TYPE_ZOMBIE.ordinal());
                break;
            case TYPE_MASTERZOMBIE:
                mScene.ec.createObject(x, y, PoolObject.ObjectType.TYPE_MASTERZOMBIE.ordinal());
                break;
            case TYPE_SPYDER:
                mScene.ec.createObject(x, y, PoolObject.ObjectType.TYPE_SPYDER.ordinal());
                break;
            case TYPE_HORROR:
                mScene.ec.createObject(x, y, PoolObject.ObjectType.TYPE_MASTERSPYDER.ordinal());
                break;
            case TYPE_VAMPIRE:
                mScene.ec.createObject(x, y, PoolObject.ObjectType.TYPE_VAMPIRE.ordinal());
                break;
            case TYPE_DEMON:
                mScene.ec.createObject(x, y, PoolObject.ObjectType.TYPE_DEMON.ordinal());
                break;
        }
        // The counter is incremented once per call.
        mScene.enemies++;
    }

    @Override
    protected void update(float pSecondsElapsed)
    {
        // Every tomb sweeps the scene's shared items list on each update and removes entries
        // flagged dead, which frees room under the spawn limit in strike; removing through the
        // iterator avoids ConcurrentModificationException.
        Iterator<DynamicObject> iterator = mScene.items.iterator();
        while (iterator.hasNext())
        {
            DynamicObject object = iterator.next();
            if (object.getDead())
            {
                iterator.remove();
            }
        }
    }

    @Override
    protected void burn(){
        setVisible(true);
        body.setVisible(true);
        // Every light layer is hidden and then only the current one is shown again, clearing any
        // layer left visible from earlier.
        greenLight.setVisible(false);
        blueLight.setVisible(false);
        seaLight.setVisible(false);
        violetLight.setVisible(false);
        pinkLight.setVisible(false);
        body_die.setVisible(false);
        light.setVisible(true);
        // The tomb gets a Burn task rather than a chase task.
        tm.addTask(new Burn(this));
    }
    @Override
    protected void createSkeleton()
    {

        // The skeleton appears at the death sprite's scene position, with the tomb's rotation.
        float pXY[] = convertLocalCoordinatesToSceneCoordinates(body_die.getX(), body_die.getY());
        final Skelet skelet = (Skelet) mScene.ec.createObject(pXY[0], pXY[1], PoolObject.ObjectType.TYPE_TOMB_SKELET.ordinal());
        skelet.setRotation(getRotation());

    }

    @Override
    public void die()
    {
        // This follows the same shutdown order as Spider, but a tomb leaves no puddle.
        dead = true;
        stop();
        tm.removeAllTasks();
        tm.stop();
        clearUpdateHandlers();
        light.setVisible(false);
        body.setVisible(false);
        body_die.setVisible(true);
        body_die.animate(50, 0, new AnimatedSprite.IAnimationListener() {
            
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount){
                mLive.setVisible(false);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
            {
                // The skeleton is created before recycle, while the position and rotation still
                // belong to this tomb.
                createSkeleton();
                mScene.ec.recycle(Tomb.this);
                Tomb.super.die();
            }
        });
    }

}
