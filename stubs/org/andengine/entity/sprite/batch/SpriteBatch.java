// Stand-in for the AndEngine engine (not the real library): a sprite batch entity that keeps its settings and draws nothing.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Batches sprites of one texture for drawing. The stand-in draws nothing: draw and submit only count. */
public class SpriteBatch extends Entity {

    private final ITexture mTexture;
    private final int mCapacity;
    private int mPendingCount;
    private int mSubmittedCount;

    public SpriteBatch(final ITexture pTexture, final int pCapacity,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        mTexture = pTexture;
        mCapacity = pCapacity;
    }

    public ITexture getTexture() {
        return mTexture;
    }

    /** Queues the sprite for the next submit. */
    public void draw(final Sprite pSprite) {
        mPendingCount++;
    }

    /** Makes the queued sprites the batch's content. */
    public void submit() {
        mSubmittedCount = mPendingCount;
        mPendingCount = 0;
    }
}
