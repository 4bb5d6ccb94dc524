/*
 * Seeds the "dawn" preferences with progress and star counts, then starts the app. It checks that
 * the level select's 21 items show matching textures, that a closed item ignores a tap, that Back
 * and the back key both leave, and that an open item loads its level. Taps land on the item grid
 * through itemX and itemY. The texture helper unwraps the scale decorator, so regions are compared
 * by identity with assertSame.
 */
package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.enemy.Skeleton;
import com.belvedor.dawn.game.heros.enemy.Zombie;
import com.belvedor.dawn.manager.resources.LevelResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.LevelScene;
import com.belvedor.dawn.scene.LoadingScene;
import com.belvedor.dawn.scene.MainMenuScene;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

    /**
     * Column of item i: seven items to a row, 93 apart from x 120; item 5 sits at 120 + 93 * 5 =
     * 585.
     */
    private static float itemX(int i) {
        return 120 + 93 * (i % 7);
    }

    /**
     * Row of item i: rows are 91 apart from y 155; item 2 is in row 0 at 155, item 7 in row 1 at
     * 246.
     */
    private static float itemY(int i) {
        return 155 + 91 * (i / 7);
    }

    /**
     * An item may be wrapped in a ScaleMenuItemDecorator, and the inner SpriteMenuItem holds the
     * region; any other kind of item fails the cast.
     */
    private static ITextureRegion texture(IMenuItem item) {
        if (item instanceof ScaleMenuItemDecorator)
            item = ((ScaleMenuItemDecorator) item).getMenuItem();
        return ((SpriteMenuItem) item).getTextureRegion();
    }

    private static void openLevelSelect(Phone phone) {
        phone.tap(400, 240);
        // The tap switches to the LoadingScene at once, before the level select shows.
        assertTrue(phone.scene() instanceof LoadingScene);
        assertTrue(phone.waitFor(LevelScene.class, 2));
    }

    @Test
    public void progressOpensItemsAndAnOpenItemStartsItsLevel() {
        // Levels 1 to 3 open, with 3, 1 and 0 stars.
        RuntimeEnvironment.getApplication().getSharedPreferences("dawn", Context.MODE_PRIVATE).edit()
                .putInt("Level", 3).putInt("Level0", 3).putInt("Level1", 1).commit();
        // The preferences are written before Phone starts the app, so the level select builds its
        // items from them.
        Phone phone = new Phone();
        assertTrue(phone.waitFor(MainMenuScene.class, 5));
        openLevelSelect(phone);

        LevelResources res = LevelResources.getInstance();
        // The item grid is the level scene's child MenuScene.
        MenuScene menu = (MenuScene) phone.scene().getChildScene();
        assertEquals(21, menu.getMenuItemCount());
        assertSame(res.levelItemThreeStars, texture(menu.getMenuItem(0)));
        assertSame(res.levelItemOneStar, texture(menu.getMenuItem(1)));
        assertSame(res.levelItemNoStars, texture(menu.getMenuItem(2)));
        for (int i = 3; i < 21; i++)
            assertSame(res.levelItemClosed, texture(menu.getMenuItem(i)));

        // A closed item ignores a tap.
        phone.tap(itemX(5), itemY(5));
        phone.waitSeconds(1);
        // A second with no change of scene shows the tap on item 5 was ignored.
        assertTrue(phone.scene() instanceof LevelScene);

        // The Back button and the back key both return to the main menu.
        phone.tap(80 + res.buttonBackEn.getWidth() / 2, 420);
        assertTrue(phone.waitFor(MainMenuScene.class, 2));
        openLevelSelect(phone);
        phone.back();
        assertTrue(phone.waitFor(MainMenuScene.class, 2));
        openLevelSelect(phone);

        // An open item starts its level through the loading scene, and the level file is read once
        // the intro label ends: 3.lvl queues 9 skeletons and zombies.
        phone.tap(itemX(2), itemY(2));
        assertTrue(phone.scene() instanceof LoadingScene);
        assertTrue(phone.waitFor(GameScene.class, 2));
        // Item index 2 maps to level 3.
        assertEquals(3, GameScene.level);
        GameScene game = (GameScene) phone.scene();
        // This wait passes the intro label, so the level file has been read and its enemy count is
        // set.
        phone.waitSeconds(2);
        assertEquals(9, game.enemies);
        phone.waitSeconds(5);
        // More than one item means at least one enemy has spawned beside the player.
        assertTrue(game.items.size() > 1);
        for (DynamicObject item : game.items)
            assertTrue(item == game.getPlayer() || item instanceof Skeleton || item instanceof Zombie);
    }
}
