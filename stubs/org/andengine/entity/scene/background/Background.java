// Stand-in for the AndEngine engine (not the real library): a scene background colour; keeps nothing.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

/** A plain colour behind a scene. Nothing is drawn, so the colour is not kept. */
public class Background {

    public Background(final Color pColor) {
    }
}
