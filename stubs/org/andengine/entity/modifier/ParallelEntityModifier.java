// Stand-in for the AndEngine engine (not the real library): runs entity modifiers side by side.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs all its modifiers at the same time; finishes when the last of them has finished. */
public class ParallelEntityModifier extends EntityModifierBase {

    private final IEntityModifier[] mModifiers;

    public ParallelEntityModifier(final IEntityModifier... pModifiers) {
        this(null, pModifiers);
    }

    public ParallelEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
        super(pListener);
        mModifiers = pModifiers.clone();
    }

    @Override
    protected float advance(final float pSecondsElapsed, final IEntity pItem) {
        float used = 0;
        for (final IEntityModifier modifier : mModifiers) {
            if (!modifier.isFinished()) {
                used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
            }
        }
        return used;
    }

    @Override
    protected boolean isComplete() {
        for (final IEntityModifier modifier : mModifiers) {
            if (!modifier.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        for (final IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
