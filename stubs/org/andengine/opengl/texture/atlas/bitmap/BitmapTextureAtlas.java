// Stand-in for the AndEngine engine (not the real library): an atlas keeping its size and a loaded flag; no pixels.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
    private final int width;
    private final int height;
    private final TextureOptions textureOptions;
    private boolean loaded;

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
            final TextureOptions pTextureOptions) {
        this.width = pWidth;
        this.height = pHeight;
        this.textureOptions = pTextureOptions;
    }

    public void load() {
        this.loaded = true;
    }
}
