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

    void onAttached();

    void onDetached();

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    void detachChildren();

    int getChildCount();

    IEntity getChildByIndex(int pIndex);

    // ----- position, size, transform -----
    float getX();

    float getY();

    void setX(float pX);

    void setY(float pY);

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    void setWidth(float pWidth);

    void setHeight(float pHeight);

    void setSize(float pWidth, float pHeight);

    float getRotation();

    void setRotation(float pRotation);

    float getScaleX();

    float getScaleY();

    void setScale(float pScale);

    void setScale(float pScaleX, float pScaleY);

    void setAnchorCenterX(float pAnchorCenterX);

    void setAnchorCenterY(float pAnchorCenterY);

    void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY);

    void setOffsetCenter(float pOffsetCenterX, float pOffsetCenterY);

    float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

    float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

    boolean contains(float pX, float pY);

    boolean collidesWith(IEntity pOtherEntity);

    // ----- appearance -----
    float getAlpha();

    void setAlpha(float pAlpha);

    void setColor(int pARGB);

    boolean isVisible();

    void setVisible(boolean pVisible);

    void setCullingEnabled(boolean pCullingEnabled);

    // ----- update -----
    boolean isIgnoreUpdate();

    void setIgnoreUpdate(boolean pIgnoreUpdate);

    void onUpdate(float pSecondsElapsed);

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    void clearUpdateHandlers();

    void registerEntityModifier(IEntityModifier pEntityModifier);

    boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

    void clearEntityModifiers();

    // ----- life -----
    void dispose();

    boolean isDisposed();
}
