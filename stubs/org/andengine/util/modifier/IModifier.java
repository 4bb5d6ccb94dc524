// Stand-in for the AndEngine engine (not the real library): a modifier that changes an item over time.
package org.andengine.util.modifier;

/**
 * Something that changes an item of type T as time passes, until it finishes.
 *
 * @param <T> the type of the modified item
 */
public interface IModifier<T> {

    /**
     * Advances the modifier by up to pSecondsElapsed seconds.
     *
     * @return the seconds actually used (less than given when the modifier finished on the way)
     */
    float onUpdate(float pSecondsElapsed, T pItem);

    /** Starts the modifier over: not started, not finished, no time elapsed. */
    void reset();

    boolean isFinished();
}
