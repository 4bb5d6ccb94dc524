// Stand-in for the AndEngine engine (not the real library): the view takes the whole size offered by its measure specs.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View;

public class FillResolutionPolicy implements IResolutionPolicy {
    public FillResolutionPolicy() {
    }

    @Override
    public void onMeasure(final IResolutionPolicy.Callback pResolutionPolicyCallback, final int pWidthMeasureSpec,
            final int pHeightMeasureSpec) {
        pResolutionPolicyCallback.onResolutionChanged(View.MeasureSpec.getSize(pWidthMeasureSpec),
                View.MeasureSpec.getSize(pHeightMeasureSpec));
    }
}
