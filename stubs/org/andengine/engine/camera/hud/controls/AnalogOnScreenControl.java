// Stand-in for the AndEngine engine (not the real library): the analog on-screen stick and its listener type.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** An analog stick; see {@link BaseOnScreenControl} for touch handling and values. Clicks are not reported. */
public class AnalogOnScreenControl extends BaseOnScreenControl {

    /** Hears the stick's values (and, in the engine, clicks on the knob). */
    public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {
        /**
         * AndEngine can report a knob click through this; this stub never calls it.
         */
        void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
    }

    public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera,
            final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion,
            final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager,
            final IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
        super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates,
                pVertexBufferObjectManager, pAnalogOnScreenControlListener);
    }
}
