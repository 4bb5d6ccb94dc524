// Stand-in for the AndEngine engine (not the real library): keeps its spacing and padding numbers; packs nothing.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
    private final int textureAtlasBorderSpacing;
    private final int textureAtlasSourceSpacing;
    private final int textureAtlasSourcePadding;

    public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing,
            final int pTextureAtlasSourcePadding) {
        this.textureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
        this.textureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
        this.textureAtlasSourcePadding = pTextureAtlasSourcePadding;
    }

    @Override
    public String toString() {
        return "BlackPawnTextureAtlasBuilder(" + this.textureAtlasBorderSpacing + ", "
                + this.textureAtlasSourceSpacing + ", " + this.textureAtlasSourcePadding + ")";
    }
}
