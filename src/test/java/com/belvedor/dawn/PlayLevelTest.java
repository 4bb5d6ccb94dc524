package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.base.MyPreferences;
import com.belvedor.dawn.game.guns.AKS;
import com.belvedor.dawn.game.guns.Uzi;
import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.manager.resources.scenes.SceneResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.LoadingScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Level 1 played with the sticks: the left one moves and turns, the right one turns and fires while
 * held (both at once on two fingers); the three skeletons are shot down, "Level completed", the win
 * screen with 3 stars and the stats, level 2 opened and the coins saved; Next starts level 2.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {

    @Test
    public void levelOneWonWithTheSticksThenNext() {
        Phone phone = new Phone();
        GameScene game = phone.startLevel(0);
        Player player = game.getPlayer();
        phone.waitSeconds(1.6f); // the intro label, then the level loads
        assertTrue(player.getGun() instanceof Uzi);
        assertEquals(3, game.enemies);

        phone.stick(false, 1, 0); // left alone: walk right, facing right
        phone.waitSeconds(1);
        phone.releaseSticks();
        // A second of walking covers about 95 px, whether to the right (595 here) or back to the
        // left (500 below).
        assertEquals(595, player.getX(), 5);
        // A rotation of 90 means the player faces right.
        assertEquals(90, player.getRotation(), 1);
        phone.sticks(-1, 0, 0, 1); // walk left while aiming up: the right stick turns
        phone.waitSeconds(1);
        phone.releaseSticks();
        assertEquals(500, player.getX(), 5);
        // A cosine of 1 means the player faces up: the right stick's aim wins over the walking
        // direction.
        assertEquals(1, Math.cos(Math.toRadians(player.getRotation())), 0.001);

        boolean emptied = false, refilled = false, scores = false;
        // At most 1200 steps of 0.1 s, which is 120 s of play.
        for (int t = 0; t < 1200 && !game.completed; t++) {
            phone.aimAtNearestEnemy(game);
            phone.waitSeconds(0.1f);
            // The ammo bar's width: below 1 means the clip is empty, and above 85 means it has
            // been reloaded.
            float ammo = Hud.sprites(game.gameHUD, SceneResources.getInstance().bulletFill).get(0).getWidth();
            emptied |= ammo < 1;
            // Counts as refilled only after the bar has been seen empty.
            refilled |= emptied && ammo > 85;
            // HUD texts are joined with '|'; each kill shows "+5".
            scores |= Hud.texts(game).contains("+5|");
        }
        assertTrue(game.completed);
        assertTrue(Hud.texts(game.gameHUD).contains("Level completed|"));
        phone.releaseSticks();
        assertEquals(3, game.enemiesDead);
        assertTrue(emptied && refilled && scores);
        assertEquals(90, Hud.sprites(game.gameHUD, SceneResources.getInstance().enemyFill).get(0).getWidth(), 0.01);
        // Three kills at 5 each make 15, padded to 8 digits.
        assertEquals("00000015", game.scoreText.getText().toString());
        int bullets = 0; // every bullet ever made stays attached: the pool reuses them
        // Scene child 3 is the layer that holds the bullets.
        for (int i = 0; i < game.getChildByIndex(3).getChildCount(); i++)
            if (game.getChildByIndex(3).getChildByIndex(i) instanceof Bullet)
                bullets++;
        // Fewer bullet entities than half the shots fired shows that bullets are reused.
        assertTrue(bullets + " bullets for " + game.shoots + " shots", bullets > 0 && bullets < game.shoots / 2);

        phone.waitSeconds(5); // the label, the win screen slides in, the stats type out
        String shown = Hud.texts(Hud.overlay(game));
        // The overlay texts in order: title, score, the stats labels with their values.
        assertTrue(shown, shown.matches("WIN\\|Scores : 15\\|.*\\|Killed\\|3\\|Hit\\|[0-9.]+%\\|Time\\|[0-9.]+\\|"));
        assertEquals(3, Hud.sprites(Hud.overlay(game), SceneResources.getInstance().starE).size());
        // "Level" 2 means level 2 is open; "Level0" holds the stars for the first level.
        assertEquals(2, MyPreferences.getInstance().getPrefs("Level"));
        assertEquals(3, MyPreferences.getInstance().getPrefs("Level0"));
        assertEquals(15, MyPreferences.getInstance().getPrefs("Coins"));

        phone.tap(210, 395); // Next
        // A loading scene shows before the new game scene.
        assertTrue(phone.waitFor(LoadingScene.class, 2) && phone.waitFor(GameScene.class, 2));
        assertNotSame(game, phone.scene());
        phone.waitSeconds(1.6f);
        assertEquals(2, GameScene.level);
        assertTrue(((GameScene) phone.scene()).getPlayer().getGun() instanceof AKS);
    }
}
