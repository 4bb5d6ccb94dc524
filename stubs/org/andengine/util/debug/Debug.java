// Stand-in for the AndEngine engine (not the real library): logging through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
    private static final String TAG = "AndEngine";

    public enum DebugLevel {
        ERROR, WARNING, INFO, DEBUG, VERBOSE
    }

    private Debug() {
    }

    public static void e(final Throwable pThrowable) {
        Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
    }

    public static void log(final DebugLevel pDebugLevel, final String pTag, final String pMessage) {
        switch (pDebugLevel) {
            case ERROR:
                Log.e(pTag, pMessage);
                break;
            case WARNING:
                Log.w(pTag, pMessage);
                break;
            case INFO:
                Log.i(pTag, pMessage);
                break;
            case DEBUG:
                Log.d(pTag, pMessage);
                break;
            default:
                Log.v(pTag, pMessage);
                break;
        }
    }
}
