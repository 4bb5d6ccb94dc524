package com.belvedor.dawn.game.heros.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.game.heros.enemy.skelets.HorrorSkelet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Level 12 (pistol; the player keeps away from enemies, from horrors only once one has hit, then
 * also steps out of balls' way, and replays a lost fight): a horror's green ball hurts for
 * mspider_damage (its own damage, not the ball's default of 2), and horrors are shot dead; a
 * horror tomb at (850, 150) raises horrors.
 */
@RunWith(RobolectricTestRunner.class)
public class HorrorTest {

    @Test
    public void horrorsShootTheirOwnDamageAndDie() {
        Arena a = new Arena(12);
        a.spare.put(Horror.class, a.hitBy(1f));
        // Horrors are kept away from only once the spared entry is gone, so one gets close enough
        // to hit first.
        a.avoid = e -> !(e instanceof Horror) || a.spare.isEmpty();
        a.play(120, a.spare::isEmpty);
        // Comparing key sets shows which kind never hit if the 120 s ran out.
        assertEquals(Collections.emptySet(), a.spare.keySet());
        a.dodge = b -> true;
        assertTrue(a.play(300, () -> a.onGround.contains(HorrorSkelet.class) && a.fromTomb.contains(Horror.class)));
    }
}
