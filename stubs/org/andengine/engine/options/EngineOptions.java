// Stand-in for the AndEngine engine (not the real library): keeps full screen flag, resolution policy and camera.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/**
 * Holds the options but drops the orientation argument, which the engine's EngineOptions keeps and
 * returns.
 */
public class EngineOptions {
    private final boolean fullscreen;
    private final IResolutionPolicy resolutionPolicy;
    private final Camera camera;

    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
            final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
        this.fullscreen = pFullscreen;
        this.resolutionPolicy = pResolutionPolicy;
        this.camera = pCamera;
    }

    public boolean isFullscreen() {
        return this.fullscreen;
    }

    public IResolutionPolicy getResolutionPolicy() {
        return this.resolutionPolicy;
    }

    public Camera getCamera() {
        return this.camera;
    }
}
