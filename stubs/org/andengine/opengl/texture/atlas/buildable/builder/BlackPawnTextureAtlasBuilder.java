// Stand-in for the AndEngine engine (not the real library): takes spacing and padding numbers; keeps nothing, packs nothing.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
    /**
     * Spacing and padding are ignored, unlike AndEngine's packer.
     */
    public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing,
            final int pTextureAtlasSourcePadding) {
    }
}
