/*
 * Fill resolution policy that also resizes the camera after each measure. The superclass sizes the
 * surface; this class then works out the window's physical size in inches from the display dpi. It
 * sets the camera to a rectangle whose height equals the configured height and whose width follows
 * the window's aspect ratio.
 */
package com.belvedor.dawn.base;

import android.content.res.Resources;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class MyFillResolutionPolicy extends FillResolutionPolicy {
    // ===========================================================
    // Fields
    // ===========================================================
    private float width;
    /**
     * Target camera height; the final camera height is scaled to match it.
     */
    private float height;
    /**
     * Resized in place on every measure pass.
     */
    private Camera camera;
    /**
     * Supplies the display dpi used to turn pixels into inches.
     */
    private Resources resources;
    // ===========================================================
    // Constructors
    // ===========================================================

    public MyFillResolutionPolicy(float _width, float _height, Camera _camera, Resources _resources) {
        // Only stores the values; nothing is computed until onMeasure runs.
        this.width = _width;
        this.height = _height;
        this.camera = _camera;
        this.resources = _resources;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onMeasure(final IResolutionPolicy.Callback pResolutionPolicyCallback, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        super.onMeasure(pResolutionPolicyCallback, pWidthMeasureSpec, pHeightMeasureSpec);

        final int measuredWidth = View.MeasureSpec.getSize(pWidthMeasureSpec);
        final int measuredHeight = View.MeasureSpec.getSize(pHeightMeasureSpec);

        // Pixels divided by dpi give inches. A zero measured width makes the later aspect ratio
        // NaN or infinite.
        final float actualWindowWidthInches = measuredWidth / this.resources.getDisplayMetrics().xdpi;
        final float actualWindowHeightInches = measuredHeight / this.resources.getDisplayMetrics().ydpi;

        // Scale the width by the window's physical width relative to 11.11 inches
        final float actualScaledWidthInPixels = this.width * (actualWindowWidthInches / 11.11f);

        // Bound the scale value to minimum and maximum height/width specified
        float boundScaledWidthInPixels = Math.round(Math.max(Math.min(actualScaledWidthInPixels, this.width), this.width));
        // The preceding clamp uses width as both bounds, so width here is width rounded; height
        // follows the window's aspect, e.g. width 800 on a 4 by 2.25 inch window gives 450.
        float boundScaledHeightInPixels = boundScaledWidthInPixels * (actualWindowHeightInches / actualWindowWidthInches);

        // Check that the height/width meets the requirements for minimum / maximum height  - if the height/width is below the minimum / maximum, scale the size by the ratio
        if (boundScaledHeightInPixels > this.height) {
            // Both branches scale width and height by the same ratio, so the aspect is kept and
            // height ends at this.height.
            final float boundAdjustmentRatio = this.height / boundScaledHeightInPixels;
            boundScaledWidthInPixels *= boundAdjustmentRatio;
            boundScaledHeightInPixels *= boundAdjustmentRatio;
        } else if (boundScaledHeightInPixels < this.height) {
            // Trace: height 480 against 450 gives ratio about 1.0667, so width becomes about 853.3
            // and height 480.
            final float boundAdjustmentRatio = this.height/ boundScaledHeightInPixels;
            boundScaledWidthInPixels *= boundAdjustmentRatio;
            boundScaledHeightInPixels *= boundAdjustmentRatio;
        }

        // The origin is pinned to 0,0; only the size changes.
        this.camera.set(0, 0, boundScaledWidthInPixels, boundScaledHeightInPixels);
    }

}
