package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Leaving level 16 (26 enemies, one every 1.5 s) after its first spawn, through pause and Menu, then
 * starting level 1: nothing more spawns behind the pause or into the left scene, and level 1 gets
 * only its own three skeletons (the left queue once spawned on, or threw on level 1's shorter list).
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveLevelTest {

    @Test
    public void leavingMidSpawnLeavesTheQueueBehind() {
        // "Level" 16 opens levels 1 to 16.
        RuntimeEnvironment.getApplication().getSharedPreferences("dawn", Context.MODE_PRIVATE).edit()
                .putInt("Level", 16).commit();
        Phone phone = new Phone();
        phone.waitSeconds(3);
        phone.tap(400, 240);
        assertTrue(phone.waitFor(LevelScene.class, 3));
        phone.tap(213, 337); // level 16
        assertTrue(phone.waitFor(GameScene.class, 5));
        GameScene left = (GameScene) phone.scene();
        // Up to 100 × 50 ms = 5 s for the first enemy.
        for (int t = 0; t < 100 && left.items.size() < 2; t++)
            phone.waitSeconds(0.05f);
        assertEquals(2, left.items.size()); // the player and the first enemy

        phone.back(); // pause
        // 3 s paused spans two 1.5 s spawn intervals, yet nothing spawns.
        phone.waitSeconds(3);
        assertEquals(2, left.items.size());
        phone.tap(400, 308); // Menu
        assertTrue(phone.waitFor(LevelScene.class, 3));
        phone.tap(120, 155); // level 1
        assertTrue(phone.waitFor(GameScene.class, 5));
        GameScene level1 = (GameScene) phone.scene();
        // 12 s is long enough for left-behind spawns to show. The left scene keeps 2 items, and
        // level 1 holds its player and 3 skeletons.
        phone.waitSeconds(12);
        assertEquals(2, left.items.size());
        assertEquals(3, level1.enemies);
        assertEquals(4, level1.items.size());
    }
}
