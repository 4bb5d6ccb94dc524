/*
 * Floating "+name" label shown when a bonus is collected, reused through the object pool. refresh
 * places and shows it; setText then starts a 2-second animation and schedules its own recycle.
 * onRemoveFromWorld stops all handlers and modifiers so a reused label starts clean.
 */
package com.belvedor.dawn.game.bonus;

import android.util.Log;

import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.stuff.FlyText;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;

public class BonusText extends FlyText implements PoolObject {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    protected PoolObject.ObjectType PoolType = ObjectType.TYPE_BONUSTEXT;

    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------

    public BonusText(float pX, float pY, GameScene pGameScene) {
		super(pX, pY, 12, pGameScene);
	}

    @Override
    public void setPoolType(ObjectType pType) {
        PoolType = pType;
    }

    @Override
    public ObjectType getPoolType() {
        return PoolType;
    }

    //---------------------------------------------
    // METHODS
    //---------------------------------------------

    @Override
    public void onRemoveFromWorld() {
        // Clearing entity modifiers stops any unfinished move, so a reused label does not continue
        // the previous animation.
        try {
            setVisible(false);
            setIgnoreUpdate(true);
            clearUpdateHandlers();
            clearEntityModifiers();
        } catch (Exception e) {
            Log.e("myLogs", "Bonus Text Recycle Exception", e);
        } catch (Error e) {
            Log.e("myLogs", "Bonus Text Recycle Error", e);
        }
    }
	
	@Override
	public void refresh(float x, float y) {
        setPosition(x, y);
		setIgnoreUpdate(false);
		setVisible(true);
	}

	@Override
	public void setText(String string) {
		// The label's own setVisible below does not cover the fade, because the alpha change is
		// applied to mText, the child text.
		mText.setText("+" + string);

		setVisible(true);

		final float time = 2f;
		// The start point is read when setText runs, so refresh must place the label first; it
		// then drifts 100 units along x and y over the 2 seconds.
		registerEntityModifier(new MoveModifier(time, getX(), getY(), getX() + 100, getY() + 100));
		mText.registerEntityModifier(new AlphaModifier(time, 1, 0));
		
		// Recycling after the same 2 seconds removes the label just as the move and fade end.
		registerUpdateHandler(new TimerHandler(time, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
                mScene.ec.recycle(BonusText.this);
			}
		}));
	}
}
