// Stand-in for the AndEngine engine (not the real library): decides the measured size of the game view.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
    void onMeasure(Callback pResolutionPolicyCallback, int pWidthMeasureSpec, int pHeightMeasureSpec);

    interface Callback {
        void onResolutionChanged(int pWidth, int pHeight);
    }
}
