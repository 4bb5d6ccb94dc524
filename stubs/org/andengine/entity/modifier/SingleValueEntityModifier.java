// Stand-in for the AndEngine engine (not the real library): a modifier that runs one value from start to end over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs one value of an entity from a start value to an end value over a duration. */
public abstract class SingleValueEntityModifier extends DurationEntityModifier {

    private final float mFrom;
    private final float mTo;

    protected SingleValueEntityModifier(final float pDuration, final float pFrom, final float pTo,
            final IEntityModifierListener pListener) {
        super(pDuration, pListener, null);
        mFrom = pFrom;
        mTo = pTo;
    }

    @Override
    protected void applyValue(final IEntity pItem, final float pPercentage) {
        setValue(pItem, interpolate(mFrom, mTo, pPercentage));
    }

    protected abstract void setValue(IEntity pItem, float pValue);
}
