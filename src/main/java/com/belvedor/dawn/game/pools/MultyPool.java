package com.belvedor.dawn.game.pools;

import android.util.SparseArray;

import com.belvedor.dawn.game.heros.PoolObject;

/**
 * One EnemyPool per key: obtained by the type's ordinal, recycled by the item's own ObjectType.
 */
public class MultyPool<T extends PoolObject> {
    /**
     * Keyed by ObjectType ordinal. A pool must be registered under type.ordinal(), or
     * recyclePoolItem will not find it.
     */
    private final SparseArray<EnemyPool> pools = new SparseArray<EnemyPool>();

    public void registerPool(int pID, EnemyPool pPool) {
        pools.put(pID, pPool);
    }

    @SuppressWarnings("unchecked")
    public T obtainPoolItem(int pID) {
        // An unregistered ID gives a null pool and a NullPointerException. A wrong T fails as a
        // ClassCastException in the caller.
        return (T) pools.get(pID).obtainPoolItem();
    }

    public void recyclePoolItem(PoolObject.ObjectType pType, T pItem) {
        pools.get(pType.ordinal()).recyclePoolItem(pItem);
    }
}
