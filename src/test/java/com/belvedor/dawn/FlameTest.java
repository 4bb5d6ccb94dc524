package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.game.guns.FireGun;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.game.heros.enemy.Zombie;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.entity.particle.ParticleSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * Level 7's flamethrower: while held it burns the enemy in front at 10 health a second and spares
 * the ones elsewhere (beyond the player's own reach); let go, the flame, its sound and the burning stop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = Fight.CLOCK)
public class FlameTest {
    private final GameResources res = GameResources.getInstance();

    @Test
    public void flameBurnsOnlyTheEnemyInFrontWhileHeld() {
        Fight f = new Fight(7);
        Player player = f.player();
        assertTrue(player.getCurrentGun() instanceof FireGun);
        // Tile 6 of the HUD gun icon.
        assertEquals(6, player.getCurrentGun().getBody().getCurrentTileIndex());

        // An enemy close by (not a zombie, which may still be rising out of the ground): the player
        // walks up to the nearest one.
        Enemy near = null;
        // t counts only the 50 ms steps; the search gives up at 40 s.
        for (float t = 0; near == null; t += 0.05f) {
            assertTrue("no enemy close", t < 40);
            Enemy next = null;
            for (Enemy e : f.enemies())
                if (!(e instanceof Zombie) && (next == null || f.distance(e) < f.distance(next)))
                    next = e;
            // The walk stops inside 160, so the player does not run into the enemy.
            if (next != null && f.distance(next) >= 160)
                f.push(false, next.getX(), next.getY());
            else
                f.release();
            f.phone.waitSeconds(0.05f);
            for (Enemy e : f.enemies())
                if (!(e instanceof Zombie) && f.distance(e) > 70 && f.distance(e) < 160)
                    near = e;
        }
        f.release();
        final Enemy e = near;
        Map<Enemy, Float> others = f.health();
        // Spares from the check the enemies the flame may reach: those within 90, or within 60
        // degrees either side of e. IEEEremainder folds the difference into ±π, so 350° against
        // 10° reads as -20°. The loop runs over a fresh map, so removing from others does not
        // disturb it.
        for (Enemy o : f.health().keySet())
            if (f.distance(o) < 90 || Math.abs(Math.IEEEremainder(f.angle(o) - f.angle(e), 2 * Math.PI)) < Math.PI / 3)
                others.remove(o);
        f.push(true, e.getX(), e.getY());
        assertTrue(f.waitUntil(() -> res.fireShot.isPlaying(), 1));
        float health = e.getHelth();
        // Re-aimed every step because e moves.
        for (int i = 0; i < 3; i++) {
            f.push(true, e.getX(), e.getY());
            f.phone.waitSeconds(0.05f);
        }
        // Three 50 ms steps at 10 a second burn 1.5, within 0.35.
        assertEquals(1.5f, health - e.getHelth(), 0.35f);
        assertTrue(flame(player).isParticlesSpawnEnabled());
        assertEquals(0, Fight.hurt(others));

        f.release();
        // One frame after letting go is enough for the sound and the flame to stop.
        f.phone.waitSeconds(0.05f);
        assertFalse(res.fireShot.isPlaying());
        assertFalse(flame(player).isParticlesSpawnEnabled());
        health = e.getHelth();
        f.phone.waitSeconds(0.3f);
        // A delta of 0: no burning at all goes on after release.
        assertEquals(health, e.getHelth(), 0);
    }

    /** The flame: the particle system at the player's muzzle. */
    private static ParticleSystem flame(Player p) {
        for (int i = 0; i < p.getBulletSpace().getChildCount(); i++)
            if (p.getBulletSpace().getChildByIndex(i) instanceof ParticleSystem)
                return (ParticleSystem) p.getBulletSpace().getChildByIndex(i);
        throw new AssertionError("no flame");
    }
}
