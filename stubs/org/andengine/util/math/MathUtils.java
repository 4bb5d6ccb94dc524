// Stand-in for the AndEngine engine (not the real library): angle conversion.
package org.andengine.util.math;

public final class MathUtils {
    private MathUtils() {
    }

    public static float radToDeg(final float pRad) {
        return (float) Math.toDegrees(pRad);
    }
}
