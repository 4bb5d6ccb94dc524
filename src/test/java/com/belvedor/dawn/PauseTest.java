package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.base.MyPreferences;
import com.belvedor.dawn.manager.resources.GameResources;
import com.belvedor.dawn.manager.resources.scenes.SceneResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.LevelScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Back in level 1 slides in the pause screen and freezes the game; its sound and music buttons
 * flip the saved flags, show them and silence the shots and the theme; Resume, Replay and Menu.
 * Pause screen buttons (screen pixels): Resume (400, 110), Replay (400, 176), Menu (400, 308),
 * sound (342, 374), music (458, 374).
 */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

    @Test
    public void pauseButtonsAndSoundAndMusicToggles() {
        Phone phone = new Phone();
        GameScene game = phone.startLevel(0);
        phone.waitSeconds(2);
        assertTrue(GameResources.getInstance().gameTheme.isPlaying());

        // Shots are heard while sound is on.
        int shots = shotsHeard(phone);
        assertTrue(shots > 0);

        phone.back();
        phone.waitSeconds(1.2f);
        assertTrue(game.isPauseScreen);
        // The pause screen is the last child added to the HUD; an x of 400 on the 800 px wide
        // screen means it has finished sliding in to the middle.
        IEntity pause = game.gameHUD.getChildByIndex(game.gameHUD.getChildCount() - 1);
        assertEquals(400, pause.getX(), 0.01);
        float timer = game.timer;
        phone.waitSeconds(1);
        // The timer does not move during a second of pause, which shows the game is frozen and not
        // just covered.
        assertEquals(timer, game.timer, 0);
        assertFalse(GameResources.getInstance().gameTheme.isPlaying());

        ButtonSprite sound = button(pause, SceneResources.getInstance().buttonSoundOn);
        ButtonSprite music = button(pause, SceneResources.getInstance().buttonMusicOn);
        assertEquals(0, sound.getCurrentTileIndex());
        // Sound first, then music, turning both off.
        phone.tap(342, 374);
        phone.tap(458, 374);
        // A saved flag of true, shown as tile 1, means muted; tapping music again further down
        // sets it back to false and tile 0.
        assertTrue(MyPreferences.getInstance().getBoolPrefs("Sound"));
        assertTrue(MyPreferences.getInstance().getBoolPrefs("Music"));
        assertEquals(1, sound.getCurrentTileIndex());
        assertEquals(1, music.getCurrentTileIndex());

        // Resume: the game runs on, silent.
        phone.tap(400, 110);
        phone.waitSeconds(1.2f);
        assertFalse(game.isPauseScreen);
        assertFalse(game.isIgnoreUpdate());
        assertTrue(game.timer > timer);
        int fired = game.shoots;
        // Shots still go off while the sound is muted, but the play count does not grow.
        assertEquals(0, shotsHeard(phone) - shots);
        assertTrue(game.shoots > fired);
        assertFalse(GameResources.getInstance().gameTheme.isPlaying());

        // Music back on: the theme plays again after Resume.
        phone.back();
        phone.waitSeconds(1.2f);
        phone.tap(458, 374);
        assertFalse(MyPreferences.getInstance().getBoolPrefs("Music"));
        assertEquals(0, music.getCurrentTileIndex());
        phone.tap(400, 110);
        phone.waitSeconds(1.2f);
        assertTrue(GameResources.getInstance().gameTheme.isPlaying());

        // Replay builds a new game scene of the same level.
        phone.back();
        phone.waitSeconds(1.2f);
        phone.tap(400, 176);
        phone.waitSeconds(1.5f);
        assertTrue(phone.waitFor(GameScene.class, 3));
        assertNotSame(game, phone.scene());
        // The scene's level is 1-based, while the level item tapped was 0.
        assertEquals(1, GameScene.level);

        // Menu goes to the level select.
        phone.waitSeconds(2);
        phone.back();
        phone.waitSeconds(1.2f);
        phone.tap(400, 308);
        assertTrue(phone.waitFor(LevelScene.class, 3));
    }

    /** Fires the right stick up for a second; returns how often the Uzi shot was played. */
    private static int shotsHeard(Phone phone) {
        phone.stick(true, 0, 0.9f);
        phone.waitSeconds(1);
        phone.releaseSticks();
        phone.waitSeconds(0.2f);
        // The count covers every play since the start of the test, so callers compare counts taken
        // before and after.
        return GameResources.getInstance().pistolShoot.getPlayCount();
    }

    private static ButtonSprite button(IEntity pause, Object region) {
        for (int i = 0; i < pause.getChildCount(); i++)
            if (pause.getChildByIndex(i) instanceof ButtonSprite
                    && ((ButtonSprite) pause.getChildByIndex(i)).getTextureRegion() == region)
                return (ButtonSprite) pause.getChildByIndex(i);
        // Fails the test when the pause screen holds no button drawn with that region.
        throw new AssertionError("no button");
    }
}
