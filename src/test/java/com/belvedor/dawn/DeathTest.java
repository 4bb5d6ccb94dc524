package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.LevelScene;
import com.belvedor.dawn.scene.LoadingScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Standing still in level 1, the three skeletons strike the player down: the death animation, then
 * the game-over screen with its stats. Replay restarts level 1, Menu and back go to the level select.
 */
@RunWith(RobolectricTestRunner.class)
public class DeathTest {

    @Test
    public void gameOverThenReplayMenuAndBack() {
        Phone phone = new Phone();
        phone.startLevel(0);
        GameScene game = dieStandingStill(phone);
        String shown = Hud.texts(Hud.overlay(game));
        // A death with no kills: 0 scores, 0 killed, 0.0% hit and any decimal time. The shown
        // texts are joined with "|".
        assertTrue(shown, shown.matches("YOU LOSE\\|Scores : 0\\|Replay\\|High Scores\\|Menu\\|Killed\\|0\\|Hit\\|0.0%\\|Time\\|[0-9.]+\\|"));

        phone.tap(210, 395); // Replay
        assertTrue(phone.waitFor(LoadingScene.class, 2) && phone.waitFor(GameScene.class, 2));
        GameScene replay = (GameScene) phone.scene();
        assertNotSame(game, replay);
        // After 1.6 s the replayed level must have its three skeletons and a player at full health
        // 5.
        phone.waitSeconds(1.6f);
        assertEquals(1, GameScene.level);
        assertEquals(5, replay.getPlayer().getHelth(), 0);
        assertEquals(3, replay.enemies);

        dieStandingStill(phone);
        phone.tap(590, 395); // Menu
        assertTrue(phone.waitFor(LevelScene.class, 3));

        phone.tap(120, 155);
        assertTrue(phone.waitFor(GameScene.class, 5));
        dieStandingStill(phone);
        phone.back();
        assertTrue(phone.waitFor(LevelScene.class, 3));
    }

    /** Waits for the death animation, then for the game-over screen to slide in and type out. */
    private static GameScene dieStandingStill(Phone phone) {
        GameScene game = (GameScene) phone.scene();
        // Up to 900 waits of 0.1 s, 90 s, for the skeletons to kill the player.
        for (int t = 0; t < 900 && !game.getPlayer().isDead(); t++)
            phone.waitSeconds(0.1f);
        assertTrue(game.getPlayer().isDead());
        // No overlay right at death: the death animation plays first.
        assertNull(Hud.overlay(game));
        for (int t = 0; t < 50 && Hud.overlay(game) == null; t++)
            phone.waitSeconds(0.1f);
        phone.waitSeconds(2);
        // 400 is the centre x of the 800-wide camera, so the screen has finished sliding in.
        assertEquals(400, Hud.overlay(game).getX(), 0.01);
        return game;
    }
}
