/*
 * Pooled pickup that the player collects by touching it. refresh activates it at a position, marks
 * it collectable, adds it to scene.bonuses and starts a dieTime timer that removes and recycles
 * it. While it is collectable, each update checks for collision with the player; a hit plays a
 * sound, adds 5 points, spawns a name popup, a score popup and an expanding white flash, and
 * applies the effect for its BonusType. onRemoveFromWorld is the pool's reset hook.
 */
package com.belvedor.dawn.game.bonus;

import android.util.Log;

import com.belvedor.dawn.R;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.stuff.Score;
import com.belvedor.dawn.game.stuff.areas.WhiteArea;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.resources.effects.EffectResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.modifier.IModifier;

public class Bonus extends TiledSprite implements PoolObject {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    protected PoolObject.ObjectType PoolType;

    /**
     * True only between refresh and pickup; this stops a single bonus from being collected on more
     * than one frame.
     */
    private boolean free = false;
	/**
	 * Seconds a bonus stays live after refresh before the timer recycles it.
	 */
	protected float dieTime = 7;


	public enum BonusType {
        TYPE_KIT, TYPE_ARMOR, TYPE_SLOW, TYPE_SPEED, TYPE_DAMAGE
	}
    private BonusType bonusType = BonusType.TYPE_KIT;

	private GameScene scene;

	private BonusText mBonusText;


    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------

    public Bonus(GameScene pScene) {
        // The tiled texture holds one tile per bonus kind, and the position is set later by
        // refresh.
        super(0, 0, EffectResources.getInstance().bonus, ResourcesManager.getInstance().vbom);
		scene = pScene;
        setPoolType(ObjectType.TYPE_BONUS);
	}

	public void setBonusType(BonusType pBonusType) {
		bonusType = pBonusType;
        // The tile index is the enum ordinal, so tile order must follow enum order: KIT 0, ARMOR
        // 1, SLOW 2, SPEED 3, DAMAGE 4.
        setCurrentTileIndex(bonusType.ordinal());
	}

	public BonusType getBonusType() {
		return bonusType;
	}

	public String getBonusName() {
		// Every enum constant has a case, so the empty default is only returned if a constant is
		// added without one.
		String toRet = "";
		switch (bonusType) {
		case TYPE_ARMOR:
			toRet = ResourcesManager.getInstance().getString(R.string.armor);
			break;
		case TYPE_KIT:
            toRet = ResourcesManager.getInstance().getString(R.string.kit);
			break;
		case TYPE_SLOW:
            toRet = ResourcesManager.getInstance().getString(R.string.slow);
			break;
		case TYPE_SPEED:
            toRet = ResourcesManager.getInstance().getString(R.string.speed);
			break;
		case TYPE_DAMAGE:
            toRet = ResourcesManager.getInstance().getString(R.string.damage);
			break;
		}
		return toRet;
	}

    //---------------------------------------------
    // UPDATE
    //---------------------------------------------

    @Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		Player player = scene.getPlayer();
		if (free && player.collidesWith(this)) {
            SoundManager.getInstance().bonus();

			// The 5 points added here match the 5 shown by the score popup created below.
			scene.setScores(5);

            // setText is called right after creation because it starts the popup's movement, fade
            // and recycle timer.
            mBonusText = (BonusText) scene.ec.createObject(getX(), getY(), ObjectType.TYPE_BONUSTEXT.ordinal());
			mBonusText.setText(getBonusName());

            Score scoreText = (Score) scene.ec.createObject(getX(), getY(), ObjectType.TYPE_SCORE.ordinal());
            scoreText.setScore(5);

			switch (bonusType) {
			case TYPE_ARMOR:
				player.receiveArmorBonus(10);
				break;
			case TYPE_KIT:
				player.setHelth(5);
				break;
			case TYPE_SLOW:
				player.setSlow(10);
				break;
			case TYPE_SPEED:
				player.setFast(10);
				break;
			case TYPE_DAMAGE:
				player.setDamage(10);
				break;
			}

            // Pickup does not recycle the bonus here; it stays hidden until the timer from refresh
            // fires.
            setVisible(false);

            free = false;
            scene.bonuses.remove(this);

            final WhiteArea area = (WhiteArea) scene.ec.createObject(getX(), getY(), ObjectType.TYPE_WHITE_AREA.ordinal());
            // The flash grows from scale 0 to 20 while fading alpha from 0.5 to 0 over 0.5 s, then
            // returns itself to the pool when the fade ends.
            area.registerEntityModifier(new ParallelEntityModifier(
                    new ScaleModifier(0.5f, 0, 20),
                    new AlphaModifier(0.5f, 0.5f, 0, new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                scene.ec.recycle(area);
                }
            })));

		}
    }


    @Override
    public void refresh(float x, float y) {
        setIgnoreUpdate(false);
        setPosition(x, y);
        free = true;
        scene.bonuses.add(this);
        // The timer also fires after pickup, so removal from scene.bonuses and recycling always
        // happen dieTime seconds after refresh.
        registerUpdateHandler(new TimerHandler(dieTime, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                scene.bonuses.remove(Bonus.this);
                scene.ec.recycle(Bonus.this);
                unregisterUpdateHandler(pTimerHandler);
            }
        }));
    }



    @Override
    public void onRemoveFromWorld() {
        // Clearing update handlers also drops any pending die timer, so a recycled bonus cannot be
        // recycled again by a stale timer.
        try {
            setVisible(false);
            setIgnoreUpdate(true);
            clearUpdateHandlers();
        } catch (Exception e) {
            Log.e("myLogs", "Bonus Recycle Exception", e);
        } catch (Error e) {
            Log.e("myLogs", "Bonus Recycle Error", e);
        }
    }

    @Override
    public void setPoolType(ObjectType pType) {
        PoolType = pType;
    }

    @Override
    public ObjectType getPoolType() {
        return PoolType;
    }

}
