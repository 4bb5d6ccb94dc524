// Stand-in for the AndEngine engine (not the real library): common start/finish bookkeeping of entity modifiers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Base of every entity modifier. At its first update it calls the protected
 * {@link #onModifierStarted(IEntity)} hook and then the listener; on the update that completes it,
 * after the end value is applied, {@link #onModifierFinished(IEntity)} and then the listener.
 */
public abstract class EntityModifierBase implements IEntityModifier {

    private final IEntityModifierListener mListener;
    private boolean mStarted;
    private boolean mFinished;

    protected EntityModifierBase(final IEntityModifierListener pListener) {
        mListener = pListener;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
            if (mListener != null) {
                mListener.onModifierStarted(this, pItem);
            }
        }
        final float used = advance(Math.max(0, pSecondsElapsed), pItem);
        if (isComplete()) {
            mFinished = true;
            onModifierFinished(pItem);
            if (mListener != null) {
                mListener.onModifierFinished(this, pItem);
            }
        }
        return used;
    }

    /**
     * Moves the modifier on by up to pSecondsElapsed seconds and applies its value to the item.
     *
     * @return the seconds used
     */
    protected abstract float advance(float pSecondsElapsed, IEntity pItem);

    /** Whether the modifier has reached its end (checked after each {@link #advance}). */
    protected abstract boolean isComplete();

    /** Called at the modifier's first update, before the listener. */
    protected void onModifierStarted(final IEntity pItem) {
    }

    /** Called on the update that completes the modifier, after the end value, before the listener. */
    protected void onModifierFinished(final IEntity pItem) {
    }

    @Override
    public void reset() {
        mStarted = false;
        mFinished = false;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }
}
