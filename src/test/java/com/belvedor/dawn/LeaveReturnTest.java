/*
 * Drives the app's lifecycle through Phone's controller: one pause and resume on the main menu,
 * then two in a game opened with startLevel(0). After each step it checks whether the theme music
 * plays and whether the scene ignores updates. The game's timer is read before and after a short
 * wait to show that updates run again. The last round presses back first, so the pause screen is
 * already up when the app leaves.
 */
package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.manager.resources.GameResources;
import com.belvedor.dawn.manager.resources.MenuResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app leaving and coming back: the menu music pauses and plays again; the game freezes and
 * runs on, but stays frozen when it was paused.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveReturnTest {

    @Test
    public void menuMusicAndGameStopAndResume() {
        Phone phone = new Phone();
        assertTrue(phone.waitFor(MainMenuScene.class, 5));
        phone.controller.pause();
        assertFalse(MenuResources.getInstance().menuTheme.isPlaying());
        phone.controller.resume();
        assertTrue(MenuResources.getInstance().menuTheme.isPlaying());

        GameScene game = phone.startLevel(0);
        phone.waitSeconds(2);

        phone.controller.pause();
        assertTrue(game.isIgnoreUpdate());
        assertFalse(GameResources.getInstance().gameTheme.isPlaying());
        phone.controller.resume();
        assertFalse(game.isIgnoreUpdate());
        assertTrue(GameResources.getInstance().gameTheme.isPlaying());
        // A timer that rises over 0.5 s shows the scene updates again, not only that its flag was
        // cleared.
        float timer = game.timer;
        phone.waitSeconds(0.5f);
        assertTrue(game.timer > timer);

        // Paused before leaving: still paused and frozen after coming back.
        phone.back();
        // Gives the pause screen time to open before the app is paused.
        phone.waitSeconds(1.2f);
        phone.controller.pause();
        phone.controller.resume();
        assertTrue(game.isPauseScreen);
        assertTrue(game.isIgnoreUpdate());
        assertFalse(GameResources.getInstance().gameTheme.isPlaying());
        timer = game.timer;
        phone.waitSeconds(1);
        // Zero tolerance: while frozen the timer must not move at all.
        assertEquals(timer, game.timer, 0);
    }
}
