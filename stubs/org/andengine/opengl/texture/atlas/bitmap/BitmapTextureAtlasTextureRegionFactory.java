// Stand-in for the AndEngine engine (not the real library): opens the PNG asset, reads its size from the IHDR header and returns a region of that size.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};

    private static String assetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static void setAssetBasePath(final String pAssetBasePath) {
        assetBasePath = pAssetBasePath;
    }

    public static ITextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext,
            final String pAssetPath) {
        final int[] size = readPngSize(pContext, assetBasePath + pAssetPath);
        // Unlike AndEngine, which decodes the asset's pixels into the atlas, this stub reads only
        // the PNG header size, so the region has a size but no image.
        return new TextureRegion(pAtlas, size[0], size[1]);
    }

    public static ITiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pAtlas,
            final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
        if (pTileColumns <= 0 || pTileRows <= 0) {
            throw new IllegalArgumentException("Tile grid must be positive: " + pTileColumns + "x" + pTileRows);
        }
        final int[] size = readPngSize(pContext, assetBasePath + pAssetPath);
        return new TiledTextureRegion(pAtlas, (float) size[0] / pTileColumns, (float) size[1] / pTileRows,
                pTileColumns, pTileRows);
    }

    /** Width and height from the PNG's IHDR chunk (bytes 16..23, big-endian). */
    private static int[] readPngSize(final Context pContext, final String pPath) {
        final byte[] header = new byte[24];
        try {
            final InputStream in = pContext.getAssets().open(pPath);
            try {
                new DataInputStream(in).readFully(header);
            } finally {
                in.close();
            }
        } catch (final IOException e) {
            throw new IllegalArgumentException("Failed loading texture asset: " + pPath, e);
        }
        for (int i = 0; i < PNG_SIGNATURE.length; i++) {
            if (header[i] != PNG_SIGNATURE[i]) {
                // AndEngine decodes any format that Android's BitmapFactory reads, whereas this
                // stub rejects every asset that is not a PNG.
                throw new IllegalArgumentException("Not a PNG asset: " + pPath);
            }
        }
        return new int[] {readInt(header, 16), readInt(header, 20)};
    }

    private static int readInt(final byte[] pBytes, final int pOffset) {
        return ((pBytes[pOffset] & 0xFF) << 24) | ((pBytes[pOffset + 1] & 0xFF) << 16)
                | ((pBytes[pOffset + 2] & 0xFF) << 8) | (pBytes[pOffset + 3] & 0xFF);
    }
}
