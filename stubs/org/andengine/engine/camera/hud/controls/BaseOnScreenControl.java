// Stand-in for the AndEngine engine (not the real library): an on-screen stick (base + knob) driven by one pointer.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An on-screen control: a HUD holding the base sprite (centred at the given point; attached as a
 * child) with the knob sprite as the base's child.
 *
 * Touch: a pointer that goes down on the base's box takes the control; from then on every event of
 * that pointer (wherever it is) goes to {@link #onHandleControlBaseTouched} with the point in the
 * base's local coordinates, until that pointer's up or cancel. Other pointers pass through (to the
 * child scene first, then to this scene's own touch areas), so two controls can be held with two
 * fingers.
 *
 * Values: down/move set x and y in -1..1 (offset from the base centre over half the base size,
 * clamped per axis) and move the knob; up/cancel set (0, 0). The listener hears the values at the
 * touch down, then every timeBetweenUpdates seconds of the control's update while held, and (0, 0)
 * once on release.
 */
public abstract class BaseOnScreenControl extends HUD {

    /** Hears the control's values. */
    public interface IOnScreenControlListener {
        void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
    }

    private static final int NO_POINTER = -1;

    private final Sprite mControlBase;
    private final Sprite mControlKnob;
    private final float mTimeBetweenUpdates;
    private final IOnScreenControlListener mOnScreenControlListener;

    private int mPointerID = NO_POINTER;
    private boolean mHeld;
    private float mValueX;
    private float mValueY;
    private float mSecondsSinceChange;

    public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera,
            final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion,
            final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager,
            final IOnScreenControlListener pOnScreenControlListener) {
        setSize(pCamera.getWidth(), pCamera.getHeight());
        mTimeBetweenUpdates = pTimeBetweenUpdates;
        mOnScreenControlListener = pOnScreenControlListener;
        mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
        mControlKnob = new Sprite(mControlBase.getWidth() / 2, mControlBase.getHeight() / 2,
                pControlKnobTextureRegion, pVertexBufferObjectManager);
        mControlBase.attachChild(mControlKnob);
        attachChild(mControlBase);
    }

    public Sprite getControlBase() {
        return mControlBase;
    }

    @Override
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final int pointerID = pSceneTouchEvent.getPointerID();
        if (mPointerID != NO_POINTER && pointerID == mPointerID) {
            handleControlTouch(pSceneTouchEvent);
            return true;
        }
        if (hasChildScene() && getChildScene().onSceneTouchEvent(pSceneTouchEvent)) {
            return true;
        }
        if (mPointerID == NO_POINTER && pSceneTouchEvent.isActionDown()
                && mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            mPointerID = pointerID;
            handleControlTouch(pSceneTouchEvent);
            return true;
        }
        return dispatchToTouchAreasAndListener(pSceneTouchEvent);
    }

    private void handleControlTouch(final TouchEvent pSceneTouchEvent) {
        if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
            mPointerID = NO_POINTER;
        }
        final float[] local = mControlBase.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(),
                pSceneTouchEvent.getY());
        onHandleControlBaseTouched(pSceneTouchEvent, local[0], local[1]);
    }

    /**
     * A touch of the pointer holding the control, in the base's local coordinates: down/move set the
     * values and the knob, up/cancel release.
     */
    protected boolean onHandleControlBaseTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
            final float halfWidth = mControlBase.getWidth() / 2;
            final float halfHeight = mControlBase.getHeight() / 2;
            // The value is clamped per axis, so a touch past a corner gives (1, 1); AndEngine's
            // analog control keeps it within the unit circle.
            final float valueX = halfWidth == 0 ? 0 : clamp((pTouchAreaLocalX - halfWidth) / halfWidth);
            final float valueY = halfHeight == 0 ? 0 : clamp((pTouchAreaLocalY - halfHeight) / halfHeight);
            setValues(valueX, valueY);
            if (!mHeld) {
                mHeld = true;
                mSecondsSinceChange = 0;
                notifyListener();
            }
        } else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
            setValues(0, 0);
            if (mHeld) {
                mHeld = false;
                notifyListener();
            }
        }
        return true;
    }

    private void setValues(final float pValueX, final float pValueY) {
        mValueX = pValueX;
        mValueY = pValueY;
        final float halfWidth = mControlBase.getWidth() / 2;
        final float halfHeight = mControlBase.getHeight() / 2;
        mControlKnob.setPosition(halfWidth + pValueX * halfWidth, halfHeight + pValueY * halfHeight);
    }

    private static float clamp(final float pValue) {
        return Math.max(-1, Math.min(1, pValue));
    }

    private void notifyListener() {
        if (mOnScreenControlListener != null) {
            mOnScreenControlListener.onControlChange(this, mValueX, mValueY);
        }
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // AndEngine reports the values on a repeating timer from construction on, held or not, so
        // a released control keeps sending (0, 0); this stub reports only while held, and once at
        // release.
        if (mHeld) {
            mSecondsSinceChange += pSecondsElapsed;
            if (mSecondsSinceChange >= mTimeBetweenUpdates) {
                mSecondsSinceChange -= mTimeBetweenUpdates;
                if (mSecondsSinceChange >= mTimeBetweenUpdates) {
                    mSecondsSinceChange = 0;
                }
                notifyListener();
            }
        }
    }
}
