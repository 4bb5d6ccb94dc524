/*
 * Analog on-screen joystick that keeps a static flag showing whether its base is being touched,
 * then leaves knob movement to AnalogOnScreenControl. The flag is static and separate from the
 * left control's, so every instance of this class shares one flag. isTapped lets other code read
 * it without a reference to the control, and a debug log line marks each change.
 */
package com.belvedor.dawn.base;

import android.util.Log;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RightAnalogOnScreenControl extends AnalogOnScreenControl {
    /**
     * Set by a down or move event and cleared by an up event; shared by all instances of this
     * class.
     */
    private static boolean tapped = false;

    public static boolean isTapped() {
        return tapped;
    }

    public RightAnalogOnScreenControl(float pX, float pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion, ITextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates, VertexBufferObjectManager pVertexBufferObjectManager, IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
        super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pVertexBufferObjectManager, pAnalogOnScreenControlListener);
    }


    @Override
    protected boolean onHandleControlBaseTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        // Checking the flag first means a stream of move events logs only the first transition.
        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
            if (!tapped){
                tapped = true;
                Log.d("myLogs", "Right Touch initied");
            }
        } if (pSceneTouchEvent.isActionUp()) {
            if (tapped) {
                tapped = false;
                Log.d("myLogs", "Right Touch canceled");
            }
        }

        // The superclass result is returned whatever the flag does, so knob handling and the
        // listener still run.
        return super.onHandleControlBaseTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
