// Stand-in for the AndEngine engine (not the real library): the entity interface (tree, transform, update, modifiers).
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * An entity of the scene graph. Positions are centre-anchored with y up; a child's position is
 * given in its parent's local space, whose (0, 0) is the parent's lower-left corner.
 */
public interface IEntity {

    // ----- tree -----
    IEntity getParent();

    void setParent(IEntity pEntity);

    boolean hasParent();

    void onDetached();

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    int getChildCount();

    IEntity getChildByIndex(int pIndex);

    // ----- position, size, transform -----
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    float getRotation();

    void setRotation(float pRotation);

    void setScale(float pScale);

    float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

    float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

    // ----- appearance -----
    float getAlpha();

    void setAlpha(float pAlpha);

    boolean isVisible();

    void setVisible(boolean pVisible);

    // ----- update -----
    void setIgnoreUpdate(boolean pIgnoreUpdate);

    void onUpdate(float pSecondsElapsed);

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    void registerEntityModifier(IEntityModifier pEntityModifier);
}
