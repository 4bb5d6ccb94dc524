package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvedor.dawn.game.guns.PKM;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.LevelScene;
import com.belvedor.dawn.scene.LoadingScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Standing still in level 1, the three skeletons strike the player down: the death animation, then
 * the game-over screen with its stats. Replay restarts level 1, Menu and back go to the level select;
 * in level 3 the PKM (weight 2) halves the walking speed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeathTest {

    @Test
    public void gameOverThenReplayMenuAndBack() {
        RuntimeEnvironment.getApplication().getSharedPreferences("dawn", Context.MODE_PRIVATE).edit()
                .putInt("Level", 3).commit();
        Phone phone = new Phone();
        phone.startLevel(0);
        GameScene game = dieStandingStill(phone);
        String shown = Hud.texts(Hud.overlay(game));
        assertTrue(shown, shown.matches("YOU LOSE\\|Scores : 0\\|Replay\\|High Scores\\|Menu\\|Killed\\|0\\|Hit\\|0.0%\\|Time\\|[0-9.]+\\|"));

        phone.tap(210, 395); // Replay
        assertTrue(phone.waitFor(LoadingScene.class, 2) && phone.waitFor(GameScene.class, 2));
        GameScene replay = (GameScene) phone.scene();
        assertNotSame(game, replay);
        phone.waitSeconds(1.6f);
        assertEquals(1, GameScene.level);
        assertEquals(5, replay.getPlayer().getHelth(), 0);
        assertEquals(3, replay.enemies);

        dieStandingStill(phone);
        phone.tap(590, 395); // Menu
        assertTrue(phone.waitFor(LevelScene.class, 3));

        phone.tap(306, 155); // level 3 starts with the PKM, which halves the walking speed
        assertTrue(phone.waitFor(GameScene.class, 5));
        Player player = ((GameScene) phone.scene()).getPlayer();
        phone.waitSeconds(1.6f);
        assertTrue(player.getGun() instanceof PKM);
        phone.stick(false, 1, 0);
        phone.waitSeconds(1);
        phone.releaseSticks();
        assertEquals(547, player.getX(), 3);
        dieStandingStill(phone);
        phone.back();
        assertTrue(phone.waitFor(LevelScene.class, 3));
    }

    /** Waits for the death animation, then for the game-over screen to slide in and type out. */
    private static GameScene dieStandingStill(Phone phone) {
        GameScene game = (GameScene) phone.scene();
        for (int t = 0; t < 900 && !game.getPlayer().isDead(); t++)
            phone.waitSeconds(0.1f);
        assertTrue(game.getPlayer().isDead());
        assertNull(Hud.overlay(game));
        for (int t = 0; t < 50 && Hud.overlay(game) == null; t++)
            phone.waitSeconds(0.1f);
        phone.waitSeconds(2);
        assertEquals(400, Hud.overlay(game).getX(), 0.01);
        return game;
    }
}
