package com.belvedor.dawn.game.heros.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.game.heros.enemy.skelets.SkeletonSkelet;
import com.belvedor.dawn.game.heros.enemy.skelets.ZombieSkelet;
import com.belvedor.dawn.game.stuff.Blood;
import com.belvedor.dawn.game.stuff.BloodPuddle;
import com.belvedor.dawn.game.stuff.Bone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Level 4 (shotgun): skeletons walk in from outside the field and strike; a zombie_stop rises at
 * (200, 450) and cannot be hurt until it has risen; zombies strike; both kinds are shot dead, and
 * their bones (8 s), blood, puddles and corpses (15 s) lie until they fade.
 */
@RunWith(RobolectricTestRunner.class)
public class SkeletonZombieTest {

    @Test
    public void skeletonsAndZombiesStrikeRiseAndDie() {
        Arena a = new Arena(4);
        a.spare.put(Skeleton.class, a.hitBy(0.25f));
        a.spare.put(Zombie.class, a.hitBy(0.2f));
        assertTrue(a.play(6, () -> !a.all(Skeleton.class).isEmpty()));
        Skeleton first = a.all(Skeleton.class).get(0);
        // The first skeleton must appear outside the 1000 by 600 field, since skeletons walk in.
        assertTrue(first.getX() < 0 || first.getX() > 1000 || first.getY() < 0 || first.getY() > 600);

        assertTrue(a.play(10, () -> !a.all(Zombie.class).isEmpty()));
        Zombie z = a.all(Zombie.class).get(0);
        assertEquals(200, z.getX(), 0.01f);
        assertEquals(450, z.getY(), 0.01f);
        a.focus = e -> e == z;
        int shots = a.scene.shoots;
        // The condition never holds, so the full 2.5 s are played and the result is ignored.
        a.play(2.5f, () -> false);
        assertTrue(a.scene.shoots > shots);
        // Shots were fired at it, yet its health stays 0 and it is not dead: it cannot be hurt
        // before it has risen.
        assertEquals(0, z.getHelth(), 0);
        assertFalse(z.getDead());
        assertTrue(a.play(3, () -> z.getHelth() > 0));
        assertTrue(a.play(10, z::getDead));
        a.focus = e -> false;

        // skeletons and zombies, left alone until then, strike for their *_damage
        assertTrue(a.play(60, a.spare::isEmpty));
        // the player keeps away and, once each kind of remains lies on the ground, holds fire, so
        // that the level is not won before they fade
        List<Class<?>> remains = Arrays.asList(Bone.class, Blood.class, BloodPuddle.class, SkeletonSkelet.class, ZombieSkelet.class);
        a.avoid = e -> true;
        a.target = e -> !a.onGround.containsAll(remains);
        // This waits until every kind of remains has a recorded lifetime.
        assertTrue(a.play(45, () -> a.life.keySet().containsAll(remains)));
        // Bones last 8 s and the rest 15 s, each within 0.2 s.
        assertEquals(8, a.life.get(Bone.class), 0.2f);
        for (Class<?> c : Arrays.asList(Blood.class, BloodPuddle.class, SkeletonSkelet.class, ZombieSkelet.class))
            assertEquals(15, a.life.get(c), 0.2f);
    }
}
