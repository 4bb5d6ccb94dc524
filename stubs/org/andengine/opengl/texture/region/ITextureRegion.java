// Stand-in for the AndEngine engine (not the real library): a region's size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    float getWidth();

    float getHeight();

    void setTextureWidth(float pWidth);

    void setTextureHeight(float pHeight);
}
