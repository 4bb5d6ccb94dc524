// Stand-in for the AndEngine engine (not the real library): a sprite batch entity that keeps nothing and draws nothing.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Batches sprites of one texture for drawing. The stand-in draws nothing, so draw and submit do nothing. */
public class SpriteBatch extends Entity {

    public SpriteBatch(final ITexture pTexture, final int pCapacity,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
    }

    /** Would queue the sprite for the next submit. */
    public void draw(final Sprite pSprite) {
    }

    /** Would make the queued sprites the batch's content. */
    public void submit() {
    }
}
