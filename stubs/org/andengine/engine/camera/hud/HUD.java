// Stand-in for the AndEngine engine (not the real library): the heads-up scene shown over the camera.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * A scene in camera coordinates ((0, 0) = lower-left of the view), drawn over the game scene; the
 * engine updates it and hands it touches first. {@link org.andengine.engine.camera.Camera#setHUD}
 * sizes it to the camera.
 */
public class HUD extends Scene {

    /**
     * AndEngine's HUD turns its background off here; this stub's constructor does nothing.
     */
    public HUD() {
    }
}
