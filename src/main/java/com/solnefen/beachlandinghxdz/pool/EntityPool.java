package com.solnefen.beachlandinghxdz.pool;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.solnefen.beachlandinghxdz.actor.Enemy;
import com.solnefen.beachlandinghxdz.actor2.FlyingEnemyActor;
import com.solnefen.beachlandinghxdz.actor2.GroundEnemyActor;
import com.solnefen.beachlandinghxdz.actor2.TankActor;
import com.solnefen.beachlandinghxdz.actor2.TankHealth;
import com.solnefen.beachlandinghxdz.actor2.TankHitActor;
import com.solnefen.beachlandinghxdz.resource.GameWorld;
import com.solnefen.beachlandinghxdz.resource.SharedLists;

import java.util.ArrayList;
import java.util.HashMap;

// Keeps recycled actors, keyed by type, so they can be reused instead of rebuilt.
public final class EntityPool {
    /**
     * Pools for GroundEnemyActor, keyed by the value passed to obtainGroundEnemy and by getType() on
     * recycle, so each key holds only actors of one type.
     */
    private HashMap groundEnemies = new HashMap();
    /**
     * Pools for FlyingEnemyActor. obtainFlyingEnemy always reads key 9, while recycle files them under
     * getType(), so reuse only happens when that type is 9.
     */
    private HashMap flyingEnemies = new HashMap();
    /**
     * Pools for TankHitActor, keyed by type the same way as groundEnemies.
     */
    private HashMap tankHits = new HashMap();
    /**
     * TankActor instances share one untyped list because obtainTank takes no type key.
     */
    private ArrayList tanks = new ArrayList();

    /**
     * Returns a FlyingEnemyActor at (x, y), reusing a pooled one when available. A
     * reused actor is reset and a new one is constructed, so neither keeps its old position or
     * world.
     */
    public final FlyingEnemyActor obtainFlyingEnemy(Context context, float x, float y, GameWorld world, TankHealth target) {
        ArrayList pool = (ArrayList)this.flyingEnemies.get(Integer.valueOf(9));
        if (pool == null) {
            pool = new ArrayList();
            this.flyingEnemies.put(Integer.valueOf(9), pool);
        }
        FlyingEnemyActor enemy;
        if (pool.size() == 0) {
            enemy = new FlyingEnemyActor(context, x, y, world);
        } else {
            enemy = (FlyingEnemyActor)pool.get(0);
            // The actor is taken out of the pool before it is handed back, so one instance can
            // never be given to two callers at once.
            pool.remove(0);
            enemy.reset(x, y, world);
        }
        // The target is set on both paths, because reset does not take it as an argument.
        enemy.setTarget(target);
        return enemy;
    }

    /**
     * Same reuse pattern as obtainFlyingEnemy, but the pool key is type, which is also passed to
     * the constructor as the type.
     */
    public final GroundEnemyActor obtainGroundEnemy(Context context, int type, float x, float y, GameWorld world, TankHealth target) {
        ArrayList pool = (ArrayList)this.groundEnemies.get(Integer.valueOf(type));
        if (pool == null) {
            pool = new ArrayList();
            this.groundEnemies.put(Integer.valueOf(type), pool);
        }
        GroundEnemyActor enemy;
        if (pool.size() == 0) {
            enemy = new GroundEnemyActor(context, type, x, y, world);
        } else {
            enemy = (GroundEnemyActor)pool.get(0);
            pool.remove(0);
            enemy.reset(x, y, world);
        }
        enemy.setTarget(target);
        return enemy;
    }

    /**
     * All TankActor instances come from one list whatever level is. reset gets every
     * construction argument except the Context, so a reused tank is fully reconfigured.
     */
    public final TankActor obtainTank(Group group, float x, float y, ArrayList path, Context context, GameWorld world, int level, TankHealth target, boolean hardMode) {
        // This can only be null if the field is assigned elsewhere, since it is initialised and
        // clear() never nulls it.
        if (tanks == null)
            tanks = new ArrayList();
        TankActor tank;
        if (tanks.size() == 0) {
            tank = new TankActor(group, x, y, path, context, world, level, hardMode);
        } else {
            tank = (TankActor)tanks.get(0);
            tanks.remove(0);
            tank.reset(group, x, y, path, world, level, hardMode);
        }
        // Health is applied after construction or reset, so reused and new tanks both get the
        // caller's component.
        tank.setTarget(target);
        return tank;
    }

    /**
     * Hands out hit effects from the per-type pool, or builds a new one when that type's list is
     * empty.
     */
    public final TankHitActor obtainTankHit(Context context, int type, float x, float y, GameWorld world, TankHealth target) {
        ArrayList pool = (ArrayList)tankHits.get(Integer.valueOf(type));
        if (pool == null) {
            pool = new ArrayList();
            tankHits.put(Integer.valueOf(type), pool);
        }
        TankHitActor tankHit;
        if (pool.size() == 0) {
            tankHit = new TankHitActor(context, type, x, y, world);
        } else {
            tankHit = (TankHitActor)pool.get(0);
            pool.remove(0);
            tankHit.reset(x, y, world);
        }
        tankHit.setTarget(target);
        return tankHit;
    }

    /**
     * Drops every pooled actor. Later obtain calls construct fresh instances until actors are
     * recycled again.
     */
    public final void clear() {
        this.groundEnemies.clear();
        this.tankHits.clear();
        this.flyingEnemies.clear();
        this.tanks.clear();
    }

    /**
     * Returns an actor to the pool that matches its runtime class. An instance of none of the four
     * classes is only removed from SharedLists.enemies and is otherwise dropped.
     */
    public final void recycle(Enemy enemy) {
        // The actor is taken out of the shared enemies list first, so a recycled instance is not
        // also left active there.
        if (SharedLists.enemies.contains(enemy))
            SharedLists.enemies.remove(enemy);
        if ((enemy instanceof GroundEnemyActor)) {
            ArrayList pool = (ArrayList)this.groundEnemies.get(Integer.valueOf(enemy.getType()));
            if (pool == null) {
                pool = new ArrayList();
                this.groundEnemies.put(Integer.valueOf(enemy.getType()), pool);
            }
            // The contains check keeps recycling idempotent. Adding the same actor twice would let
            // two later obtain calls return one object.
            if (!pool.contains((GroundEnemyActor)enemy))
                pool.add((GroundEnemyActor)enemy);
        } else if ((enemy instanceof TankHitActor)) {
            ArrayList pool = (ArrayList)this.tankHits.get(Integer.valueOf(enemy.getType()));
            if (pool == null) {
                pool = new ArrayList();
                this.tankHits.put(Integer.valueOf(enemy.getType()), pool);
            }
            if (!pool.contains((TankHitActor)enemy))
                pool.add((TankHitActor)enemy);
        } else if ((enemy instanceof FlyingEnemyActor)) {
            ArrayList pool = (ArrayList)this.flyingEnemies.get(Integer.valueOf(enemy.getType()));
            if (pool == null) {
                pool = new ArrayList();
                this.flyingEnemies.put(Integer.valueOf(enemy.getType()), pool);
            }
            if (!pool.contains((FlyingEnemyActor)enemy))
                pool.add((FlyingEnemyActor)enemy);
        } else if ((enemy instanceof TankActor)) {
            if (this.tanks == null)
                this.tanks = new ArrayList();
            if (!this.tanks.contains((TankActor)enemy))
                this.tanks.add((TankActor)enemy);
        }
    }
}
