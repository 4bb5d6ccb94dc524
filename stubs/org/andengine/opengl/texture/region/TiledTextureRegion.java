// Stand-in for the AndEngine engine (not the real library): a region of columns x rows tiles; width and height are one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int tileColumns;
    private final int tileRows;

    public TiledTextureRegion(final ITexture pTexture, final float pTileWidth, final float pTileHeight,
            final int pTileColumns, final int pTileRows) {
        super(pTexture, pTileWidth, pTileHeight);
        this.tileColumns = pTileColumns;
        this.tileRows = pTileRows;
    }

    @Override
    public int getTileCount() {
        return this.tileColumns * this.tileRows;
    }
}
