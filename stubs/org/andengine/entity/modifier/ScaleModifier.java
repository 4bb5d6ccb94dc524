// Stand-in for the AndEngine engine (not the real library): runs an entity's scale over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs an entity's scale (both axes) from a start value to an end value over a duration. */
public class ScaleModifier extends SingleValueEntityModifier {

    public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
        super(pDuration, pFrom, pTo, null);
    }

    @Override
    protected void setValue(final IEntity pItem, final float pValue) {
        pItem.setScale(pValue);
    }
}
