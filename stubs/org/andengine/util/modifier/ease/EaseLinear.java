// Stand-in for the AndEngine engine (not the real library): linear easing: elapsed / duration.
package org.andengine.util.modifier.ease;

public final class EaseLinear implements IEaseFunction {
    private static final EaseLinear INSTANCE = new EaseLinear();

    private EaseLinear() {
    }

    public static EaseLinear getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        // AndEngine's EaseLinear divides without this guard.
        if (pDuration <= 0) {
            return 1f;
        }
        return pSecondsElapsed / pDuration;
    }
}
