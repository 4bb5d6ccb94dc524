package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.game.bonus.Bonus;
import com.belvedor.dawn.game.bonus.Bonus.BonusType;
import com.belvedor.dawn.game.bonus.BonusText;
import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.manager.resources.GameResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.EnumSet;
import java.util.Set;

/**
 * The five bonuses GameIntellect drops every 5 s on level 1, each picked up by walking onto it (one
 * late in its 7 s): the kit heals to full, armor blocks the skeleton's blows, slow
 * halves the enemies' speed, speed doubles the player's, damage doubles the guns'; each shows its
 * name for 2 s, gives 5 coins and wears off after its 10 s. A bonus left alone vanishes after 7 s.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = Fight.CLOCK)
public class BonusTest {
    private Fight f;
    private Player player;
    private Enemy skeleton;
    /**
     * Set once a bonus has been picked up late in its life, at 6 s of its 7.
     */
    private boolean late;

    @Test
    public void everyBonusWorksForItsTimeThenWearsOff() {
        f = new Fight(1);
        player = f.player();
        // The skeletons strike the player once; two are shot, the last is kept away from.
        assertTrue(f.waitUntil(() -> player.getHelth() < 5, 40));
        f.thin(1, GameResources.getInstance().pistolShoot);
        // After thin, the loop keeps the last enemy still alive as the one stood next to under
        // armor.
        for (DynamicObject o : f.game().items)
            if (o instanceof Enemy && o.getHelth() > 0)
                skeleton = (Enemy) o;

        Set<BonusType> checked = EnumSet.noneOf(BonusType.class);
        boolean leftAlone = false;
        // Ends only when all five types are checked, one bonus has been left to vanish and one
        // late pickup is done. The cap is 60 drops.
        for (int drops = 0; checked.size() < 5 || !leftAlone || !late; drops++) {
            assertTrue("bonuses checked: " + checked, drops < 60);
            Bonus bonus = awaitBonus();
            // A new type is always checked. A repeat is walked to only while the late pickup is
            // still to do and it lies within 300.
            if (!checked.contains(bonus.getBonusType()) || !late && f.distance(bonus) < 300) {
                if (check(bonus))
                    checked.add(bonus.getBonusType());
            } else if (!leftAlone) {
                // With 0.05 s steps, 130 steps is 6.5 s, when the bonus is still there, and 150
                // steps is 7.5 s, when it is gone. Together they bracket its 7 s life.
                for (int i = 0; i < 130; i++)
                    f.step(null);
                assertTrue(bonus.isVisible() && f.game().bonuses.contains(bonus));
                for (int i = 0; i < 20; i++)
                    f.step(null);
                assertFalse(bonus.isVisible() || f.game().bonuses.contains(bonus));
                leftAlone = true;
            }
        }
    }

    /** Keeps away from the skeleton until a new bonus is dropped (after any lying there has gone). */
    private Bonus awaitBonus() {
        // Waits at most 200 steps, 10 s, for bonuses already lying there to go.
        for (int i = 0; !f.game().bonuses.isEmpty(); i++) {
            assertTrue(i < 200);
            f.step(null);
        }
        for (float t = 0; f.game().bonuses.isEmpty(); t += 0.05f) {
            assertTrue("no bonus dropped", t < 60);
            f.step(null);
        }
        return f.game().bonuses.get(0);
    }

    /**
     * Walks onto the bonus (the first one lying near, at 6 s of its 7) and checks what it does and
     * for how long; false if it vanished first.
     */
    private boolean check(Bonus bonus) {
        BonusType type = bonus.getBonusType();
        // doubles is true for slow, speed and damage.
        boolean armor = type == BonusType.TYPE_ARMOR, doubles = !armor && type != BonusType.TYPE_KIT;
        float before = effect(type);
        int coins = GameScene.score;
        float age = 0;
        if (!late && f.distance(bonus) < 300) {
            // Walks until within 90 of the bonus, then stands there until the bonus is 6 s old.
            for (; f.distance(bonus) > 90 && age < 6; age += 0.05f)
                f.step(bonus);
            for (f.release(); age < 6; age += 0.05f)
                f.phone.waitSeconds(0.05f);
            late = true;
        }
        // A pickup shows as a rise in coins. A bonus that leaves the list without one has
        // vanished. The limit of 8 s is past its 7 s life.
        for (; GameScene.score == coins && f.game().bonuses.contains(bonus); age += 0.05f) {
            assertTrue(age < 8);
            f.step(bonus);
        }
        f.release();
        if (GameScene.score == coins)
            return false;
        assertEquals(coins + 5, GameScene.score);
        assertTrue(named(type));
        if (doubles)
            assertEquals(before * 2, effect(type), 0.01f);
        if (type == BonusType.TYPE_KIT)
            assertEquals(player.maxSimplePlayerHelth, player.getHelth(), 0);
        float health = player.getHelth();
        int blows = GameResources.getInstance().playerIll.getPlayCount();
        // The kit is watched for 25 steps, 1.25 s. The others are watched for 180 steps, 9 s,
        // which is inside their 10 s effect.
        for (int i = 0; i < (type == BonusType.TYPE_KIT ? 25 : 180); i++) {
            // Armor: walk up to the skeleton and stand in its blows (health does not fall), or onto a
            // kit (it heals).
            Bonus kit = f.game().bonuses.isEmpty() || f.game().bonuses.get(0).getBonusType() != BonusType.TYPE_KIT ? null : f.game().bonuses.get(0);
            coins = GameScene.score;
            // Within 70 of the skeleton, the player stands still so it strikes.
            if (armor && kit == null && f.distance(skeleton) < 70) {
                f.release();
                f.phone.waitSeconds(0.05f);
            } else
                f.step(!armor ? null : kit != null ? kit : skeleton);
            assertTrue(!armor || player.getHelth() >= health);
            // A kit taken during armor (coins rose and the kit is gone) must heal to full.
            if (armor && GameScene.score > coins && !f.game().bonuses.contains(kit))
                assertEquals(player.maxSimplePlayerHelth, player.getHelth(), 0);
            // Step 24 ends 1.25 s after the pickup, inside the 2 s the name is shown.
            if (i == 24)
                assertTrue(type + " name gone early", named(type));
        }
        if (type == BonusType.TYPE_KIT)
            return true;
        assertTrue("no blow landed during the armor", !armor || GameResources.getInstance().playerIll.getPlayCount() > blows);
        if (doubles)
            assertEquals(before * 2, effect(type), 0.01f);
        // 80 more steps, 4 s, bring the time past the 10 s effect, so the doubled value must be
        // back.
        for (int i = 0; i < 80; i++)
            f.step(null);
        if (doubles)
            assertEquals(before, effect(type), 0.01f);
        health = player.getHelth();
        // Once the armor is gone, a blow must lower health within 10 s.
        for (float t = 0; armor && player.getHelth() >= health; t += 0.05f) {
            assertTrue("armor lasts", t < 10);
            f.step(skeleton);
        }
        return true;
    }

    /** What slow, speed and damage double: the enemies' slow factor, the player's speed, the guns' damage. */
    private float effect(BonusType type) {
        switch (type) {
            case TYPE_KIT:
            // Kit and armor have no value to double. 0 is never compared, because doubles is false
            // for them.
            case TYPE_ARMOR: return 0;
            case TYPE_SLOW: return Enemy.slowKoeff;
            case TYPE_SPEED: return player.getVelocity();
            default: return Gun.dk;
        }
    }

    /** Whether the bonus's name floats on screen, as "+medkit", "+armor", "+slow", "+speed", "+damage". */
    private boolean named(BonusType type) {
        // The array order must match BonusType ordinals: kit, armor, slow, speed, damage.
        String name = "+" + new String[]{"medkit", "armor", "slow", "speed", "damage"}[type.ordinal()];
        for (BonusText text : f.find(BonusText.class))
            if (((Text) text.getChildByIndex(0)).getText().toString().equals(name))
                return true;
        return false;
    }
}
