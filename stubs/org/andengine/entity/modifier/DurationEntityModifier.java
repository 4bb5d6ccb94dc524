// Stand-in for the AndEngine engine (not the real library): a modifier that runs a value from start to end over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A modifier with a fixed duration. Each update applies the value for the elapsed fraction (through
 * the ease function, linear when none is given); the update that reaches the duration applies the
 * end value.
 */
public abstract class DurationEntityModifier extends EntityModifierBase {

    private final float mDuration;
    private final IEaseFunction mEaseFunction;
    private float mElapsed;

    protected DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener,
            final IEaseFunction pEaseFunction) {
        super(pListener);
        mDuration = Math.max(0, pDuration);
        mEaseFunction = pEaseFunction;
    }

    @Override
    protected float advance(final float pSecondsElapsed, final IEntity pItem) {
        final float remaining = mDuration - mElapsed;
        final float used;
        if (pSecondsElapsed >= remaining) {
            used = remaining;
            mElapsed = mDuration;
        } else {
            used = pSecondsElapsed;
            mElapsed += pSecondsElapsed;
        }
        final float percentage;
        if (mElapsed >= mDuration) {
            percentage = 1;
        } else if (mEaseFunction != null) {
            percentage = mEaseFunction.getPercentage(mElapsed, mDuration);
        } else {
            percentage = mElapsed / mDuration;
        }
        applyValue(pItem, percentage);
        return used;
    }

    @Override
    protected boolean isComplete() {
        return mElapsed >= mDuration;
    }

    /** Sets the item's value for the given fraction of the way (0 = start value, 1 = end value). */
    protected abstract void applyValue(IEntity pItem, float pPercentage);

    protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
        return pFrom + (pTo - pFrom) * pPercentage;
    }

    @Override
    public void reset() {
        super.reset();
        mElapsed = 0;
    }
}
