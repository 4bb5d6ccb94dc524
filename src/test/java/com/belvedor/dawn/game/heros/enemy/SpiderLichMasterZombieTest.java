package com.belvedor.dawn.game.heros.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.game.guns.bullets.VioletBall;
import com.belvedor.dawn.game.heros.enemy.skelets.LichSkelet;
import com.belvedor.dawn.game.heros.enemy.skelets.MasterZombieSkelet;
import com.belvedor.dawn.game.heros.enemy.skelets.SpyderSkelet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Level 9 (grenade launcher): spiders strike, liches' green balls hurt for lich_damage, master
 * zombies' violet balls raise zombies where they burst (the level queues none), a spider tomb at
 * (850, 450) raises spiders; each kind is shot dead.
 */
@RunWith(RobolectricTestRunner.class)
public class SpiderLichMasterZombieTest {

    @Test
    public void spidersLichesAndMasterZombiesFightAndDie() {
        Arena a = new Arena(9);
        a.spare.put(Spider.class, a.hitBy(0.15f));
        a.spare.put(Lich.class, a.hitBy(1f));
        // The master zombie is spared until a zombie has come out of one of its balls.
        a.spare.put(MasterZombie.class, () -> a.fromBall.contains(Zombie.class));
        // Enemies are kept away from only once spiders have struck, so a spider can reach the
        // player first.
        a.avoid = e -> !a.spare.containsKey(Spider.class);
        // Violet balls are always dodged, green ones only after a lich has hit, so that one hit
        // can land.
        a.dodge = b -> b instanceof VioletBall || !a.spare.containsKey(Lich.class);
        a.play(150, a.spare::isEmpty);
        assertEquals(Collections.emptySet(), a.spare.keySet());
        assertTrue(a.play(60, () -> a.onGround.contains(SpyderSkelet.class) && a.onGround.contains(LichSkelet.class)
                && a.onGround.contains(MasterZombieSkelet.class) && a.fromTomb.contains(Spider.class)));
    }
}
