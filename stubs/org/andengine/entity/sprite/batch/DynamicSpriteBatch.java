// Stand-in for the AndEngine engine (not the real library): a sprite batch refilled by a subclass hook; draws nothing.
package org.andengine.entity.sprite.batch;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite batch whose content a subclass supplies in {@link #onUpdateSpriteBatch()}. The hook
 * belongs to drawing, so the stand-in (which draws nothing) never calls it.
 */
public abstract class DynamicSpriteBatch extends SpriteBatch {

    public DynamicSpriteBatch(final ITexture pTexture, final int pCapacity,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pTexture, pCapacity, pVertexBufferObjectManager);
    }

    /** @return whether the batch content changed and must be submitted */
    protected abstract boolean onUpdateSpriteBatch();
}
