// Stand-in for the AndEngine engine (not the real library): maps elapsed time to a fraction of a modifier's way.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
