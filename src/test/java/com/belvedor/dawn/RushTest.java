package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvedor.dawn.base.MyPreferences;
import com.belvedor.dawn.scene.GameScene;
import com.google.android.gms.games.LeaderboardsClient;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rush (the Rush button, level 22): "You need to survive!", the timer in place of the coins;
 * standing still until death submits the run's time, and a better saved best time is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class RushTest {

    @Test
    public void rushShowsTheTimerAndKeepsTheBestTimeOnDeath() {
        // A saved best of 1000 s, far longer than this run, must be kept.
        RuntimeEnvironment.getApplication().getSharedPreferences("dawn", Context.MODE_PRIVATE).edit()
                .putFloat("Time", 1000f).commit();
        Phone phone = new Phone();
        phone.waitSeconds(3);
        phone.tap(400, 240);
        phone.waitSeconds(1);
        // The Rush button on the level select.
        phone.tap(640, 430);
        assertTrue(phone.waitFor(GameScene.class, 5));
        GameScene game = (GameScene) phone.scene();
        assertEquals(22, GameScene.level);
        assertTrue(hudShows(game, "You need to survive!"));
        assertTrue(hudShows(game, "rush"));

        phone.waitSeconds(3);
        String shown = game.scoreText.getText().toString();
        // The timer is shown as seconds, with ':' in place of the decimal point.
        assertEquals(game.timer, Float.parseFloat(shown.replace(':', '.')), 0.2f);

        // Updates stop at death; this waits up to 120 s in 0.5 s steps.
        for (float t = 0; t < 120 && !game.isIgnoreUpdate(); t += 0.5f)
            phone.waitSeconds(0.5f);
        phone.waitSeconds(1);
        assertTrue(game.getPlayer().isDead());
        // The time shown and submitted is the one at death (the last frame still counts on).
        shown = game.scoreText.getText().toString();
        assertEquals(game.timer, Float.parseFloat(shown.replace(':', '.')), 0.05f);
        // The leaderboard holds the time in milliseconds.
        assertEquals(game.timer, LeaderboardsClient.getBestScore("rush") / 1000f, 0.05f);
        // The shorter run does not replace the better saved time.
        assertEquals(1000f, MyPreferences.getInstance().getFloatPrefs("Time"), 0);
    }

    private static boolean hudShows(GameScene game, String text) {
        for (int i = 0; i < game.gameHUD.getChildCount(); i++) {
            IEntity child = game.gameHUD.getChildByIndex(i);
            if (child instanceof Text && ((Text) child).getText().toString().equals(text))
                return true;
        }
        return false;
    }
}
