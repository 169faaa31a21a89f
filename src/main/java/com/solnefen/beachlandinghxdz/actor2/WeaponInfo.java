package com.solnefen.beachlandinghxdz.actor2;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Holds weapon stats unpacked from an int array of the form {kind, power, magazine[, extra]}.
 */
public final class WeaponInfo extends Actor {

    private int power;
    private int magazine;
    private int kind;
    private boolean hasExtra;
    private int extra;
    private String fireSound;

    public WeaponInfo() {
        this.extra = 0;
        this.hasExtra = false;
    }

    public final int getPower() {
        return this.power;
    }

    public final int getMagazine() {
        return this.magazine;
    }

    public final int getExtra() {
        return this.extra;
    }

    public final int getKind() {
        return this.kind;
    }

    public final boolean hasExtra() {
        return this.hasExtra;
    }

    public final String getFireSound() {
        return this.fireSound;
    }

    public final void setMagazine(final int magazine) {
        this.magazine = magazine;
    }

    /**
     * The array needs at least 3 entries. A length of exactly 4 marks the cannon type with extra;
     * any other length gives a machine gun. Kinds 0–1 share one fire sound and higher kinds share
     * another.
     */
    public final void configure(final int[] array) {
        this.kind = array[0];
        this.power = array[1];
        this.magazine = array[2];
        if (array.length == 4) {
            this.extra = array[3];
            this.hasExtra = true;
            if (array[0] <= 1) {
                this.fireSound = "huopao12";
            } else {
                this.fireSound = "huopao3";
            }
        } else {
            this.hasExtra = false;
            this.extra = 0;
            if (array[0] <= 1) {
                this.fireSound = "jiqiang12";
            } else {
                this.fireSound = "jiqiang34";
            }
        }
    }
}
