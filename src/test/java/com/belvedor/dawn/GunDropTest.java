package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.guns.Pistol;
import com.belvedor.dawn.game.guns.Uzi;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.resources.GameResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Gun drops on level 1, where the Uzi and the pistol are the guns unlocked: every 5 s the game may
 * drop the one the player does not hold. Walking onto it swaps the gun, the HUD icon and a full ammo
 * bar; a drop left alone vanishes after 6 s, one picked up stays in hand; the Uzi dropped again
 * comes with a full magazine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = Fight.CLOCK)
public class GunDropTest {

    @Test
    public void droppedGunsSwapTheGunAndItsHudIcon() {
        Fight f = new Fight(1);
        Player player = f.player();
        final Gun uzi = player.getCurrentGun();
        assertTrue(uzi instanceof Uzi);
        assertSame(f.game().getHUD(), uzi.getBody().getParent());
        // Tile 1 is the Uzi icon; 0 is the pistol's.
        assertEquals(1, uzi.getBody().getCurrentTileIndex());
        // Two of the three skeletons are shot; the last one is kept away from.
        f.thin(1, GameResources.getInstance().pistolShoot);
        if (uzi.getShoots() == uzi.getCage())
            f.fireOnce(player.getX() + 100, player.getY(), GameResources.getInstance().pistolShoot);
        assertTrue(f.ammoBar() < 1);

        // The pistol drops; the player walks onto it.
        Gun pistol = pickUp(f);
        assertTrue(pistol instanceof Pistol);
        assertSame(f.game().getHUD(), pistol.getBody().getParent());
        assertEquals(0, pistol.getBody().getCurrentTileIndex());
        assertNull(uzi.getBody().getParent());
        assertEquals(1, f.ammoBar(), 0.01f);
        assertTrue(f.game().guns.isEmpty());

        // The Uzi drops; left alone it vanishes after 6 s.
        final Gun left = awaitDrop(f);
        assertSame(uzi, left);
        // 110 steps of 50 ms is 5.5 s, so the drop is still there; 20 more make 6.5 s, past its 6
        // s life.
        for (int i = 0; i < 110; i++)
            f.step(null);
        assertTrue(left.isVisible() && f.game().guns.contains(left));
        for (int i = 0; i < 20; i++)
            f.step(null);
        assertFalse(f.game().guns.contains(left));
        assertFalse(left.isVisible());

        // The Uzi drops again; picked up, its magazine is full.
        pickUp(f);
        assertSame(uzi, player.getCurrentGun());
        assertEquals(0, uzi.getShoots());
        assertEquals(1, f.ammoBar(), 0.01f);
        assertEquals(1, uzi.getBody().getCurrentTileIndex());
        // A gun in hand was never put back in its pool: the next Uzi made is another one.
        assertNotSame(uzi, f.game().ec.createObject(0, 0, PoolObject.ObjectType.TYPE_GUN_UZI.ordinal()));
    }

    /** Walks onto the next gun the game drops (the one after, if it vanishes first). */
    private static Gun pickUp(Fight f) {
        // At most 10 drops are chased; a drop that vanishes first sends the player after the next.
        for (int tries = 0; tries < 10; tries++) {
            Gun gun = awaitDrop(f);
            // Ends when the gun is in hand or gone. The 140-step limit, 7 s, exceeds the 6 s life
            // of a drop, so a vanished drop ends the loop before the assert.
            for (int i = 0; f.player().getCurrentGun() != gun && f.game().guns.contains(gun); i++) {
                assertTrue(i < 140);
                f.step(gun);
            }
            f.release();
            if (f.player().getCurrentGun() == gun)
                return gun;
        }
        throw new AssertionError("no dropped gun reached");
    }

    /** Keeps away from the skeleton until the game drops a gun. */
    private static Gun awaitDrop(Fight f) {
        // t counts only the 50 ms steps; the wait gives up at 120 s.
        for (float t = 0; f.game().guns.isEmpty(); t += 0.05f) {
            assertTrue("no gun dropped", t < 120);
            f.step(null);
        }
        return f.game().guns.get(0);
    }
}
