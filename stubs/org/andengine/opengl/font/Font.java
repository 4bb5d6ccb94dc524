// Stand-in for the AndEngine engine (not the real library): a font handle keeping its size, colour and loaded flag; no glyphs.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
    private final ITexture texture;
    private final String assetPath;
    private final float size;
    private final boolean antiAlias;
    private final int color;
    private final float strokeWidth;
    private final int strokeColor;
    private boolean loaded;

    public Font(final ITexture pTexture, final String pAssetPath, final float pSize, final boolean pAntiAlias,
            final int pColor, final float pStrokeWidth, final int pStrokeColor) {
        this.texture = pTexture;
        this.assetPath = pAssetPath;
        this.size = pSize;
        this.antiAlias = pAntiAlias;
        this.color = pColor;
        this.strokeWidth = pStrokeWidth;
        this.strokeColor = pStrokeColor;
    }

    public float getSize() {
        return this.size;
    }

    public void load() {
        this.loaded = true;
    }
}
