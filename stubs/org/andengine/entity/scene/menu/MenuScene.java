// Stand-in for the AndEngine engine (not the real library): a scene of menu items that reports clicks.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene whose menu items are touch areas. A touch down or move on an item selects it; a touch up
 * on an item unselects it and is the click: the listener's
 * {@link IOnMenuItemClickListener#onMenuItemClicked} gets the item and the local point, once per tap.
 * An up or cancel anywhere else only unselects the selected item.
 */
public class MenuScene extends Scene {

    /** Hears clicks on the menu's items. */
    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
                float pMenuItemLocalY);
    }

    protected ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();

    private IOnMenuItemClickListener mOnMenuItemClickListener;
    private IMenuItem mSelectedMenuItem;

    /**
     * The camera is ignored here; AndEngine's MenuScene is a CameraScene and keeps it.
     */
    public MenuScene(final Camera pCamera) {
    }

    /** Adds the item: kept in {@link #mMenuItems}, attached as a child and registered as a touch area. */
    public void addMenuItem(final IMenuItem pMenuItem) {
        mMenuItems.add(pMenuItem);
        attachChild(pMenuItem);
        registerTouchArea(pMenuItem);
    }

    public int getMenuItemCount() {
        return mMenuItems.size();
    }

    public IMenuItem getMenuItem(final int pIndex) {
        return mMenuItems.get(pIndex);
    }

    /** Lays out the items' appearing animations in the engine; the stand-in has none. */
    public void buildAnimations() {
    }

    public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
        mOnMenuItemClickListener = pOnMenuItemClickListener;
    }

    @Override
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
        if ((pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) && mSelectedMenuItem != null) {
            selectMenuItem(null);
        }
        return handled;
    }

    @Override
    protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
            final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (!(pTouchArea instanceof IMenuItem) || !mMenuItems.contains(pTouchArea)) {
            return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        }
        final IMenuItem menuItem = (IMenuItem) pTouchArea;
        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
            selectMenuItem(menuItem);
            return true;
        }
        selectMenuItem(null);
        if (pSceneTouchEvent.isActionUp() && mOnMenuItemClickListener != null) {
            // The listener's result is dropped here and true returned; AndEngine's MenuScene
            // returns that result for the up.
            mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
        }
        // The tap ends here: no other item or area gets this up, so a tap clicks exactly once.
        return true;
    }

    private void selectMenuItem(final IMenuItem pMenuItem) {
        if (mSelectedMenuItem == pMenuItem) {
            return;
        }
        if (mSelectedMenuItem != null) {
            mSelectedMenuItem.onUnselected();
        }
        mSelectedMenuItem = pMenuItem;
        if (pMenuItem != null) {
            pMenuItem.onSelected();
        }
    }
}
