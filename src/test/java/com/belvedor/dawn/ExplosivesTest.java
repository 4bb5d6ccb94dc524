package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.game.guns.Launcher;
import com.belvedor.dawn.game.guns.RPG;
import com.belvedor.dawn.game.guns.bullets.Rocket;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.engine.camera.Camera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * Level 9's RPG: a grenade's blast hurts the enemies around the one it strikes and shakes the camera.
 * Level 10's launcher: a rocket fired away from the enemies turns toward the nearest and strikes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = Fight.CLOCK)
public class ExplosivesTest {
    private final GameResources res = GameResources.getInstance();

    @Test
    public void grenadeBlastAndSteeringRocket() {
        Fight f = new Fight(9);
        Player player = f.player();
        assertTrue(player.getCurrentGun() instanceof RPG);
        assertEquals(7, player.getCurrentGun().getBody().getCurrentTileIndex());

        // Level 9 is fought with the RPG, aimed where enemies stand closest together, until a blast
        // hurts two at once (played again if it ends first).
        for (int plays = 1, hurt = 0; hurt < 2; ) {
            // The level is replayed up to 4 times. It waits 5 s on the end screen, then goes back
            // and reopens level 9.
            if (player.getHelth() <= 0 || f.game().completed) {
                assertTrue("no blast hurt two enemies", ++plays <= 4);
                f.phone.waitSeconds(5);
                f.phone.back();
                f.open(9);
                player = f.player();
            }
            Map<Enemy, Float> health = f.health();
            Enemy target = crowded(f);
            // No enemy in view: the trigger is released.
            if (target != null)
                f.push(true, target.getX(), target.getY());
            else
                f.release();
            f.phone.waitSeconds(0.05f);
            // Counts enemies whose health fell during this 0.05 s step.
            hurt = Fight.hurt(health);
        }
        f.release();
        // The blast shakes the camera off the player for a moment; then it follows the player again
        // (once any other blast's shake is over).
        boolean shaken = false;
        // Six waits of 0.05 s give a 0.3 s window to see the shake.
        for (int i = 0; i < 6; i++) {
            shaken |= offCentre(player) > 1;
            f.phone.waitSeconds(0.05f);
        }
        assertTrue(shaken);
        final Player p = player;
        assertTrue(f.waitUntil(() -> offCentre(p) < 0.5f, 2));

        // Level 10's launcher: fired at right angles to an enemy, the rocket turns to the enemy
        // nearest to it and strikes.
        f.leave();
        f.open(10);
        player = f.player();
        assertTrue(player.getCurrentGun() instanceof Launcher);
        assertTrue(f.waitUntil(() -> alone(f), 20));
        Enemy e = f.nearest();
        // Turns the player-to-enemy vector 90 degrees: an enemy 200 to the right, (200, 0), gives
        // an aim point 200 along y, at (px, py + 200).
        f.fireOnce(player.getX() - (e.getY() - player.getY()), player.getY() + (e.getX() - player.getX()), res.rocketShoot);
        Rocket rocket = f.find(Rocket.class).get(0);
        // 0.35 s of flight lets the rocket turn. The target is the enemy nearest the rocket at
        // that moment.
        f.phone.waitSeconds(0.35f);
        final Enemy target = f.nearest(rocket);
        final float health = target.getHelth();
        float x = rocket.getX(), y = rocket.getY();
        double toTarget = Math.atan2(target.getY() - y, target.getX() - x);
        f.phone.waitSeconds(0.1f);
        double heading = Math.atan2(rocket.getY() - y, rocket.getX() - x);
        // IEEEremainder wraps the difference into -pi..pi, so headings of 350 and 10 degrees read
        // as 20 apart.
        double off = Math.abs(Math.IEEEremainder(heading - toTarget, 2 * Math.PI));
        // It flies at the enemy nearest to it when it turned (unless it has struck already) and strikes.
        assertTrue("rocket heads " + Math.toDegrees(off) + " degrees off the enemy", off < Math.toRadians(15) || !rocket.isVisible());
        assertTrue(f.waitUntil(() -> target.getHelth() < health, 3));
    }

    /** One enemy 150 to 400 from the player, no other within 250. */
    private static boolean alone(Fight f) {
        Enemy n = f.nearest();
        for (Enemy o : f.enemies())
            if (o != n && f.distance(o) < 250)
                return false;
        // Between 150 and 400 away, so the rocket must turn. No other enemy within 250, so the
        // nearest one is unambiguous.
        return n != null && f.distance(n) > 150 && f.distance(n) < 400;
    }

    /** The visible enemy with the most others within 60 of it (the nearest of those). */
    private static Enemy crowded(Fight f) {
        Enemy best = null;
        int most = -1;
        for (Enemy a : f.enemies()) {
            int n = 0;
            for (Enemy b : f.enemies())
                if (a != b && Math.hypot(a.getX() - b.getX(), a.getY() - b.getY()) < 60)
                    n++;
            // The first enemy always wins, since most starts at -1, so distance(best) is never
            // reached with null. Ties go to the enemy nearer the player.
            if (n > most || n == most && f.distance(a) < f.distance(best)) {
                best = a;
                most = n;
            }
        }
        return best;
    }

    /** How far the camera's centre is from the player (the camera keeps inside the level's bounds). */
    private static float offCentre(Player p) {
        Camera camera = ResourcesManager.getInstance().camera;
        // The level is 1000x600, so with an 800-wide camera the centre x is clamped to 400..600. A
        // player at x = 100 expects the centre at 400.
        float x = Math.max(camera.getWidth() / 2, Math.min(1000 - camera.getWidth() / 2, p.getX()));
        float y = Math.max(camera.getHeight() / 2, Math.min(600 - camera.getHeight() / 2, p.getY()));
        return (float) Math.hypot(camera.getCenterX() - x, camera.getCenterY() - y);
    }
}
