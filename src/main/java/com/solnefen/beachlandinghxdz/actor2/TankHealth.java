/*
 * Holds combat stats for one role: hit points, armor, attack and a rate. A hurt flag and time are
 * kept for callers. TankActor.onHit reads getAttack from the instance set as its target. Damage is
 * reduced by armor, and the owner is dead once hit points reach zero.
 */
package com.solnefen.beachlandinghxdz.actor2;

/**
 * Per-role stats; roles outside 0–4 leave everything at zero, so isDead is immediately true.
 */
public final class TankHealth {
    private int hp;
    /**
     * hurt and hurtTime change only through their setters; the constructor starts both cleared.
     */
    private float hurtTime;
    private int attack;
    private int maxHp;
    private int armor;
    private boolean hurt;
    /**
     * Every role, including unknown ones, leaves this at 0.
     */
    private float rate;

    public TankHealth(int role) {
        this.hp = 0;
        this.hurtTime = 0.0f;
        this.attack = 0;
        this.maxHp = 0;
        this.armor = 0;
        this.hurt = false;
        // The role checks are independent ifs, and at most one matches a given role.
        if (role == 0) {
            this.hp = 450;
            this.maxHp = 450;
            this.armor = 20;
            this.attack = 55;
            this.rate = 0.0f;
        }
        if (role == 1) {
            this.hp = 700;
            this.maxHp = 700;
            this.armor = 50;
            this.attack = 75;
            this.rate = 0.0f;
        }
        if (role == 2) {
            this.hp = 900;
            this.maxHp = 900;
            this.armor = 55;
            this.attack = 85;
            this.rate = 0.0f;
        }
        if (role == 3) {
            this.hp = 1100;
            this.maxHp = 1100;
            this.armor = 60;
            this.attack = 100;
            this.rate = 0.0f;
        }
        if (role == 4) {
            this.hp = 1300;
            this.maxHp = 1300;
            this.armor = 65;
            this.attack = 100;
            this.rate = 0.0f;
        }
        this.hurt = false;
        this.hurtTime = 0.0f;
    }

    public final int getHp() {
        return this.hp;
    }

    public final int getMaxHp() {
        return this.maxHp;
    }

    /**
     * Refills hit points to the role maximum without touching the hurt state.
     */
    public final void restore() {
        this.hp = this.maxHp;
    }

    public final boolean isDead() {
        return this.hp <= 0;
    }

    public final float getRate() {
        return this.rate;
    }

    public final int getAttack() {
        return this.attack;
    }

    public final boolean isHurt() {
        return this.hurt;
    }

    public final float getHurtTime() {
        return this.hurtTime;
    }

    public final void setHurt(final boolean hurt) {
        this.hurt = hurt;
    }

    public final void setHurtTime(final float hurtTime) {
        this.hurtTime = hurtTime;
    }

    public final void takeDamage(final int n) {
        // Armor removes its percentage, then a fifth of the rest is taken, truncated. With n 100
        // and armor 20 that is 16. A result below 1, such as n 5 against armor 65 giving 0.35,
        // deals nothing. Hit points may go below zero.
        this.hp -= (int) (n * (100.0f - this.armor) / 100.0f * 0.2);
    }
}
