// Stand-in for the AndEngine engine (not the real library): pixel format named by the atlases.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
    /**
     * AndEngine also defines RGBA_8888, RGB_565 and A_8.
     */
    RGBA_4444
}
