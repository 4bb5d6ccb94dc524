// Stand-in for the AndEngine engine (not the real library): opens the sound asset (a missing one fails) and returns a Sound handle.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class SoundFactory {
    private static String assetBasePath = "";

    private SoundFactory() {
    }

    public static void setAssetBasePath(final String pAssetBasePath) {
        assetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
            final String pAssetPath) throws IOException {
        final String path = assetBasePath + pAssetPath;
        final InputStream in = pContext.getAssets().open(path);
        in.close();
        return new Sound();
    }
}
