package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.guns.PKM;
import com.belvedor.dawn.game.guns.Rifle;
import com.belvedor.dawn.game.guns.ShotGun;
import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.game.heros.enemy.Skeleton;
import com.belvedor.dawn.manager.resources.GameResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TreeSet;

/**
 * The bullet guns as their levels give them: level 3's PKM (weight, rate, two muzzles, clip, reload, fall-off),
 * level 4's shotgun (five pellets in a fan) and level 5's rifle (one bullet through two enemies).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = Fight.CLOCK)
public class GunsTest {
    private final GameResources res = GameResources.getInstance();

    @Test
    public void pkmShotgunAndRifleFireAsTheirLevelsGiveThem() {
        Fight f = new Fight(3);
        // The PKM weighs 2: it halves the walking speed (95 a second with the Uzi).
        f.push(false, f.player().getX() + 100, f.player().getY());
        f.phone.waitSeconds(1);
        f.release();
        // One second at half of 95 moves the player about 47.5: from x 500 to about 547, within 3.
        assertEquals(547, f.player().getX(), 3);
        // Past 300 units a bullet hurts less: a short burst at a lone far enemy (the level is
        // played again when the spawns bring none).
        Enemy far = null;
        // At most 5 plays of the level, each watching 12 s for a far, lone skeleton.
        for (int tries = 0; far == null; tries++) {
            assertTrue("no lone far skeleton", tries < 5);
            if (tries > 0) {
                f.leave();
                f.open(3);
            }
            for (float t = 0; far == null && t < 12; t += 0.05f) {
                f.phone.waitSeconds(0.05f);
                for (Enemy e : f.enemies())
                    if (e instanceof Skeleton && f.distance(e) > 370 && alone(f, e))
                        far = e;
            }
        }
        Player player = f.player();
        Gun pkm = player.getCurrentGun();
        assertTrue(pkm instanceof PKM);
        assertSame(f.game().getHUD(), pkm.getBody().getParent());
        assertEquals(3, pkm.getBody().getCurrentTileIndex());
        float health = far.getHelth(), from = f.distance(far);
        int hits = f.game().shootsDie;
        final int shots = res.aksShoot.getPlayCount();
        // Its muzzle sits 19 units right of the player's centre (24 at the player's 0.8 scale): the
        // burst aims that far left of the enemy, so that each of its three lanes crosses it.
        float dx = far.getX() - player.getX(), dy = far.getY() - player.getY(), d = (float) Math.hypot(dx, dy);
        // (-dy / d, dx / d) is the aim direction turned 90 degrees: an enemy straight to the right
        // (dy 0) is aimed 19 units below.
        f.push(true, far.getX() - dy / d * 19, far.getY() + dx / d * 19);
        // Three more shots, up to 2 s.
        assertTrue(f.waitUntil(() -> res.aksShoot.getPlayCount() >= shots + 3, 2));
        f.release();
        f.phone.waitSeconds(0.5f);
        hits = f.game().shootsDie - hits;
        // A bullet hits the near edge of the enemy's box, up to 25 units closer than its centre.
        float to = f.distance(far), damage = health - far.getHelth();
        // Each hit must do less than 0.95, below what a near bullet does.
        assertTrue("hits " + hits + ", damage " + damage + ", from " + from + " to " + to, hits > 0 && damage < 0.95f * hits);
        // Damage per hit follows 300 / distance: from 400 it is at least 0.75 - 0.05 = 0.7. The
        // upper bound uses the later, nearer distance plus 0.1, since a hit lands on the near
        // edge.
        assertTrue(damage > hits * (300 / from - 0.05f) && damage < hits * (300 / to + 0.1f));

        // Held to the right: 1000 rounds a minute, each with its sound, from both muzzles.
        final int burst = res.aksShoot.getPlayCount();
        f.push(true, player.getX() + 100, player.getY());
        assertTrue(f.waitUntil(() -> res.aksShoot.getPlayCount() > burst, 1));
        f.phone.waitSeconds(1);
        // The shot awaited before the one-second wait is not counted. 1000 a minute is about 16.7
        // a second, hence 14 to 18.
        int perSecond = res.aksShoot.getPlayCount() - burst - 1;
        assertTrue("shots in 1 s: " + perSecond, perSecond >= 14 && perSecond <= 18);
        // The game's shot count equals the sound plays, so each round played its sound.
        assertEquals(res.aksShoot.getPlayCount(), f.game().shoots);
        TreeSet<Integer> lanes = new TreeSet<Integer>();
        for (int i = 0; i < 30; i++) {
            for (Bullet b : f.find(Bullet.class))
                lanes.add(Math.round(b.getY()));
            f.phone.waitSeconds(0.05f);
        }
        // Bullets gathered over 30 frames lie at least 12 apart in y, so more than one muzzle
        // fires.
        assertTrue("lanes " + lanes, lanes.last() - lanes.first() >= 12);
        // The clip of 120 is spent (on the nearest enemies): the reload sounds, nothing fires for
        // 5 s, and the ammo bar refills.
        for (float t = 0; res.aksReload.getPlayCount() == 0 && t < 12; t += 0.05f) {
            if (f.nearest() != null)
                f.push(true, f.nearest().getX(), f.nearest().getY());
            f.phone.waitSeconds(0.05f);
        }
        // All 120 plays since the level opened, the burst included, make exactly one clip.
        assertEquals(120, res.aksShoot.getPlayCount());
        f.phone.waitSeconds(2.5f);
        // 2.5 s into the 5 s reload, the bar is about half full.
        assertTrue(f.ammoBar() > 0.3f && f.ammoBar() < 0.6f);
        f.phone.waitSeconds(2.5f);
        // Still 120 at 5 s: nothing fired during the reload.
        assertEquals(120, res.aksShoot.getPlayCount());
        assertTrue(f.waitUntil(() -> res.aksShoot.getPlayCount() > 120, 2));
        assertEquals(1, f.ammoBar(), 0.01f);
        f.release();

        // Level 4's shotgun: one shot, one sound, five pellets fanned 2 degrees apart.
        f.leave();
        f.open(4);
        player = f.player();
        assertTrue(player.getCurrentGun() instanceof ShotGun);
        f.fireOnce(player.getX() + 100, player.getY(), res.gunShoot);
        // shoots counts pellets, so one shot makes 5.
        assertEquals(5, f.game().shoots);
        TreeSet<Integer> fan = new TreeSet<Integer>();
        for (Bullet b : f.find(Bullet.class))
            fan.add(Math.round(b.getRotation() - player.getRotation()));
        // A set, so the five pellets must have five distinct rotations to read this way.
        assertEquals("[-4, -2, 0, 2, 4]", fan.toString());

        // Level 5's rifle: where two enemies stand in one line, one shot hurts both (the first shot
        // that lands; the line may break while the player turns).
        f.leave();
        f.open(5);
        assertTrue(f.player().getCurrentGun() instanceof Rifle);
        for (boolean both = false; !both; ) {
            // At most 6 rifle shots before the test fails.
            assertTrue("no shot through two enemies", res.rifleShoot.getPlayCount() < 6);
            Enemy[] pair = null;
            for (int i = 0; pair == null; i++) {
                // 1200 steps of 50 ms is 60 s to find a line.
                assertTrue("no two enemies lined up", i < 1200);
                pair = lineUp(f);
            }
            float near = pair[0].getHelth(), behind = pair[1].getHelth();
            // Aims at the farther enemy, so the shot passes the nearer one first.
            f.fireOnce(pair[1].getX(), pair[1].getY(), res.rifleShoot);
            f.phone.waitSeconds(1);
            both = pair[0].getHelth() < near && pair[1].getHelth() < behind;
        }
    }

    /**
     * One step toward the nearest spot in line with two enemies, the nearer one between, keeping off
     * dropped guns and bonuses; returns the two once the player stands there.
     */
    private static Enemy[] lineUp(Fight f) {
        Player p = f.player();
        float best = Float.MAX_VALUE, tx = 0, ty = 0;
        Enemy[] pair = null;
        for (Enemy a : f.enemies())
            for (Enemy b : f.enemies()) {
                float ux = a.getX() - b.getX(), uy = a.getY() - b.getY(), l = (float) Math.hypot(ux, uy);
                // The player's projection onto the line beyond a, away from b, but never closer
                // than 120 to a. The player, a and b then stand in that order.
                float d = Math.max(120, ((p.getX() - a.getX()) * ux + (p.getY() - a.getY()) * uy) / l);
                float x = a.getX() + ux / l * d, y = a.getY() + uy / l * d, to = (float) Math.hypot(x - p.getX(), y - p.getY());
                // Pairs under 60 apart are skipped, a paired with itself (l of 0) among them. The
                // spot must lie inside 60..940 by 60..540.
                if (l > 60 && to < best && x > 60 && x < 940 && y > 60 && y < 540) {
                    best = to;
                    tx = x;
                    ty = y;
                    pair = new Enemy[]{a, b};
                }
            }
        // Within 8 units counts as standing there.
        if (pair != null && best < 8) {
            f.release();
            return pair;
        }
        // best is at least 8 here, so dividing by it is defined; the drop check looks 40 ahead.
        if (pair != null && !f.nearDrop(p.getX() + (tx - p.getX()) / best * 40, p.getY() + (ty - p.getY()) / best * 40))
            f.push(false, tx, ty);
        else
            f.release();
        f.phone.waitSeconds(0.05f);
        return null;
    }

    /** No other enemy within 30 degrees of the line to e. */
    private static boolean alone(Fight f, Enemy e) {
        for (Enemy o : f.enemies())
            if (o != e && Math.abs(Math.IEEEremainder(f.angle(o) - f.angle(e), 2 * Math.PI)) < Math.PI / 6)
                return false;
        return true;
    }
}
