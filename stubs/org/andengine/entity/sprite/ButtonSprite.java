// Stand-in for the AndEngine engine (not the real library): a touchable two-state sprite (normal / pressed tile).
package org.andengine.entity.sprite;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A button: tile 0 is the normal state, tile 1 the pressed state (with one region both states show
 * tile 0). A touch down shows the pressed tile, up or cancel the normal tile. Register it with a
 * scene as a touch area.
 */
public class ButtonSprite extends TiledSprite implements ITouchArea {

    private static final int TILE_NORMAL = 0;

    public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pNormalTextureRegion, 1, pVertexBufferObjectManager);
    }

    /**
     * The pressed region is ignored here and only counted as tile 1; AndEngine's ButtonSprite
     * makes its tiles from both regions.
     */
    public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion,
            final ITextureRegion pPressedTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pNormalTextureRegion, 2, pVertexBufferObjectManager);
    }

    private int getPressedTileIndex() {
        return Math.min(1, getTileCount() - 1);
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            setCurrentTileIndex(getPressedTileIndex());
        } else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
            setCurrentTileIndex(TILE_NORMAL);
        }
        return true;
    }
}
