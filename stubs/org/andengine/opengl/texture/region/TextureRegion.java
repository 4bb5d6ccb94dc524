// Stand-in for the AndEngine engine (not the real library): a region keeping its size.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
    private float width;
    private float height;

    /**
     * The texture is ignored, whereas AndEngine's region keeps it along with its position in the
     * atlas.
     */
    public TextureRegion(final ITexture pTexture, final float pWidth, final float pHeight) {
        this.width = pWidth;
        this.height = pHeight;
    }

    @Override
    public float getWidth() {
        return this.width;
    }

    @Override
    public float getHeight() {
        return this.height;
    }

    @Override
    public void setTextureWidth(final float pWidth) {
        this.width = pWidth;
    }

    @Override
    public void setTextureHeight(final float pHeight) {
        this.height = pHeight;
    }
}
