package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.LoadingInGameScene;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Winning level 1 (3 skeletons, the Uzi) by shooting: the coins go to the leaderboard, the next ad
 * is requested after the result screen and shown at the next game load; the result screen stays
 * frozen when the app leaves and returns; High scores opens the leaderboard and coming back
 * returns to the game. Win screen buttons (screen pixels): Replay (400, 395), High scores (590, 395).
 */
@RunWith(RobolectricTestRunner.class)
public class WinResultTest {

    @Test
    public void winSubmitsCoinsRequestsAdAndHighScoresRoundTrip() {
        Phone phone = new Phone();
        GameScene game = phone.startLevel(0);
        // The ad loaded at the start was shown while the level loaded.
        assertFalse(GameActivity.interstitial.isLoaded());

        // Up to 90 s of play, in 0.1 s steps.
        for (float t = 0; t < 90 && !game.completed; t += 0.1f) {
            phone.aimAtNearestEnemy(game);
            phone.waitSeconds(0.1f);
        }
        phone.releaseSticks();
        assertTrue(game.completed);
        // The next ad is requested after the result screen; this allows it up to 6 s to load.
        for (float t = 0; t < 6 && !GameActivity.interstitial.isLoaded(); t += 0.1f)
            phone.waitSeconds(0.1f);
        assertTrue(GameActivity.interstitial.isLoaded());
        assertTrue(GameScene.score > 0);
        // The coins won are submitted as the best score on the "coins" leaderboard.
        assertEquals(Long.valueOf(GameScene.score), LeaderboardsClient.getBestScore("coins"));

        // The app leaves and comes back; the result screen must stay frozen.
        phone.controller.pause();
        phone.controller.resume();
        assertTrue(game.isIgnoreUpdate());

        phone.tap(590, 395);
        // While the leaderboard is open, a loading scene shows and the HUD is hidden.
        assertTrue(phone.scene() instanceof LoadingInGameScene);
        assertFalse(game.gameHUD.isVisible());
        Intent board = Shadows.shadowOf(phone.activity).getNextStartedActivityForResult().intent;
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, board.getAction());
        // Coming back from the leaderboard restores the same game scene with its HUD.
        phone.controller.pause();
        phone.controller.resume();
        assertSame(game, phone.scene());
        assertTrue(game.gameHUD.isVisible());

        // Replay on the win screen.
        phone.tap(400, 395);
        phone.waitSeconds(1.5f);
        assertTrue(phone.waitFor(GameScene.class, 3));
        assertNotSame(game, phone.scene());
        // The ad that loaded after the win has been shown during this load.
        assertFalse(GameActivity.interstitial.isLoaded());
    }
}
