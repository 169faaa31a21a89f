/*
 * Lazily creates one shared PoolManager, which in turn lazily creates one EntityPool. reset()
 * clears that pool and drops both references, so the next getInstance().getPool() builds a fresh,
 * empty pool.
 */
package com.solnefen.beachlandinghxdz.pool;

public final class PoolManager {
    private static PoolManager instance = null;
    private EntityPool pool = null;

    public static PoolManager getInstance() {
        if (instance == null)
            instance = new PoolManager();
        return instance;
    }

    public final EntityPool getPool() {
        if (this.pool == null)
            this.pool = new EntityPool();
        return this.pool;
    }

    public final void reset() {
        if (this.pool != null)
            this.pool.clear();
        // Clearing the pool first releases the pooled actors even if a caller still holds the old
        // EntityPool reference.
        this.pool = null;
        instance = null;
    }
}
