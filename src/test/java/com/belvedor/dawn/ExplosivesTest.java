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

/**
 * Level 9's RPG: a grenade's blast hurts the enemies around the one it strikes and shakes the camera.
 * Level 10's launcher: a rocket fired away from an enemy turns toward it and strikes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.belvedor.dawn.tasks")
public class ExplosivesTest {
    private final GameResources res = GameResources.getInstance();

    @Test
    public void grenadeBlastAndSteeringRocket() {
        Fight f = new Fight(9);
        Player player = f.player();
        assertTrue(player.getCurrentGun() instanceof RPG);
        assertEquals(7, player.getCurrentGun().getBody().getCurrentTileIndex());

        // Two enemies side by side: a grenade that strikes one hurts both.
        Enemy[] pair = null;
        for (float t = 0; pair == null; t += 0.05f) {
            assertTrue("no two enemies side by side", t < 40);
            f.phone.waitSeconds(0.05f);
            pair = sideBySide(f);
        }
        final Enemy a = pair[0], b = pair[1];
        final float ha = a.getHelth(), hb = b.getHelth();
        f.fireOnce(a.getX(), a.getY(), res.rocketShoot);
        assertTrue(f.waitUntil(() -> a.getHelth() < ha || b.getHelth() < hb, 2));
        f.phone.waitSeconds(0.05f);
        assertTrue(a.getHelth() < ha && b.getHelth() < hb);
        // The blast shakes the camera off the player for a moment; then it follows the player again.
        boolean shaken = false;
        for (int i = 0; i < 6; i++) {
            shaken |= offCentre(player) > 1;
            f.phone.waitSeconds(0.05f);
        }
        assertTrue(shaken);
        f.phone.waitSeconds(0.5f);
        assertEquals(0, offCentre(player), 0.5f);

        // Level 10's launcher: fired at right angles to a lone enemy, the rocket turns to it.
        f.leave();
        f.open(10);
        player = f.player();
        assertTrue(player.getCurrentGun() instanceof Launcher);
        Enemy target = null;
        for (float t = 0; target == null; t += 0.05f) {
            assertTrue("no lone enemy", t < 20);
            f.phone.waitSeconds(0.05f);
            if (f.enemies().size() == 1 && f.distance(f.nearest()) > 150 && f.distance(f.nearest()) < 400)
                target = f.nearest();
        }
        final Enemy e = target;
        final float health = e.getHelth();
        f.fireOnce(player.getX() - (e.getY() - player.getY()), player.getY() + (e.getX() - player.getX()), res.rocketShoot);
        Rocket rocket = f.find(Rocket.class).get(0);
        f.phone.waitSeconds(0.4f);
        float x = rocket.getX(), y = rocket.getY();
        f.phone.waitSeconds(0.1f);
        double heading = Math.atan2(rocket.getY() - y, rocket.getX() - x);
        double toEnemy = Math.atan2(e.getY() - rocket.getY(), e.getX() - rocket.getX());
        double turn = Math.abs(Math.IEEEremainder(heading - toEnemy, 2 * Math.PI));
        assertTrue("rocket heads " + Math.toDegrees(turn) + " degrees off the enemy", turn < Math.toRadians(15));
        assertTrue(f.waitUntil(() -> e.getHelth() < health, 3));
    }

    /** Two visible enemies less than 60 apart, across the line of fire, 120 to 350 from the player. */
    private static Enemy[] sideBySide(Fight f) {
        Player p = f.player();
        for (Enemy a : f.enemies())
            for (Enemy b : f.enemies()) {
                float mx = (a.getX() + b.getX()) / 2 - p.getX(), my = (a.getY() + b.getY()) / 2 - p.getY();
                float along = ((a.getX() - b.getX()) * mx + (a.getY() - b.getY()) * my) / (float) Math.hypot(mx, my);
                if (a != b && Math.hypot(a.getX() - b.getX(), a.getY() - b.getY()) < 60 && Math.abs(along) < 20
                        && f.distance(a) > 120 && f.distance(a) < 350)
                    return new Enemy[]{a, b};
            }
        return null;
    }

    /** How far the camera's centre is from the player (the camera keeps inside the level's bounds). */
    private static float offCentre(Player p) {
        Camera camera = ResourcesManager.getInstance().camera;
        float x = Math.max(camera.getWidth() / 2, Math.min(1000 - camera.getWidth() / 2, p.getX()));
        float y = Math.max(camera.getHeight() / 2, Math.min(600 - camera.getHeight() / 2, p.getY()));
        return (float) Math.hypot(camera.getCenterX() - x, camera.getCenterY() - y);
    }
}
