// Stand-in for the AndEngine engine (not the real library): an emitter that keeps its centre.
package org.andengine.entity.particle.emitter;

/** Keeps the emitter's centre. */
public abstract class BaseParticleEmitter implements IParticleEmitter {

    private float mCenterX;
    private float mCenterY;

    protected BaseParticleEmitter(final float pCenterX, final float pCenterY) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }

    @Override
    public float getCenterX() {
        return mCenterX;
    }

    @Override
    public float getCenterY() {
        return mCenterY;
    }

    @Override
    public void setCenter(final float pCenterX, final float pCenterY) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }
}
