package com.belvedor.dawn.game.heros.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.game.heros.enemy.skelets.DemonSkelet;
import com.belvedor.dawn.manager.ResourcesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Level 14 (pistol; the player keeps away from enemies, steps out of balls' way, aims at a demon in
 * sight first, and replays a lost fight): a demon comes out of its portal unhurt; the first, shot
 * dead as it strikes, fires no ball and stays down; the second's violet balls summon enemies where
 * they burst, and it is shot dead; zombie tombs at (150, 150) and (850, 450) raise zombies.
 */
@RunWith(RobolectricTestRunner.class)
public class DemonTest {

    @Test
    public void demonComesOutSummonsAndDies() {
        Arena a = new Arena(14);
        a.avoid = e -> !(e instanceof Demon);
        a.dodge = b -> true;
        // Aim only at a living demon the camera shows, so the shots go to the demon under test and
        // not to the zombies.
        a.focus = e -> e instanceof Demon && e.getHelth() > 0 && ResourcesManager.getInstance().camera.isEntityVisible(e);
        // A portal demon must show up within 30 s of play.
        assertTrue(a.play(30, () -> !a.all(Demon.class).isEmpty()));
        Demon d = a.all(Demon.class).get(0);
        // Its health is still 0 when it appears, and within 2 s it must turn positive as it comes
        // out unhurt.
        assertEquals(0, d.getHelth(), 0);
        assertTrue(a.play(2, () -> d.getHelth() > 0));
        // spared until it strikes, then shot dead at once: no ball leaves it, its body stays down
        a.spare.put(Demon.class, () -> d.body_strike.isVisible());
        assertTrue(a.play(60, () -> d.body_strike.isVisible()));
        assertTrue(a.diesQuietly(d, d.body));

        assertTrue(a.play(300, () -> a.onGround.contains(DemonSkelet.class) && !a.fromBall.isEmpty() && a.fromTomb.contains(Zombie.class)));
    }
}
