// Stand-in for the AndEngine engine (not the real library): opens the font asset (a missing one fails) and returns a Font keeping size and colour.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {
    private static String assetBasePath = "";

    private FontFactory() {
    }

    /**
     * Takes any string in this stub, unlike AndEngine, which throws IllegalStateException unless
     * the path ends with '/' or is empty.
     */
    public static void setAssetBasePath(final String pAssetBasePath) {
        assetBasePath = pAssetBasePath;
    }

    public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture,
            final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
            final int pColor) {
        final String path = checkAsset(pAssetManager, pAssetPath);
        return new Font(pTexture, path, pSize, pAntiAlias, pColor, 0f, pColor);
    }

    public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture,
            final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
            final int pColor, final float pStrokeWidth, final int pStrokeColor) {
        final String path = checkAsset(pAssetManager, pAssetPath);
        return new Font(pTexture, path, pSize, pAntiAlias, pColor, pStrokeWidth, pStrokeColor);
    }

    private static String checkAsset(final AssetManager pAssetManager, final String pAssetPath) {
        final String path = assetBasePath + pAssetPath;
        try {
            final InputStream in = pAssetManager.open(path);
            in.close();
            return path;
        } catch (final IOException e) {
            throw new IllegalArgumentException("Font asset not found: " + path, e);
        }
    }
}
