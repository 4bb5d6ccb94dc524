// Stand-in for the AndEngine engine (not the real library): repeats an entity modifier forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Repeats its modifier: each time it finishes it is reset and started again, with the time left over
 * in that update. Never finishes by itself (unregister it to stop it).
 */
public class LoopEntityModifier extends EntityModifierBase {

    private final IEntityModifier mModifier;

    public LoopEntityModifier(final IEntityModifier pModifier) {
        super(null);
        mModifier = pModifier;
    }

    @Override
    protected float advance(final float pSecondsElapsed, final IEntity pItem) {
        float remaining = pSecondsElapsed;
        while (true) {
            final float used = mModifier.onUpdate(remaining, pItem);
            remaining -= used;
            if (!mModifier.isFinished()) {
                break;
            }
            mModifier.reset();
            if (used <= 0 || remaining <= 0) {
                break;
            }
        }
        return pSecondsElapsed;
    }

    @Override
    protected boolean isComplete() {
        return false;
    }

    @Override
    public void reset() {
        super.reset();
        mModifier.reset();
    }
}
