// Stand-in for the AndEngine engine (not the real library): atlas builder type and its checked exception.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<S, T> {

    class TextureAtlasBuilderException extends Exception {
        private static final long serialVersionUID = 1L;
    }
}
