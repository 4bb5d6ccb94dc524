package com.belvedor.dawn;

import com.belvedor.dawn.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * Reads what the game scene's HUD shows: the result overlay, texts and sprites below an entity.
 */
final class Hud {

    /** The pause, win or game-over overlay on the HUD, or null. */
    static Rectangle overlay(GameScene scene) {
        // Looks only at the HUD's direct children and returns the first rectangle.
        for (int i = 0; i < scene.gameHUD.getChildCount(); i++)
            if (scene.gameHUD.getChildByIndex(i) instanceof Rectangle)
                return (Rectangle) scene.gameHUD.getChildByIndex(i);
        return null;
    }

    /** Every visible text below the entity, each followed by '|'. */
    static String texts(IEntity entity) {
        StringBuilder all = new StringBuilder();
        // A hidden entity hides its whole subtree: its children are not read.
        if (!entity.isVisible())
            return "";
        if (entity instanceof Text)
            all.append(((Text) entity).getText()).append('|');
        for (int i = 0; i < entity.getChildCount(); i++)
            all.append(texts(entity.getChildByIndex(i)));
        return all.toString();
    }

    /** The visible sprites below the entity that show the region. */
    static java.util.List<Sprite> sprites(IEntity entity, Object region) {
        java.util.List<Sprite> found = new java.util.ArrayList<Sprite>();
        // The region is matched by identity, not by content.
        if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == region && entity.isVisible())
            found.add((Sprite) entity);
        for (int i = 0; i < entity.getChildCount(); i++)
            found.addAll(sprites(entity.getChildByIndex(i), region));
        return found;
    }
}
