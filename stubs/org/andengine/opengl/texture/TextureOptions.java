// Stand-in for the AndEngine engine (not the real library): named texture filtering options (a name only).
package org.andengine.opengl.texture;

public final class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR");
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA");
    public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA =
            new TextureOptions("REPEATING_BILINEAR_PREMULTIPLYALPHA");

    private final String name;

    private TextureOptions(final String pName) {
        this.name = pName;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
