// Stand-in for the AndEngine engine (not the real library): runs an entity's scale over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs an entity's scale (both axes) from a start value to an end value over a duration. */
public class ScaleModifier extends DurationEntityModifier {

    private final float mFrom;
    private final float mTo;

    public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
        this(pDuration, pFrom, pTo, null);
    }

    public ScaleModifier(final float pDuration, final float pFrom, final float pTo,
            final IEntityModifierListener pListener) {
        super(pDuration, pListener, null);
        mFrom = pFrom;
        mTo = pTo;
    }

    @Override
    protected void applyValue(final IEntity pItem, final float pPercentage) {
        pItem.setScale(interpolate(mFrom, mTo, pPercentage));
    }
}
