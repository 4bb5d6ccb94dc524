/*
 * Score is a pooled floating "+N" label built on FlyText with room for three characters. setScore
 * passes the number to setText, which shows the label, moves it 100 units on both axes over 2
 * seconds, fades the text and then recycles it through mScene.ec. onRemoveFromWorld hides it and
 * clears its handlers and movement modifiers before the next refresh.
 */
package com.belvedor.dawn.game.stuff;

import android.util.Log;

import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;

public class Score extends FlyText implements PoolObject {
    public Score(float pX, float pY, GameScene scene) {
        // Reserves three characters, so "+" plus the score must fit in three, e.g. 12 gives "+12".
        super(pX, pY, 3, scene);
    }


    /**
     * This field is initialised after FlyText's constructor and before this class's constructor
     * body runs, so it is set before any pool call.
     */
    protected PoolObject.ObjectType PoolType= PoolObject.ObjectType.TYPE_SCORE;


    public void setScore(int score) {

        setText(String.valueOf(score));
    }

    @Override
    public void setText(final String t) {
        mText.setText("+" + t);
        setVisible(true);

        float time=2f;

        float x = getX();
        float y = getY();
        // Moves from the current position to +100 on each axis over the same 2 seconds as the fade
        // and timer.
        registerEntityModifier(new MoveModifier(time, x, y, x + 100, y + 100));

        // The fade runs on mText, not on this sprite, whose own alpha stays 0 from FlyText; each
        // call starts a fresh fade at alpha 1.
        mText.registerEntityModifier(new AlphaModifier(time, 1f, 0f));

        registerUpdateHandler(new TimerHandler(time, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Recycles when the move and fade have both finished, since all three use the same
                // 2 second time.
                mScene.ec.recycle(Score.this);
            }
        }));

    }

    @Override
    public void setPoolType(ObjectType type) {
        PoolType = type;
    }

    @Override
    public ObjectType getPoolType() {
        return PoolType;
    }

    @Override
    public void onRemoveFromWorld() {

        try {
            setVisible(false);
            setIgnoreUpdate(true);
            clearUpdateHandlers();
            // Clears this sprite's move modifier; the fade modifier belongs to mText and is not
            // cleared here.
            clearEntityModifiers();
        }
        catch (Exception ex)
        {Log.e("myLogs", "Enemy Score Recycle Exception", ex);
        }catch (Error ex)
        {Log.e("myLogs", "Enemy Score Recycle Error", ex);
        }
    }

    @Override
    public void refresh(float pX, float pY) {
        setPosition(pX,pY);
        setIgnoreUpdate(false);
        setVisible(true);
    }
}
