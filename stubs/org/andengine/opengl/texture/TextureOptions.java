// Stand-in for the AndEngine engine (not the real library): named texture filtering options (markers; nothing is filtered).
package org.andengine.opengl.texture;

public final class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
    public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

    private TextureOptions() {
    }
}
