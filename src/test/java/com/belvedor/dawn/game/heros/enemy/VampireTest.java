package com.belvedor.dawn.game.heros.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.game.heros.enemy.skelets.VampireSkelet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Level 11 (pistol; the player steps out of balls' way, keeps away from enemies once a vampire
 * has struck, and replays a lost fight): a vampire fades in where it appears and only then
 * chases, now and then steps back, strikes, and is shot dead; skeleton tombs at (150, 150) and
 * (850, 450) raise skeletons.
 */
@RunWith(RobolectricTestRunner.class)
public class VampireTest {

    @Test
    public void vampireFadesInStepsBackStrikesAndDies() {
        Arena a = new Arena(11);
        a.dodge = b -> true;
        a.spare.put(Vampire.class, a.hitBy(0.4f));
        a.avoid = e -> a.spare.isEmpty();
        // This records under "back" any moment a vampire shows its stepping-back body.
        a.watch.put("back", () -> a.all(Vampire.class).stream().anyMatch(v -> v.body_back.isVisible()));
        assertTrue(a.play(20, () -> !a.all(Vampire.class).isEmpty()));
        Vampire v = a.all(Vampire.class).get(0);
        // A new vampire is nearly transparent and idle. It must reach full alpha within 1.2 s and
        // gain a task 0.2 s later, so it chases only once faded in.
        assertTrue(v.body.getAlpha() < 0.1f);
        assertEquals(0, v.getTaskManager().getTaskCount());
        assertTrue(a.play(1.2f, () -> v.body.getAlpha() == 1));
        assertTrue(a.play(0.2f, () -> v.getTaskManager().getTaskCount() > 0));

        assertTrue(a.play(300, () -> a.spare.isEmpty() && a.seen.contains("back") && a.onGround.contains(VampireSkelet.class)
                && a.fromTomb.contains(Skeleton.class)));
    }
}
