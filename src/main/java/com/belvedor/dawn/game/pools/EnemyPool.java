/*
 * Hands out reusable scene objects of one ObjectType. Obtain pops a free item or builds a new one
 * through the switch on the type, attaches it to the scene on first use, and makes it visible and
 * updating again. Recycle lets the item take itself out of play and pushes it back on a stack.
 * This class never detaches or destroys items, so a pool only grows. MultyPool keeps one pool per
 * type and routes each recycled item back to its own pool.
 */
package com.belvedor.dawn.game.pools;

import com.belvedor.dawn.game.bonus.Bonus;
import com.belvedor.dawn.game.bonus.BonusText;
import com.belvedor.dawn.game.guns.AKS;
import com.belvedor.dawn.game.guns.FireGun;
import com.belvedor.dawn.game.guns.Launcher;
import com.belvedor.dawn.game.guns.PKM;
import com.belvedor.dawn.game.guns.Pistol;
import com.belvedor.dawn.game.guns.RPG;
import com.belvedor.dawn.game.guns.Rifle;
import com.belvedor.dawn.game.guns.ShotGun;
import com.belvedor.dawn.game.guns.Uzi;
import com.belvedor.dawn.game.guns.bullets.Bullet;
import com.belvedor.dawn.game.guns.bullets.GreenBall;
import com.belvedor.dawn.game.guns.bullets.Grenade;
import com.belvedor.dawn.game.guns.bullets.PowerBullet;
import com.belvedor.dawn.game.guns.bullets.Rocket;
import com.belvedor.dawn.game.guns.bullets.VioletBall;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.enemy.Demon;
import com.belvedor.dawn.game.heros.enemy.Horror;
import com.belvedor.dawn.game.heros.enemy.Lich;
import com.belvedor.dawn.game.heros.enemy.MasterZombie;
import com.belvedor.dawn.game.heros.enemy.Skeleton;
import com.belvedor.dawn.game.heros.enemy.Spider;
import com.belvedor.dawn.game.heros.enemy.Tomb;
import com.belvedor.dawn.game.heros.enemy.Vampire;
import com.belvedor.dawn.game.heros.enemy.Zombie;
import com.belvedor.dawn.game.heros.enemy.skelets.DemonSkelet;
import com.belvedor.dawn.game.heros.enemy.skelets.HorrorSkelet;
import com.belvedor.dawn.game.heros.enemy.skelets.LichSkelet;
import com.belvedor.dawn.game.heros.enemy.skelets.MasterZombieSkelet;
import com.belvedor.dawn.game.heros.enemy.skelets.SkeletonSkelet;
import com.belvedor.dawn.game.heros.enemy.skelets.SpyderSkelet;
import com.belvedor.dawn.game.heros.enemy.skelets.TombSkelet;
import com.belvedor.dawn.game.heros.enemy.skelets.VampireSkelet;
import com.belvedor.dawn.game.heros.enemy.skelets.ZombieSkelet;
import com.belvedor.dawn.game.stuff.Blood;
import com.belvedor.dawn.game.stuff.BloodPuddle;
import com.belvedor.dawn.game.stuff.Bone;
import com.belvedor.dawn.game.stuff.GreenBlood;
import com.belvedor.dawn.game.stuff.GreenBloodPuddle;
import com.belvedor.dawn.game.stuff.Live;
import com.belvedor.dawn.game.stuff.Score;
import com.belvedor.dawn.game.stuff.areas.GreenArea;
import com.belvedor.dawn.game.stuff.areas.VioletArea;
import com.belvedor.dawn.game.stuff.areas.WhiteArea;
import com.belvedor.dawn.game.stuff.explosives.DamageArea;
import com.belvedor.dawn.game.stuff.explosives.MyExplosiveParticleSystem;
import com.belvedor.dawn.manager.ParticleManager;
import com.belvedor.dawn.scene.GameScene;

import java.util.ArrayDeque;

/**
 * Pool of one ObjectType (enemies, projectiles, effects, pickups alike). Items are made lazily, on
 * the first obtain that finds the pool empty, because some constructors obtain other objects
 * through scene.ec, which does not exist while the pools are registered.
 */
public class EnemyPool {
    /**
     * Spawn point passed to every constructor in allocatePoolItem; each new item starts here until
     * the caller refreshes it.
     */
    private final float x;
    private final float y;
    /**
     * Passed to most item constructors and used to attach new items.
     */
    private final GameScene scene;
    private final PoolObject.ObjectType type;
    /**
     * Items out of play, used as a stack: push and pop both work at the head, so the item recycled
     * last is handed out first. ArrayDeque rejects null.
     */
    private final ArrayDeque<PoolObject> free = new ArrayDeque<PoolObject>();

    /**
     * Builds no items; the first obtain for this type makes the first one.
     */
    public EnemyPool(float pX, float pY, GameScene pScene, PoolObject.ObjectType pType) {
        this.x = pX;
        this.y = pY;
        this.scene = pScene;
        this.type = pType;
    }

    /**
     * Shows the item again; the caller refreshes it. An item with no parent yet is attached to
     * the scene, except the explosive systems, which their owners attach.
     */
    public PoolObject obtainPoolItem() {
        // A new item is made only when the stack is empty, so a pool's size reaches the most items
        // of its type ever out at once and never shrinks.
        PoolObject item = free.isEmpty() ? allocatePoolItem() : free.pop();
        // A recycled item is still attached, so only newly allocated items, or ones detached
        // elsewhere, are attached here; instanceof also skips any subclass of
        // MyExplosiveParticleSystem.
        if (!item.hasParent() && !(item instanceof MyExplosiveParticleSystem))
            scene.attachNormal(item);
        // Undoes the hiding and update-freeze left by recycling. An explosive system's spawning,
        // which onRemoveFromWorld turned off, stays off until its owner turns it on.
        item.setVisible(true);
        item.setIgnoreUpdate(false);
        return item;
    }

    /**
     * Takes the item out of play (hidden, not updated) but leaves it attached.
     */
    public void recyclePoolItem(PoolObject item) {
        // Each item may be recycled only once per obtain: a second push puts it on the stack
        // twice, and two later obtains would hand out the same object.
        item.onRemoveFromWorld();
        free.push(item);
    }

    protected PoolObject allocatePoolItem() {
        // The type is fixed per pool; a null type throws NullPointerException at the switch.
        switch (type) {
            // One enemy class per type, and a skelet class for each in the next group; TYPE_SPYDER
            // builds a Spider and TYPE_MASTERSPYDER a Horror.
            case TYPE_SKELETON: return new Skeleton(x, y, scene);
            case TYPE_LICH: return new Lich(x, y, scene);
            case TYPE_ZOMBIE: return new Zombie(x, y, scene);
            case TYPE_MASTERZOMBIE: return new MasterZombie(x, y, scene);
            case TYPE_SPYDER: return new Spider(x, y, scene);
            case TYPE_MASTERSPYDER: return new Horror(x, y, scene);
            case TYPE_VAMPIRE: return new Vampire(x, y, scene);
            case TYPE_DEMON: return new Demon(x, y, scene);
            case TYPE_TOMB: return new Tomb(x, y, scene);

            case TYPE_SKELETON_SKELET: return new SkeletonSkelet(x, y, scene);
            case TYPE_LICH_SKELET: return new LichSkelet(x, y, scene);
            case TYPE_ZOMBIE_SKELET: return new ZombieSkelet(x, y, scene);
            case TYPE_MASTERZOMBIE_SKELET: return new MasterZombieSkelet(x, y, scene);
            case TYPE_SPYDER_SKELET: return new SpyderSkelet(x, y, scene);
            case TYPE_MASTERSPYDER_SKELET: return new HorrorSkelet(x, y, scene);
            case TYPE_VAMPIRE_SKELET: return new VampireSkelet(x, y, scene);
            case TYPE_DEMON_SKELET: return new DemonSkelet(x, y, scene);
            case TYPE_TOMB_SKELET: return new TombSkelet(x, y, scene);

            // Effects, projectiles and blast areas. The three particle explosions come from
            // ParticleManager instead of a constructor, and the three coloured areas take no
            // scene.
            case TYPE_BLOOD: return new Blood(x, y, scene);
            case TYPE_GREEN_BLOOD: return new GreenBlood(x, y, scene);
            case TYPE_BONE: return new Bone(x, y, scene);
            case TYPE_BLOOD_PUDDLE: return new BloodPuddle(x, y, scene);
            case TYPE_GREEN_BLOOD_PUDDLE: return new GreenBloodPuddle(x, y, scene);
            case TYPE_BULLET: return new Bullet(x, y, scene);
            case TYPE_POWERBULLET: return new PowerBullet(x, y, scene);
            case TYPE_VISTREL: return new Grenade(x, y, scene);
            case TYPE_ROCKET: return new Rocket(x, y, scene);
            case TYPE_GREEN_BALL: return new GreenBall(x, y, scene);
            case TYPE_VIOLET_BALL: return new VioletBall(x, y, scene);
            case TYPE_EXPLOSIVE: return ParticleManager.getInstance().getExplosive(x, y);
            case TYPE_GREEN_EXPLOSIVE: return ParticleManager.getInstance().getGreenExplosive(x, y);
            case TYPE_VIOLET_EXPLOSIVE: return ParticleManager.getInstance().getVioletExplosive(x, y);
            case TYPE_GREEN_AREA: return new GreenArea(x, y);
            case TYPE_WHITE_AREA: return new WhiteArea(x, y);
            case TYPE_VIOLET_AREA: return new VioletArea(x, y);
            case TYPE_DAMAGE_AREA: return new DamageArea(x, y, scene);

            // Gun types map to gun classes whose names differ, for example TYPE_GUN_DROB builds a
            // ShotGun and TYPE_GUN_RAKET a Launcher.
            case TYPE_GUN_PISTOL: return new Pistol(x, y, scene);
            case TYPE_GUN_UZI: return new Uzi(x, y, scene);
            case TYPE_GUN_AKS: return new AKS(x, y, scene);
            case TYPE_GUN_PULL: return new PKM(x, y, scene);
            case TYPE_GUN_DROB: return new ShotGun(x, y, scene);
            case TYPE_GUN_SNAY: return new Rifle(x, y, scene);
            case TYPE_GUN_FIRE: return new FireGun(x, y, scene);
            case TYPE_GUN_RPG: return new RPG(x, y, scene);
            case TYPE_GUN_RAKET: return new Launcher(x, y, scene);

            // Bonus gets only the scene, so the pool's x and y are not used for it; Live gets only
            // the coordinates.
            case TYPE_BONUS: return new Bonus(scene);
            case TYPE_LIVE: return new Live(x, y);
            case TYPE_SCORE: return new Score(x, y, scene);
            // TYPE_BONUSTEXT shares the default branch, so any type not listed above, including
            // one added to ObjectType later, quietly yields a BonusText.
            case TYPE_BONUSTEXT:
            default: return new BonusText(x, y, scene);
        }
    }
}
