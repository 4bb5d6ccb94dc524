// Stand-in for the AndEngine engine (not the real library): the game's content view; measures through the resolution policy and hands touches to the engine. Draws nothing.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/**
 * This is a plain View that draws nothing, whereas AndEngine's view is a GLSurfaceView that
 * renders the scene through OpenGL.
 */
public class RenderSurfaceView extends View {
    private final Engine engine;

    public RenderSurfaceView(final Context pContext, final Engine pEngine) {
        super(pContext);
        this.engine = pEngine;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    @Override
    protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        final IResolutionPolicy policy = this.engine.getEngineOptions().getResolutionPolicy();
        if (policy == null) {
            super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
            return;
        }
        policy.onMeasure(new IResolutionPolicy.Callback() {
            @Override
            public void onResolutionChanged(final int pWidth, final int pHeight) {
                RenderSurfaceView.this.setMeasuredDimension(pWidth, pHeight);
            }
        }, pWidthMeasureSpec, pHeightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent pMotionEvent) {
        this.engine.onTouchEvent(pMotionEvent, this.getWidth(), this.getHeight());
        return true;
    }
}
