// Stand-in for the AndEngine engine (not the real library): runs an entity's rotation (degrees, clockwise) over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs an entity's rotation (degrees, clockwise) from a start value to an end value over a duration. */
public class RotationModifier extends SingleValueEntityModifier {

    public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
        this(pDuration, pFrom, pTo, null);
    }

    public RotationModifier(final float pDuration, final float pFrom, final float pTo,
            final IEntityModifierListener pListener) {
        super(pDuration, pFrom, pTo, pListener);
    }

    @Override
    protected void setValue(final IEntity pItem, final float pValue) {
        pItem.setRotation(pValue);
    }
}
