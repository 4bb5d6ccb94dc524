/*
 * Object factory built on a MultyPool that holds one EnemyPool for each game object type, keyed by
 * the type's ordinal. The constructor registers 49 pools, all bound to the given scene.
 * createObject takes an object from the pool for the requested key, and recycle hands it back
 * under the key the object reports through getPoolType. So the int a caller passes must be an
 * ObjectType ordinal, and an object's getPoolType must return that same ordinal, or objects reach
 * the wrong pool.
 */
package com.belvedor.dawn.game;

import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.pools.EnemyPool;
import com.belvedor.dawn.game.pools.MultyPool;
import com.belvedor.dawn.scene.GameScene;

public class ObjectConstructor {
    /**
     * Maps each ObjectType ordinal to its own pool of PoolObjects.
     */
    protected MultyPool<PoolObject> pool = new MultyPool<PoolObject>();

    public ObjectConstructor(GameScene scene) {
        pool = new MultyPool<PoolObject>();
        // Every pool gets the same two zero arguments and the scene; only the ObjectType differs,
        // and its ordinal is also the key. Keys are worked out at run time, so reordering the enum
        // keeps them consistent as long as callers also pass ordinal().
        pool.registerPool(PoolObject.ObjectType.TYPE_SKELETON.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_SKELETON));
        pool.registerPool(PoolObject.ObjectType.TYPE_LICH.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_LICH));
        pool.registerPool(PoolObject.ObjectType.TYPE_ZOMBIE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_ZOMBIE));
        pool.registerPool(PoolObject.ObjectType.TYPE_MASTERZOMBIE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_MASTERZOMBIE));
        pool.registerPool(PoolObject.ObjectType.TYPE_SPYDER.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_SPYDER));
        pool.registerPool(PoolObject.ObjectType.TYPE_MASTERSPYDER.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_MASTERSPYDER));
        pool.registerPool(PoolObject.ObjectType.TYPE_VAMPIRE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_VAMPIRE));
        pool.registerPool(PoolObject.ObjectType.TYPE_DEMON.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_DEMON));
        pool.registerPool(PoolObject.ObjectType.TYPE_TOMB.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_TOMB));

        // The _SKELET types get pools separate from their base types, so asking for one never
        // returns the other.
        pool.registerPool(PoolObject.ObjectType.TYPE_SKELETON_SKELET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_SKELETON_SKELET));
        pool.registerPool(PoolObject.ObjectType.TYPE_LICH_SKELET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_LICH_SKELET));
        pool.registerPool(PoolObject.ObjectType.TYPE_ZOMBIE_SKELET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_ZOMBIE_SKELET));
        pool.registerPool(PoolObject.ObjectType.TYPE_MASTERZOMBIE_SKELET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_MASTERZOMBIE_SKELET));
        pool.registerPool(PoolObject.ObjectType.TYPE_SPYDER_SKELET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_SPYDER_SKELET));
        pool.registerPool(PoolObject.ObjectType.TYPE_MASTERSPYDER_SKELET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_MASTERSPYDER_SKELET));
        pool.registerPool(PoolObject.ObjectType.TYPE_VAMPIRE_SKELET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_VAMPIRE_SKELET));
        pool.registerPool(PoolObject.ObjectType.TYPE_DEMON_SKELET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_DEMON_SKELET));
        pool.registerPool(PoolObject.ObjectType.TYPE_TOMB_SKELET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_TOMB_SKELET));

        // Blood, bone and puddle types each get a pool of their own as well.
        pool.registerPool(PoolObject.ObjectType.TYPE_BLOOD.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_BLOOD));
        pool.registerPool(PoolObject.ObjectType.TYPE_GREEN_BLOOD.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GREEN_BLOOD));
        pool.registerPool(PoolObject.ObjectType.TYPE_BONE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_BONE));
        pool.registerPool(PoolObject.ObjectType.TYPE_BLOOD_PUDDLE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_BLOOD_PUDDLE));
        pool.registerPool(PoolObject.ObjectType.TYPE_GREEN_BLOOD_PUDDLE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GREEN_BLOOD_PUDDLE));

        // Bullet, rocket and ball types are pooled per type, so each kind reuses only its own
        // instances.
        pool.registerPool(PoolObject.ObjectType.TYPE_BULLET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_BULLET));
        pool.registerPool(PoolObject.ObjectType.TYPE_POWERBULLET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_POWERBULLET));
        pool.registerPool(PoolObject.ObjectType.TYPE_VISTREL.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_VISTREL));
        pool.registerPool(PoolObject.ObjectType.TYPE_ROCKET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_ROCKET));
        pool.registerPool(PoolObject.ObjectType.TYPE_GREEN_BALL.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GREEN_BALL));
        pool.registerPool(PoolObject.ObjectType.TYPE_VIOLET_BALL.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_VIOLET_BALL));

        // The three explosive types each have a separate pool.
        pool.registerPool(PoolObject.ObjectType.TYPE_EXPLOSIVE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_EXPLOSIVE));
        pool.registerPool(PoolObject.ObjectType.TYPE_GREEN_EXPLOSIVE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GREEN_EXPLOSIVE));
        pool.registerPool(PoolObject.ObjectType.TYPE_VIOLET_EXPLOSIVE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_VIOLET_EXPLOSIVE));

        // The four area types each have a separate pool.
        pool.registerPool(PoolObject.ObjectType.TYPE_GREEN_AREA.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GREEN_AREA));
        pool.registerPool(PoolObject.ObjectType.TYPE_WHITE_AREA.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_WHITE_AREA));
        pool.registerPool(PoolObject.ObjectType.TYPE_VIOLET_AREA.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_VIOLET_AREA));
        pool.registerPool(PoolObject.ObjectType.TYPE_DAMAGE_AREA.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_DAMAGE_AREA));

        // Each TYPE_GUN_ constant gets its own pool, nine in all.
        pool.registerPool(PoolObject.ObjectType.TYPE_GUN_PISTOL.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GUN_PISTOL));
        pool.registerPool(PoolObject.ObjectType.TYPE_GUN_UZI.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GUN_UZI));
        pool.registerPool(PoolObject.ObjectType.TYPE_GUN_AKS.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GUN_AKS));
        pool.registerPool(PoolObject.ObjectType.TYPE_GUN_PULL.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GUN_PULL));
        pool.registerPool(PoolObject.ObjectType.TYPE_GUN_DROB.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GUN_DROB));
        pool.registerPool(PoolObject.ObjectType.TYPE_GUN_SNAY.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GUN_SNAY));
        pool.registerPool(PoolObject.ObjectType.TYPE_GUN_FIRE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GUN_FIRE));
        pool.registerPool(PoolObject.ObjectType.TYPE_GUN_RPG.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GUN_RPG));
        pool.registerPool(PoolObject.ObjectType.TYPE_GUN_RAKET.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_GUN_RAKET));

        // The last four registrations complete the 49 keys this constructor sets up.
        pool.registerPool(PoolObject.ObjectType.TYPE_BONUS.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_BONUS));
        pool.registerPool(PoolObject.ObjectType.TYPE_LIVE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_LIVE));
        pool.registerPool(PoolObject.ObjectType.TYPE_SCORE.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_SCORE));
        pool.registerPool(PoolObject.ObjectType.TYPE_BONUSTEXT.ordinal(), new EnemyPool(0, 0, scene, PoolObject.ObjectType.TYPE_BONUSTEXT));
    }

    /**
     * type is an ordinal such as PoolObject.ObjectType.TYPE_BULLET.ordinal(). refresh(x, y) runs
     * on every obtained object, so a reused one is set to the new position before it is returned.
     */
    public PoolObject createObject(float x, float y, int type){
        PoolObject object = pool.obtainPoolItem(type);
        object.refresh(x,y);
        return object;
    }

    /**
     * Returns the pooled object without calling refresh; x, y and radius are not read here, so the
     * caller must set position and state itself.
     */
    public PoolObject createObject(float x, float y, float radius, int type){
        return pool.obtainPoolItem(type);
    }

    /**
     * The key comes from the object itself, so it goes back to the pool matching getPoolType, not
     * to the pool it was taken from if the two differ.
     */
    public void recycle(PoolObject object){
        pool.recyclePoolItem(object.getPoolType(), object);
    }

}
