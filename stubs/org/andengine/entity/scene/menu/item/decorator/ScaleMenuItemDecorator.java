// Stand-in for the AndEngine engine (not the real library): a menu item wrapper that scales while selected.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * Wraps a menu item: the decorator is an entity of the wrapped item's size that holds the item as
 * its child, centred. Position, attach and touch go to the decorator; {@link #getID()} is the
 * wrapped item's. It has the unselected scale, and the selected scale while selected (scaling its
 * children with it).
 */
public class ScaleMenuItemDecorator extends Entity implements IMenuItem {

    private final IMenuItem mMenuItem;
    private final float mSelectedScale;
    private final float mUnselectedScale;

    public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale,
            final float pUnselectedScale) {
        super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
        mMenuItem = pMenuItem;
        mSelectedScale = pSelectedScale;
        mUnselectedScale = pUnselectedScale;
        if (!pMenuItem.hasParent()) {
            pMenuItem.setPosition(getWidth() / 2, getHeight() / 2);
            attachChild(pMenuItem);
        }
        setScale(pUnselectedScale);
    }

    public IMenuItem getMenuItem() {
        return mMenuItem;
    }

    @Override
    public int getID() {
        return mMenuItem.getID();
    }

    @Override
    public void onSelected() {
        setScale(mSelectedScale);
        mMenuItem.onSelected();
    }

    @Override
    public void onUnselected() {
        setScale(mUnselectedScale);
        mMenuItem.onUnselected();
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        return mMenuItem.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
