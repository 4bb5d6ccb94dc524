// Stand-in for the AndEngine engine (not the real library): a texture (marker type; nothing is uploaded).
package org.andengine.opengl.texture;

public interface ITexture {
}
