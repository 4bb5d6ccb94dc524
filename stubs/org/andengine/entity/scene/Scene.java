// Stand-in for the AndEngine engine (not the real library): the root entity with background, child scene and touch dispatch.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of an entity tree. A scene's anchor is its lower-left corner, so a scene left at (0, 0)
 * places its children in scene coordinates whatever its size.
 *
 * Touch dispatch ({@link #onSceneTouchEvent(TouchEvent)}), coordinates in scene space: the child
 * scene first; if it did not handle the event, the touch areas (last registered first) whose scene
 * box contains the point, each getting the point in its local coordinates until one returns true;
 * then the scene touch listener. A frame updates the scene's own tree, then its child scene.
 */
public class Scene extends Entity {

    private Scene mChildScene;
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private IOnSceneTouchListener mOnSceneTouchListener;

    public Scene() {
        setAnchorCenter(0, 0);
    }

    // ----- background (nothing is drawn, so it is not kept) -----

    public void setBackground(final Background pBackground) {
    }

    /**
     * The flag is ignored here; AndEngine's Scene keeps it and draws no background while it is
     * false.
     */
    public void setBackgroundEnabled(final boolean pEnabled) {
    }

    // ----- child scene -----

    public Scene getChildScene() {
        return mChildScene;
    }

    public boolean hasChildScene() {
        return mChildScene != null;
    }

    public void setChildScene(final Scene pChildScene) {
        mChildScene = pChildScene;
    }

    // ----- update -----

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        final Scene childScene = mChildScene;
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    // ----- touch -----

    public void registerTouchArea(final ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    /** @return whether the event was handled (by the child scene, a touch area or the listener) */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final Scene childScene = mChildScene;
        if (childScene != null && childScene.onSceneTouchEvent(pSceneTouchEvent)) {
            return true;
        }
        return dispatchToTouchAreasAndListener(pSceneTouchEvent);
    }

    /** The part of the dispatch after the child scene: touch areas, then the scene touch listener. */
    protected boolean dispatchToTouchAreasAndListener(final TouchEvent pSceneTouchEvent) {
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();
        final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            final ITouchArea area = areas.get(i);
            if (mTouchAreas.contains(area) && area.contains(x, y)) {
                final float[] local = area.convertSceneCoordinatesToLocalCoordinates(x, y);
                if (onAreaTouched(pSceneTouchEvent, area, local[0], local[1])) {
                    return true;
                }
            }
        }
        final IOnSceneTouchListener listener = mOnSceneTouchListener;
        return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    /** Hands a touch to a hit area; a subclass may intercept (MenuScene does for its items). */
    protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
            final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return pTouchArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
