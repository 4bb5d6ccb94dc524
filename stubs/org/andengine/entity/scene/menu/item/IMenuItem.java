// Stand-in for the AndEngine engine (not the real library): an entity that is an item of a MenuScene.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

/** A menu item: an entity and a touch area with an id; told when it is selected (pressed). */
public interface IMenuItem extends IEntity, ITouchArea {

    int getID();

    void onSelected();

    void onUnselected();
}
