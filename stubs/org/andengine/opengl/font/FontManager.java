// Stand-in for the AndEngine engine (not the real library): holder the font factory is given; keeps nothing.
package org.andengine.opengl.font;

public class FontManager {
    public FontManager() {
    }
}
