/*
 * Dynamic sprite batch whose per-frame update hook always reports no changes, so the batch never
 * refills itself each frame.
 */
package com.belvedor.dawn.base;

import org.andengine.entity.sprite.batch.DynamicSpriteBatch;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MySpriteBatch extends DynamicSpriteBatch{

    public MySpriteBatch(ITexture pTexture, int pCapacity, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pTexture, pCapacity, pVertexBufferObjectManager);
    }

    @Override
    protected boolean onUpdateSpriteBatch() {
        return false;
    }
}
