// Stand-in for the AndEngine engine (not the real library): a camera kept inside bounds when they are enabled.
package org.andengine.engine.camera;

/**
 * A camera with bounds. While bounds are enabled, every centring (setCenter, the chase entity, each
 * frame) keeps the view inside them; a view wider or taller than the bounds is centred on them.
 */
public class BoundCamera extends Camera {

    private boolean mBoundsEnabled;
    private float mBoundsXMin;
    private float mBoundsXMax;
    private float mBoundsYMin;
    private float mBoundsYMax;

    public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
        setBounds(pX, pY, pX + pWidth, pY + pHeight);
    }

    public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax,
            final float pBoundsYMax) {
        mBoundsXMin = pBoundsXMin;
        mBoundsYMin = pBoundsYMin;
        mBoundsXMax = pBoundsXMax;
        mBoundsYMax = pBoundsYMax;
    }

    public void setBoundsEnabled(final boolean pBoundsEnabled) {
        mBoundsEnabled = pBoundsEnabled;
    }

    public float getBoundsXMax() {
        return mBoundsXMax;
    }

    public float getBoundsYMax() {
        return mBoundsYMax;
    }

    @Override
    public void setCenter(final float pCenterX, final float pCenterY) {
        super.setCenter(pCenterX, pCenterY);
        if (mBoundsEnabled) {
            ensureInBounds();
        }
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        if (mBoundsEnabled) {
            ensureInBounds();
        }
    }

    private void ensureInBounds() {
        super.setCenter(clamp(getCenterX(), getWidth(), mBoundsXMin, mBoundsXMax),
                clamp(getCenterY(), getHeight(), mBoundsYMin, mBoundsYMax));
    }

    private static float clamp(final float pCenter, final float pSize, final float pMin, final float pMax) {
        if (pMax - pMin <= pSize) {
            return (pMin + pMax) / 2;
        }
        return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
    }
}
