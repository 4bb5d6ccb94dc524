// Stand-in for the AndEngine engine (not the real library): a scene background colour.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

/** A plain colour behind a scene. Nothing is drawn; the colour is kept. */
public class Background {

    private Color mColor;

    public Background(final Color pColor) {
        mColor = pColor;
    }

    public Color getColor() {
        return mColor;
    }

    public void setColor(final Color pColor) {
        mColor = pColor;
    }
}
