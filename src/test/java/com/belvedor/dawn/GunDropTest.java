package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.guns.Pistol;
import com.belvedor.dawn.game.guns.Uzi;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.manager.resources.GameResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Gun drops on level 1, where the Uzi and the pistol are the guns unlocked: every 5 s the game may
 * drop the one the player does not hold. Walking onto it swaps the gun, the HUD icon and a full ammo
 * bar; a drop left alone vanishes after 6 s; the Uzi dropped again comes with a full magazine.
 * The game's drop clock reads the Android clock, as the time on a phone passes with the frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.belvedor.dawn.tasks")
public class GunDropTest {

    @Test
    public void droppedGunsSwapTheGunAndItsHudIcon() {
        Fight f = new Fight(1);
        Player player = f.player();
        final Gun uzi = player.getCurrentGun();
        assertTrue(uzi instanceof Uzi);
        assertSame(f.game().getHUD(), uzi.getBody().getParent());
        assertEquals(1, uzi.getBody().getCurrentTileIndex());
        // Two of the three skeletons are shot; the last one is kept away from.
        f.thin(1);
        if (uzi.getShoots() == uzi.getCage())
            f.fireOnce(player.getX() + 100, player.getY(), GameResources.getInstance().pistolShoot);
        assertTrue(f.ammoBar() < 1);

        // The pistol drops; the player walks onto it.
        Gun pistol = awaitDrop(f);
        assertTrue(pistol instanceof Pistol);
        int pickups = GameResources.getInstance().bonus.getPlayCount();
        for (float t = 0; player.getCurrentGun() == uzi; t += 0.05f) {
            assertTrue("pistol not reached", t < 6);
            f.step(pistol);
        }
        f.release();
        assertSame(pistol, player.getCurrentGun());
        assertEquals(pickups + 1, GameResources.getInstance().bonus.getPlayCount());
        assertSame(f.game().getHUD(), pistol.getBody().getParent());
        assertEquals(0, pistol.getBody().getCurrentTileIndex());
        assertNull(uzi.getBody().getParent());
        assertEquals(1, f.ammoBar(), 0.01f);
        assertTrue(f.game().guns.isEmpty());

        // The Uzi drops; left alone (the player stands) it vanishes after 6 s.
        final Gun left = awaitDrop(f);
        assertSame(uzi, left);
        f.release();
        f.phone.waitSeconds(5.5f);
        assertTrue(left.isVisible() && f.game().guns.contains(left));
        assertTrue(f.waitUntil(() -> !f.game().guns.contains(left), 1));
        assertFalse(left.isVisible());

        // The Uzi drops again; picked up, its magazine is full.
        Gun again = awaitDrop(f);
        for (float t = 0; player.getCurrentGun() != again; t += 0.05f) {
            assertTrue("Uzi not reached", t < 6);
            f.step(again);
        }
        f.release();
        assertSame(uzi, player.getCurrentGun());
        assertEquals(0, uzi.getShoots());
        assertEquals(1, f.ammoBar(), 0.01f);
        assertEquals(1, uzi.getBody().getCurrentTileIndex());
    }

    /** Keeps away from the skeleton until the game drops a gun. */
    private static Gun awaitDrop(Fight f) {
        for (float t = 0; f.game().guns.isEmpty(); t += 0.05f) {
            assertTrue("no gun dropped", t < 120);
            f.step(null);
        }
        return f.game().guns.get(0);
    }
}
