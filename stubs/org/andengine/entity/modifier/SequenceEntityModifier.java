// Stand-in for the AndEngine engine (not the real library): runs entity modifiers one after the other.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Runs its modifiers one after another; time left over when one finishes goes to the next in the
 * same update. Finishes with the last one.
 */
public class SequenceEntityModifier extends EntityModifierBase {

    private final IEntityModifier[] mModifiers;
    private int mCurrentIndex;

    public SequenceEntityModifier(final IEntityModifier... pModifiers) {
        this(null, pModifiers);
    }

    public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
        super(pListener);
        mModifiers = pModifiers.clone();
    }

    @Override
    protected float advance(final float pSecondsElapsed, final IEntity pItem) {
        float remaining = pSecondsElapsed;
        while (mCurrentIndex < mModifiers.length) {
            final IEntityModifier current = mModifiers[mCurrentIndex];
            remaining -= current.onUpdate(remaining, pItem);
            if (!current.isFinished()) {
                break;
            }
            mCurrentIndex++;
        }
        return pSecondsElapsed - Math.max(0, remaining);
    }

    @Override
    protected boolean isComplete() {
        return mCurrentIndex >= mModifiers.length;
    }

    @Override
    public void reset() {
        super.reset();
        mCurrentIndex = 0;
        for (final IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
