// Stand-in for the AndEngine engine (not the real library): type argument of the atlas builders (marker).
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
