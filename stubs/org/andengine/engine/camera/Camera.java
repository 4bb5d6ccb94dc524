// Stand-in for the AndEngine engine (not the real library): the view rectangle, its chase entity and HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * The rectangle of the scene that is shown: xMin..xMax, yMin..yMax in scene coordinates (y up).
 * Each frame ({@link #onUpdate(float)}) it centres on its chase entity, if any. The engine, not the
 * camera, updates the HUD.
 */
public class Camera {

    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private IEntity mChaseEntity;
    private HUD mHUD;

    /** @param pX left edge (xMin) @param pY bottom edge (yMin) */
    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        set(pX, pY, pX + pWidth, pY + pHeight);
    }

    public void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
        mXMin = pXMin;
        mYMin = pYMin;
        mXMax = pXMax;
        mYMax = pYMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getWidth() {
        return mXMax - mXMin;
    }

    public float getHeight() {
        return mYMax - mYMin;
    }

    public float getCenterX() {
        return (mXMin + mXMax) / 2;
    }

    public float getCenterY() {
        return (mYMin + mYMax) / 2;
    }

    /** Moves the view, keeping its size, so that its centre is (x, y). */
    public void setCenter(final float pCenterX, final float pCenterY) {
        final float dx = pCenterX - getCenterX();
        final float dy = pCenterY - getCenterY();
        mXMin += dx;
        mXMax += dx;
        mYMin += dy;
        mYMax += dy;
    }

    /** The camera centres on this entity's position in scene coordinates every frame; null stops it. */
    public void setChaseEntity(final IEntity pChaseEntity) {
        mChaseEntity = pChaseEntity;
    }

    public HUD getHUD() {
        return mHUD;
    }

    /** Sets the HUD (null: none) and sizes it to the camera's width and height. */
    public void setHUD(final HUD pHUD) {
        mHUD = pHUD;
        if (pHUD != null) {
            pHUD.setSize(getWidth(), getHeight());
        }
    }

    /** Whether the entity's box in scene coordinates overlaps the view rectangle. */
    public boolean isEntityVisible(final IEntity pEntity) {
        final float[] box = Entity.getSceneBox(pEntity);
        return box[0] <= mXMax && box[2] >= mXMin && box[1] <= mYMax && box[3] >= mYMin;
    }

    /** One frame: follows the chase entity. */
    public void onUpdate(final float pSecondsElapsed) {
        // AndEngine's Camera.onUpdate also updates the HUD before following the chase entity; this
        // stub only follows the chase entity.
        updateChaseEntity();
    }

    public void updateChaseEntity() {
        final IEntity chaseEntity = mChaseEntity;
        if (chaseEntity != null) {
            final IEntity parent = chaseEntity.getParent();
            if (parent == null) {
                setCenter(chaseEntity.getX(), chaseEntity.getY());
            } else {
                final float[] position = parent.convertLocalCoordinatesToSceneCoordinates(chaseEntity.getX(),
                        chaseEntity.getY());
                setCenter(position[0], position[1]);
            }
        }
    }
}
