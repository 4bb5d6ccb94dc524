// Stand-in for the AndEngine engine (not the real library): screen orientation named in the engine options.
package org.andengine.engine.options;

public enum ScreenOrientation {
    /**
     * AndEngine also defines portrait and sensor orientations.
     */
    LANDSCAPE_FIXED
}
