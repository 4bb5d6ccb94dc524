// Stand-in for the AndEngine engine (not the real library): a sprite that shows one tile of a tiled region.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite over a tiled region; keeps the current tile index. Its size is one tile's. */
public class TiledSprite extends Sprite {

    private final int mTileCount;
    private int mCurrentTileIndex;

    public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pTiledTextureRegion, pTiledTextureRegion.getTileCount(), pVertexBufferObjectManager);
    }

    /** For sprites whose tiles are not one tiled region (ButtonSprite's states). */
    protected TiledSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final int pTileCount,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        mTileCount = pTileCount;
    }

    public int getTileCount() {
        return mTileCount;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    /** Like the engine, which looks the tile up in its region: another index is out of bounds. */
    public void setCurrentTileIndex(final int pCurrentTileIndex) {
        if (pCurrentTileIndex < 0 || pCurrentTileIndex >= mTileCount)
            throw new ArrayIndexOutOfBoundsException(pCurrentTileIndex);
        mCurrentTileIndex = pCurrentTileIndex;
    }
}
