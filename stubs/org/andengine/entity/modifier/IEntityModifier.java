// Stand-in for the AndEngine engine (not the real library): a modifier of an entity, with its listener.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/** A modifier that changes an entity over time; registered with {@link IEntity#registerEntityModifier}. */
public interface IEntityModifier extends IModifier<IEntity> {

    /** Hears when a modifier starts (its first update) and when it finishes. */
    interface IEntityModifierListener {
        void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);

        void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
    }
}
