// Stand-in for the AndEngine engine (not the real library): a tiled sprite that steps its tiles by frame durations.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A tiled sprite that can play its tiles as an animation, driven by its own update. Frame
 * durations are in milliseconds. A loop count of 0 plays the frames once, n plays them n + 1 times,
 * {@link #LOOP_CONTINUOUS} (-1) forever. After the last play the last frame stays shown.
 */
public class AnimatedSprite extends TiledSprite {

    public static final int LOOP_CONTINUOUS = -1;

    /** Hears the course of an animation started with a listener. */
    public interface IAnimationListener {
        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }

    private long[] mFrameDurations;
    private int[] mFrames;
    private int mFrameIndex;
    private float mFrameElapsedMillis;
    private int mInitialLoopCount;
    private int mRemainingLoopCount;
    private IAnimationListener mListener;
    private boolean mAnimationRunning;
    private boolean mAnimationStartedFired;
    /** Changes with every animate/stop, so a callback that restarts or stops is not overridden. */
    private int mAnimationGeneration;

    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /** Plays all tiles, each for pFrameDurationEach ms, forever. */
    public void animate(final long pFrameDurationEach) {
        animate(pFrameDurationEach, LOOP_CONTINUOUS, null);
    }

    /** Plays all tiles, each for pFrameDurationEach ms, pLoopCount + 1 times (-1: forever). */
    public void animate(final long pFrameDurationEach, final int pLoopCount) {
        animate(pFrameDurationEach, pLoopCount, null);
    }

    public void animate(final long pFrameDurationEach, final int pLoopCount,
            final IAnimationListener pAnimationListener) {
        final int count = Math.max(1, getTileCount());
        final long[] durations = new long[count];
        final int[] frames = new int[count];
        for (int i = 0; i < count; i++) {
            durations[i] = pFrameDurationEach;
            frames[i] = i;
        }
        startAnimation(durations, frames, pLoopCount, pAnimationListener);
    }

    /** Plays the given tiles in the given order, frame i for pFrameDurations[i] ms. */
    public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount,
            final IAnimationListener pAnimationListener) {
        if (pFrameDurations.length != pFrames.length || pFrames.length == 0) {
            throw new IllegalArgumentException("pFrameDurations and pFrames must have the same, non-zero length.");
        }
        startAnimation(pFrameDurations.clone(), pFrames.clone(), pLoopCount, pAnimationListener);
    }

    private void startAnimation(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount,
            final IAnimationListener pAnimationListener) {
        mAnimationGeneration++;
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mFrameIndex = 0;
        mFrameElapsedMillis = 0;
        mInitialLoopCount = pLoopCount;
        mRemainingLoopCount = pLoopCount;
        mListener = pAnimationListener;
        mAnimationStartedFired = false;
        mAnimationRunning = true;
        setCurrentTileIndex(mFrames[0]);
    }

    public void stopAnimation() {
        mAnimationGeneration++;
        mAnimationRunning = false;
    }

    public boolean isAnimationRunning() {
        return mAnimationRunning;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (mAnimationRunning) {
            advanceAnimation(pSecondsElapsed);
        }
    }

    private long frameDuration(final int pFrameIndex) {
        return Math.max(1, mFrameDurations[pFrameIndex]);
    }

    private void advanceAnimation(final float pSecondsElapsed) {
        final int generation = mAnimationGeneration;
        final IAnimationListener listener = mListener;
        if (!mAnimationStartedFired) {
            mAnimationStartedFired = true;
            if (listener != null) {
                listener.onAnimationStarted(this, mInitialLoopCount);
                if (generation != mAnimationGeneration) {
                    return;
                }
            }
        }
        mFrameElapsedMillis += pSecondsElapsed * 1000f;
        while (mAnimationRunning && generation == mAnimationGeneration
                && mFrameElapsedMillis >= frameDuration(mFrameIndex)) {
            mFrameElapsedMillis -= frameDuration(mFrameIndex);
            final int oldFrameIndex = mFrameIndex;
            if (mFrameIndex + 1 < mFrames.length) {
                mFrameIndex++;
                setCurrentTileIndex(mFrames[mFrameIndex]);
                if (listener != null) {
                    listener.onAnimationFrameChanged(this, oldFrameIndex, mFrameIndex);
                }
                continue;
            }
            // The last frame's time is over: one play is complete.
            if (mInitialLoopCount != LOOP_CONTINUOUS && mRemainingLoopCount <= 0) {
                mAnimationRunning = false;
                if (listener != null) {
                    listener.onAnimationLoopFinished(this, 0, mInitialLoopCount);
                    if (generation == mAnimationGeneration) {
                        listener.onAnimationFinished(this);
                    }
                }
                return;
            }
            if (mInitialLoopCount != LOOP_CONTINUOUS) {
                mRemainingLoopCount--;
            }
            if (listener != null) {
                listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
                if (generation != mAnimationGeneration) {
                    return;
                }
            }
            mFrameIndex = 0;
            setCurrentTileIndex(mFrames[0]);
            if (listener != null) {
                listener.onAnimationFrameChanged(this, oldFrameIndex, 0);
            }
        }
    }
}
