// Stand-in for the AndEngine engine (not the real library): holder the atlases are given; keeps nothing.
package org.andengine.opengl.texture;

public class TextureManager {
    public TextureManager() {
    }
}
