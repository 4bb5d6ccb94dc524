// Stand-in for the AndEngine engine (not the real library): runs an entity's alpha over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs an entity's alpha from a start value to an end value over a duration. */
public class AlphaModifier extends SingleValueEntityModifier {

    public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
        this(pDuration, pFrom, pTo, null);
    }

    public AlphaModifier(final float pDuration, final float pFrom, final float pTo,
            final IEntityModifierListener pListener) {
        super(pDuration, pFrom, pTo, pListener);
    }

    @Override
    protected void setValue(final IEntity pItem, final float pValue) {
        pItem.setAlpha(pValue);
    }
}
