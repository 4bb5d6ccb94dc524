// Stand-in for the AndEngine engine (not the real library): counts frames per second as an update handler.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

/** Counts the frames it is updated for; {@link #getFPS()} = frames / seconds measured. */
public class FPSCounter implements IUpdateHandler {

    private int mFrames;
    private float mSecondsElapsed;

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        mFrames++;
        mSecondsElapsed += pSecondsElapsed;
    }

    public float getFPS() {
        return mSecondsElapsed > 0 ? mFrames / mSecondsElapsed : 0;
    }
}
