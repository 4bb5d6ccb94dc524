/*
 * Contract for game entities that are reused from a pool: refresh places an instance at a
 * position, reset and onRemoveFromWorld prepare it for reuse or removal, and the pool type tag
 * says which kind it is. Callers pass ObjectType.ordinal() as an int to the object factory, so the
 * order of the constants is part of that contract.
 */
package com.belvedor.dawn.game.heros;

import org.andengine.entity.IEntity;

public interface PoolObject extends IEntity {

    /**
     * Called when a pooled instance is taken for use at scene position (pX, pY); implementations
     * set up their per-use state here.
     */
    void refresh(float pX, float pY);

    void reset();
    void setPoolType(ObjectType type);
    ObjectType getPoolType();
    void onRemoveFromWorld();

    /**
     * Reordering or inserting constants shifts every later ordinal and so changes the ints passed
     * to the factory, for example TYPE_BLOOD.ordinal().
     */
    enum ObjectType {
        TYPE_SKELETON,
        TYPE_LICH,
        TYPE_ZOMBIE,
        TYPE_MASTERZOMBIE,
        TYPE_SPYDER,
        TYPE_MASTERSPYDER,
        TYPE_VAMPIRE,
        TYPE_DEMON,
        TYPE_TOMB,

        /**
         * Remains left behind by each enemy kind, in the same order as the enemy constants above;
         * Demon spawns TYPE_DEMON_SKELET when it dies.
         */
        TYPE_SKELETON_SKELET,
        TYPE_LICH_SKELET,
        TYPE_ZOMBIE_SKELET,
        TYPE_MASTERZOMBIE_SKELET,
        TYPE_SPYDER_SKELET,
        TYPE_MASTERSPYDER_SKELET,
        TYPE_VAMPIRE_SKELET,
        TYPE_DEMON_SKELET,
        TYPE_TOMB_SKELET,

        TYPE_BLOOD,
        TYPE_GREEN_BLOOD,
        TYPE_BONE,
        TYPE_BLOOD_PUDDLE,
        TYPE_GREEN_BLOOD_PUDDLE,
        TYPE_BULLET,
        TYPE_POWERBULLET,
        TYPE_VISTREL,
        TYPE_ROCKET,
        TYPE_GREEN_BALL,
        TYPE_VIOLET_BALL,
        TYPE_EXPLOSIVE,
        TYPE_GREEN_EXPLOSIVE,
        TYPE_VIOLET_EXPLOSIVE,
        TYPE_GREEN_AREA,
        TYPE_WHITE_AREA,
        TYPE_VIOLET_AREA,
        TYPE_DAMAGE_AREA,

        TYPE_GUN_PISTOL,
        TYPE_GUN_UZI,
        TYPE_GUN_AKS,
        TYPE_GUN_PULL,
        TYPE_GUN_DROB,
        TYPE_GUN_SNAY,
        TYPE_GUN_FIRE,
        TYPE_GUN_RPG,
        TYPE_GUN_RAKET,

        TYPE_BONUS,
        TYPE_LIVE,
        TYPE_SCORE,
        TYPE_BONUSTEXT
    }

}
