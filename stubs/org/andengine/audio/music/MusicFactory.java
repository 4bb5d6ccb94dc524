// Stand-in for the AndEngine engine (not the real library): opens the music asset (a missing one fails) and returns a Music handle.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class MusicFactory {
    private static String assetBasePath = "";

    private MusicFactory() {
    }

    public static void setAssetBasePath(final String pAssetBasePath) {
        assetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext,
            final String pAssetPath) throws IOException {
        final String path = assetBasePath + pAssetPath;
        final InputStream in = pContext.getAssets().open(path);
        in.close();
        return new Music();
    }
}
