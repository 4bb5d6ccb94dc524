// Stand-in for the AndEngine engine (not the real library): GL state handed to preDraw; does nothing.
package org.andengine.opengl.util;

public class GLState {
    /**
     * Empty here; AndEngine's enables GL dithering.
     */
    public void enableDither() {
        // Nothing is drawn.
    }
}
