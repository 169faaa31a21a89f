package com.solnefen.beachlandinghxdz.pool;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.solnefen.beachlandinghxdz.actor.Enemy;
import com.solnefen.beachlandinghxdz.actor2.FlyingEnemyActor;
import com.solnefen.beachlandinghxdz.actor2.GroundEnemyActor;
import com.solnefen.beachlandinghxdz.actor2.TankActor;
import com.solnefen.beachlandinghxdz.actor2.TankHealth;
import com.solnefen.beachlandinghxdz.resource.GameWorld;
import com.solnefen.beachlandinghxdz.resource.SharedLists;

import java.util.ArrayList;
import java.util.HashMap;

// Keeps recycled actors, keyed by type, so they can be reused instead of rebuilt.
public final class EntityPool {
    /**
     * Pools for GroundEnemyActor, keyed by the value passed to obtainSprite and by getType() on
     * recycle, so each key holds only actors of one type.
     */
    private HashMap sprites = new HashMap();
    /**
     * Pools for FlyingEnemyActor. obtainButton always reads key 9, while recycle files them under
     * getType(), so reuse only happens when that type is 9.
     */
    private HashMap buttons = new HashMap();
    /**
     * Pools for TankHitActor, keyed by type the same way as sprites.
     */
    private HashMap effects = new HashMap();
    /**
     * TankActor instances share one untyped list because obtainGroupActor takes no type key.
     */
    private ArrayList groupActors = new ArrayList();

    /**
     * Returns a FlyingEnemyActor at (paramf1, paramf2), reusing a pooled one when available. A
     * reused actor is reset and a new one is constructed, so neither keeps its old position or
     * world.
     */
    public final FlyingEnemyActor obtainButton(Context context, float paramf1, float paramf2, GameWorld paramGameWorld, TankHealth paramDamageComponent) {
        ArrayList localArrayList = (ArrayList)this.buttons.get(Integer.valueOf(9));
        if (localArrayList == null) {
            localArrayList = new ArrayList();
            this.buttons.put(Integer.valueOf(9), localArrayList);
        }
        FlyingEnemyActor localButtonActor;
        if (localArrayList.size() == 0) {
            localButtonActor = new FlyingEnemyActor(context, paramf1, paramf2, paramGameWorld);
        } else {
            localButtonActor = (FlyingEnemyActor)localArrayList.get(0);
            // The actor is taken out of the pool before it is handed back, so one instance can
            // never be given to two callers at once.
            localArrayList.remove(0);
            localButtonActor.reset(paramf1, paramf2, paramGameWorld);
        }
        // The target is set on both paths, because reset does not take it as an argument.
        localButtonActor.setTarget(paramDamageComponent);
        return localButtonActor;
    }

    /**
     * Same reuse pattern as obtainButton, but the pool key is paramInt1, which is also passed to
     * the constructor as the type.
     */
    public final GroundEnemyActor obtainSprite(Context context, int paramInt1, float paramf1, float paramf2, GameWorld paramGameWorld, TankHealth paramDamageComponent) {
        ArrayList localArrayList = (ArrayList)this.sprites.get(Integer.valueOf(paramInt1));
        if (localArrayList == null) {
            localArrayList = new ArrayList();
            this.sprites.put(Integer.valueOf(paramInt1), localArrayList);
        }
        GroundEnemyActor localEnemy;
        if (localArrayList.size() == 0) {
            localEnemy = new GroundEnemyActor(context, paramInt1, paramf1, paramf2, paramGameWorld);
        } else {
            localEnemy = (GroundEnemyActor)localArrayList.get(0);
            localArrayList.remove(0);
            localEnemy.reset(paramf1, paramf2, paramGameWorld);
        }
        localEnemy.setTarget(paramDamageComponent);
        return localEnemy;
    }

    /**
     * All TankActor instances come from one list whatever paramInt is. reset gets every
     * construction argument except the Context, so a reused tank is fully reconfigured.
     */
    public final TankActor obtainGroupActor(Group stage, float paramf1, float paramf2, ArrayList objects, Context context, GameWorld paramGameWorld, int paramInt, TankHealth paramDamageComponent, boolean paramBoolean) {
        // This can only be null if the field is assigned elsewhere, since it is initialised and
        // clear() never nulls it.
        if (groupActors == null)
            groupActors = new ArrayList();
        TankActor groupActorBase;
        if (groupActors.size() == 0) {
            groupActorBase = new TankActor(stage ,paramf1, paramf2, objects, context, paramGameWorld, paramInt, paramBoolean);
        } else {
            groupActorBase = (TankActor)groupActors.get(0);
            groupActors.remove(0);
            groupActorBase.reset(stage, paramf1, paramf2, objects, paramGameWorld, paramInt, paramBoolean);
        }
        // Health is applied after construction or reset, so reused and new tanks both get the
        // caller's component.
        groupActorBase.setHealth(paramDamageComponent);
        return groupActorBase;
    }

    /**
     * Hands out hit effects from the per-type pool, or builds a new one when that type's list is
     * empty.
     */
    public final com.solnefen.beachlandinghxdz.actor2.TankHitActor obtainEffect(Context context, int paramInt1, float paramf1, float paramf2, GameWorld paramGameWorld, TankHealth paramDamageComponent) {
        ArrayList localArrayList = (ArrayList)effects.get(Integer.valueOf(paramInt1));
        if (localArrayList == null) {
            localArrayList = new ArrayList();
            effects.put(Integer.valueOf(paramInt1), localArrayList);
        }
        com.solnefen.beachlandinghxdz.actor2.TankHitActor localExplosionEffect;
        if (localArrayList.size() == 0) {
            localExplosionEffect = new com.solnefen.beachlandinghxdz.actor2.TankHitActor(context, paramInt1, paramf1, paramf2, paramGameWorld);
        } else {
            localExplosionEffect = (com.solnefen.beachlandinghxdz.actor2.TankHitActor)localArrayList.get(0);
            localArrayList.remove(0);
            localExplosionEffect.reset(paramf1, paramf2, paramGameWorld);
        }
        localExplosionEffect.setTarget(paramDamageComponent);
        return localExplosionEffect;
    }

    /**
     * Drops every pooled actor. Later obtain calls construct fresh instances until actors are
     * recycled again.
     */
    public final void clear() {
        this.sprites.clear();
        this.effects.clear();
        this.buttons.clear();
        this.groupActors.clear();
    }

    /**
     * Returns an actor to the pool that matches its runtime class. An instance of none of the four
     * classes is only removed from SharedLists.enemies and is otherwise dropped.
     */
    public final void recycle(Enemy paramEnemy) {
        // The actor is taken out of the shared enemies list first, so a recycled instance is not
        // also left active there.
        if (SharedLists.enemies.contains(paramEnemy))
            SharedLists.enemies.remove(paramEnemy);
        if ((paramEnemy instanceof GroundEnemyActor)) {
            ArrayList localArrayList3 = (ArrayList)this.sprites.get(Integer.valueOf(paramEnemy.getType()));
            if (localArrayList3 == null) {
                localArrayList3 = new ArrayList();
                this.sprites.put(Integer.valueOf(paramEnemy.getType()), localArrayList3);
            }
            // The contains check keeps recycling idempotent. Adding the same actor twice would let
            // two later obtain calls return one object.
            if (!localArrayList3.contains((GroundEnemyActor)paramEnemy))
                localArrayList3.add((GroundEnemyActor)paramEnemy);
        } else if ((paramEnemy instanceof com.solnefen.beachlandinghxdz.actor2.TankHitActor)) {
            ArrayList localArrayList2 = (ArrayList)this.effects.get(Integer.valueOf(paramEnemy.getType()));
            if (localArrayList2 == null) {
                localArrayList2 = new ArrayList();
                this.effects.put(Integer.valueOf(paramEnemy.getType()), localArrayList2);
            }
            if (!localArrayList2.contains((com.solnefen.beachlandinghxdz.actor2.TankHitActor)paramEnemy))
                localArrayList2.add((com.solnefen.beachlandinghxdz.actor2.TankHitActor)paramEnemy);
        } else if ((paramEnemy instanceof FlyingEnemyActor)) {
            ArrayList localArrayList1 = (ArrayList)this.buttons.get(Integer.valueOf(paramEnemy.getType()));
            if (localArrayList1 == null) {
                localArrayList1 = new ArrayList();
                this.buttons.put(Integer.valueOf(paramEnemy.getType()), localArrayList1);
            }
            if (!localArrayList1.contains((FlyingEnemyActor)paramEnemy))
                localArrayList1.add((FlyingEnemyActor)paramEnemy);
        } else if ((paramEnemy instanceof TankActor)) {
            if (this.groupActors == null)
                this.groupActors = new ArrayList();
            if (!this.groupActors.contains((TankActor)paramEnemy))
                this.groupActors.add((TankActor)paramEnemy);
        }
    }
}
