// Stand-in for the AndEngine engine (not the real library): logging through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
    private static final String TAG = "AndEngine";

    public enum DebugLevel {
        DEBUG
    }

    private Debug() {
    }

    public static void e(final Throwable pThrowable) {
        Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
    }

    /** Logs at debug level (the only level the game uses). */
    public static void log(final DebugLevel pDebugLevel, final String pTag, final String pMessage) {
        Log.d(pTag, pMessage);
    }
}
