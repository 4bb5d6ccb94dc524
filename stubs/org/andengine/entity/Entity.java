// Stand-in for the AndEngine engine (not the real library): a plain entity tree with centre-anchored transforms and timed updates.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

/**
 * A node of the scene graph. Nothing is drawn; the entity keeps its state and runs its update
 * handlers, entity modifiers and children once per frame.
 *
 * Coordinates: (x, y) is the point of the entity given by its anchor centre (default: its centre),
 * in the parent's local space, y up. An entity's own local space has (0, 0) at its lower-left
 * corner, so its centre is (width / 2, height / 2). Scale and rotation (degrees, clockwise) are
 * applied around the anchor point. The offset centre moves that same point: the point placed at
 * (x, y) is (anchorCenter + offsetCenter - 0.5) of the size, so setting either one (the other left
 * at 0.5) selects it.
 */
public class Entity implements IEntity {

    private IEntity mParent;
    private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

    private float mX;
    private float mY;
    private float mWidth;
    private float mHeight;
    private float mRotation;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mAnchorCenterX = 0.5f;
    private float mAnchorCenterY = 0.5f;
    private float mOffsetCenterX = 0.5f;
    private float mOffsetCenterY = 0.5f;

    private float mAlpha = 1;
    private boolean mVisible = true;
    private boolean mIgnoreUpdate;

    public Entity() {
        this(0, 0);
    }

    public Entity(final float pX, final float pY) {
        this(pX, pY, 0, 0);
    }

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    // ===========================================================
    // Tree
    // ===========================================================

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void setParent(final IEntity pEntity) {
        mParent = pEntity;
    }

    @Override
    public boolean hasParent() {
        return mParent != null;
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void attachChild(final IEntity pEntity) {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName()
                    + "' already has a parent: '" + pEntity.getParent().getClass().getSimpleName()
                    + "'. New parent: '" + getClass().getSimpleName() + "'!");
        }
        mChildren.add(pEntity);
        // AndEngine's attachChild also calls onAttached() on the child after setting its parent;
        // this stub makes no such call.
        pEntity.setParent(this);
    }

    @Override
    public boolean detachChild(final IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.setParent(null);
        pEntity.onDetached();
        return true;
    }

    @Override
    public boolean detachSelf() {
        final IEntity parent = mParent;
        return parent != null && parent.detachChild(this);
    }

    public void detachChildren() {
        for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
            detachChild(child);
        }
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }

    @Override
    public IEntity getChildByIndex(final int pIndex) {
        return mChildren.get(pIndex);
    }

    // ===========================================================
    // Position, size, transform
    // ===========================================================

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    public void setX(final float pX) {
        mX = pX;
    }

    public void setY(final float pY) {
        mY = pY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    public void setWidth(final float pWidth) {
        mWidth = pWidth;
    }

    public void setHeight(final float pHeight) {
        mHeight = pHeight;
    }

    public void setSize(final float pWidth, final float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    @Override
    public void setScale(final float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    public void setAnchorCenterX(final float pAnchorCenterX) {
        mAnchorCenterX = pAnchorCenterX;
    }

    public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
        mAnchorCenterX = pAnchorCenterX;
        mAnchorCenterY = pAnchorCenterY;
    }

    public void setOffsetCenter(final float pOffsetCenterX, final float pOffsetCenterY) {
        mOffsetCenterX = pOffsetCenterX;
        mOffsetCenterY = pOffsetCenterY;
    }

    /** Local x of the point placed at (x, y). */
    private float getPivotX() {
        return (mAnchorCenterX + mOffsetCenterX - 0.5f) * mWidth;
    }

    /** Local y of the point placed at (x, y). */
    private float getPivotY() {
        return (mAnchorCenterY + mOffsetCenterY - 0.5f) * mHeight;
    }

    /** Local point to the parent's local space: scale, clockwise rotation, then translation. */
    private float[] convertLocalToParent(final float pX, final float pY) {
        final float dx = (pX - getPivotX()) * mScaleX;
        final float dy = (pY - getPivotY()) * mScaleY;
        final double radians = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(radians);
        final float sin = (float) Math.sin(radians);
        return new float[] { mX + dx * cos + dy * sin, mY - dx * sin + dy * cos };
    }

    /** The inverse of {@link #convertLocalToParent}. */
    private float[] convertParentToLocal(final float pX, final float pY) {
        final float rx = pX - mX;
        final float ry = pY - mY;
        final double radians = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(radians);
        final float sin = (float) Math.sin(radians);
        final float dx = rx * cos - ry * sin;
        final float dy = rx * sin + ry * cos;
        final float lx = mScaleX == 0 ? 0 : dx / mScaleX;
        final float ly = mScaleY == 0 ? 0 : dy / mScaleY;
        return new float[] { lx + getPivotX(), ly + getPivotY() };
    }

    @Override
    public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
        final float[] inParent = convertLocalToParent(pX, pY);
        if (mParent == null) {
            return inParent;
        }
        return mParent.convertLocalCoordinatesToSceneCoordinates(inParent[0], inParent[1]);
    }

    @Override
    public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
        if (mParent == null) {
            return convertParentToLocal(pX, pY);
        }
        final float[] inParent = mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return convertParentToLocal(inParent[0], inParent[1]);
    }

    /**
     * The axis-aligned box around the entity's four corners in scene coordinates:
     * {minX, minY, maxX, maxY}.
     */
    public static float[] getSceneBox(final IEntity pEntity) {
        final float w = pEntity.getWidth();
        final float h = pEntity.getHeight();
        final float[][] corners = {
                pEntity.convertLocalCoordinatesToSceneCoordinates(0, 0),
                pEntity.convertLocalCoordinatesToSceneCoordinates(w, 0),
                pEntity.convertLocalCoordinatesToSceneCoordinates(0, h),
                pEntity.convertLocalCoordinatesToSceneCoordinates(w, h) };
        final float[] box = { corners[0][0], corners[0][1], corners[0][0], corners[0][1] };
        for (final float[] c : corners) {
            box[0] = Math.min(box[0], c[0]);
            box[1] = Math.min(box[1], c[1]);
            box[2] = Math.max(box[2], c[0]);
            box[3] = Math.max(box[3], c[1]);
        }
        return box;
    }

    /** Whether the scene point lies inside the entity's box in scene coordinates. */
    public boolean contains(final float pX, final float pY) {
        final float[] box = getSceneBox(this);
        return pX >= box[0] && pX <= box[2] && pY >= box[1] && pY <= box[3];
    }

    /**
     * Overlap of the two entities' boxes in scene coordinates, turned as the entities are (as the
     * engine checks a rotated sprite's own quad, not the axis-aligned box around it).
     */
    public boolean collidesWith(final IEntity pOtherEntity) {
        final float[][] a = getSceneCorners(this);
        final float[][] b = getSceneCorners(pOtherEntity);
        return !separated(a, b) && !separated(b, a);
    }

    private static float[][] getSceneCorners(final IEntity pEntity) {
        final float w = pEntity.getWidth();
        final float h = pEntity.getHeight();
        return new float[][] { pEntity.convertLocalCoordinatesToSceneCoordinates(0, 0),
                pEntity.convertLocalCoordinatesToSceneCoordinates(w, 0),
                pEntity.convertLocalCoordinatesToSceneCoordinates(w, h),
                pEntity.convertLocalCoordinatesToSceneCoordinates(0, h) };
    }

    /** Whether the normal of one of quad a's two edge directions separates the quads. */
    private static boolean separated(final float[][] a, final float[][] b) {
        for (int i = 0; i < 2; i++) {
            final float nx = a[i][1] - a[i + 1][1];
            final float ny = a[i + 1][0] - a[i][0];
            float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
            for (int k = 0; k < 4; k++) {
                final float pa = a[k][0] * nx + a[k][1] * ny;
                final float pb = b[k][0] * nx + b[k][1] * ny;
                minA = Math.min(minA, pa);
                maxA = Math.max(maxA, pa);
                minB = Math.min(minB, pb);
                maxB = Math.max(maxB, pb);
            }
            if (maxA < minB || maxB < minA)
                return true;
        }
        return false;
    }

    // ===========================================================
    // Appearance
    // ===========================================================

    @Override
    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public void setAlpha(final float pAlpha) {
        mAlpha = pAlpha;
    }

    /** Sets the alpha from an ARGB int (android.graphics.Color); red, green and blue are not kept. */
    public void setColor(final int pARGB) {
        mAlpha = ((pARGB >>> 24) & 0xFF) / 255f;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }

    /** Culling belongs to drawing; the stand-in keeps nothing. */
    public void setCullingEnabled(final boolean pCullingEnabled) {
    }

    /** Drawing hook; the stand-in draws nothing and never calls it. */
    protected void preDraw(final GLState pGLState, final Camera pCamera) {
    }

    // ===========================================================
    // Update
    // ===========================================================

    public boolean isIgnoreUpdate() {
        return mIgnoreUpdate;
    }

    @Override
    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /**
     * One frame: update handlers, then entity modifiers (finished ones are removed), then children.
     * Each list is iterated over a copy, and an element removed during the frame is skipped.
     */
    protected void onManagedUpdate(final float pSecondsElapsed) {
        // AndEngine's Entity runs its entity modifiers before its update handlers; this stub runs
        // the handlers first.
        if (!mUpdateHandlers.isEmpty()) {
            for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
                if (mUpdateHandlers.contains(handler)) {
                    handler.onUpdate(pSecondsElapsed);
                }
            }
        }
        if (!mEntityModifiers.isEmpty()) {
            for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
                if (mEntityModifiers.contains(modifier)) {
                    modifier.onUpdate(pSecondsElapsed, this);
                    if (modifier.isFinished()) {
                        mEntityModifiers.remove(modifier);
                    }
                }
            }
        }
        if (!mChildren.isEmpty()) {
            for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
                if (child.getParent() == this) {
                    child.onUpdate(pSecondsElapsed);
                }
            }
        }
    }

    @Override
    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    @Override
    public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    @Override
    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
        return mEntityModifiers.remove(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    // ===========================================================
    // Life
    // ===========================================================

    /** Kept light on purpose: pooled game objects inherit it and expect their state untouched. */
    public void reset() {
    }

    /** Frees the entity's GL resources in the engine; the stand-in has none. */
    public void dispose() {
    }
}
