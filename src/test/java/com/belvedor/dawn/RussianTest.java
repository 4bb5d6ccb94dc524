/*
 * Starts the game on a Russian-language, 800x480 landscape configuration and checks three screens:
 * the main menu's prompt text, then the level select's Russian title, Back and Rush images, then
 * the level 1 label on the game HUD. A recursive search through entities and child scenes does
 * each check.
 */
package com.belvedor.dawn;

import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.manager.resources.LevelResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.LevelScene;
import com.belvedor.dawn.scene.MainMenuScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

/**
 * A Russian phone: the menu and game texts are Russian and the level select shows the _ru title,
 * Back and Rush images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-w800dp-h480dp-land-mdpi")
public class RussianTest {

    @Test
    public void russianTextsAndLevelSelectImages() {
        // The JVM default locale is set to Russian before the activity starts, alongside the ru
        // qualifier in the configuration.
        Locale.setDefault(new Locale("ru"));
        Phone phone = new Phone();
        assertTrue(phone.waitFor(MainMenuScene.class, 5));
        assertTrue(shows(phone.scene(), "Прикоснитесь, чтобы начать"));

        phone.tap(400, 240);
        assertTrue(phone.waitFor(LevelScene.class, 2));
        LevelResources images = LevelResources.getInstance();
        assertTrue(shows(phone.scene(), images.titleRu));
        assertTrue(shows(phone.scene(), images.buttonBackRu));
        assertTrue(shows(phone.scene(), images.buttonRushRu));

        // Level item 0 in the grid Phone.startLevel uses: 120 + 93 * 0, 155 + 91 * 0.
        phone.tap(120, 155);
        assertTrue(phone.waitFor(GameScene.class, 5));
        assertTrue(shows(((GameScene) phone.scene()).gameHUD, "Уровень 1"));
    }

    /** Whether the entity, its children or its child scene show the text or the image. */
    private static boolean shows(IEntity entity, Object what) {
        // One method covers both checks: a string is matched by text equality, an image by
        // reference identity with the sprite's texture region.
        if (entity instanceof Text && ((Text) entity).getText().toString().equals(what)
                || entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == what)
            return true;
        for (int i = 0; i < entity.getChildCount(); i++)
            if (shows(entity.getChildByIndex(i), what))
                return true;
        // A child scene is not among the entity's children, so it is searched separately, after
        // them.
        return entity instanceof Scene && ((Scene) entity).hasChildScene()
                && shows(((Scene) entity).getChildScene(), what);
    }
}
