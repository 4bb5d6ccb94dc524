// Stand-in for the AndEngine engine (not the real library): a font handle keeping its size; no glyphs.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
    private final float size;

    public Font(final ITexture pTexture, final String pAssetPath, final float pSize, final boolean pAntiAlias,
            final int pColor, final float pStrokeWidth, final int pStrokeColor) {
        this.size = pSize;
    }

    public float getSize() {
        return this.size;
    }

    public void load() {
    }
}
