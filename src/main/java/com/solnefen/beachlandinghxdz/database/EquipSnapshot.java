/*
 * Loads every column of the equip row except the role columns into fields, lets callers change
 * them in memory, and writes them all back with save through EquipDao.saveFullEquip. The
 * constructor needs EquipDao.init to have run and a row to exist, since moveToFirst on an empty
 * cursor leaves getInt to throw. Changes stay in memory until save; save then overwrites every
 * column this class holds, so values saved by GunState or EquipState after this object was built
 * are replaced by the ones read here. The unlock methods set fixed values that EquipState decodes
 * into a slot index and a level.
 */
package com.solnefen.beachlandinghxdz.database;

import android.content.Context;
import android.database.Cursor;

public final class EquipSnapshot {
    Context context;
    EquipDao equipDao;
    private int bloodPack;
    private int gun10;
    private int gun11;
    private int gun12;
    private int gun13;
    private int cannon14;
    private int cannon15;
    private int cannon16;
    private int cannonBullet;
    private int bomb;
    private int doubleExperienceCard;
    private int tripleExperienceCard;
    private int fourfoldExperienceCard;
    private int usedExperienceCard;
    private int usedGunId;
    private int usedCannonId;

    /**
     * Reads the first row of a full-column query; the column indices are looked up by name, so the
     * order of columns in the table does not matter.
     */
    public EquipSnapshot(Context context) {
        this.context = context;
        equipDao = EquipDao.getInstance();
        Cursor cursor = equipDao.queryEquip(null);
        cursor.moveToFirst();
        bloodPack = cursor.getInt(cursor.getColumnIndex("blood_pack"));
        gun10 = cursor.getInt(cursor.getColumnIndex("jiqiang10"));
        gun11 = cursor.getInt(cursor.getColumnIndex("jiqiang11"));
        gun12 = cursor.getInt(cursor.getColumnIndex("jiqiang12"));
        gun13 = cursor.getInt(cursor.getColumnIndex("jiqiang13"));
        cannon14 = cursor.getInt(cursor.getColumnIndex("huopao14"));
        cannon15 = cursor.getInt(cursor.getColumnIndex("huopao15"));
        cannon16 = cursor.getInt(cursor.getColumnIndex("huopao16"));
        cannonBullet = cursor.getInt(cursor.getColumnIndex("cannon_bullet"));
        bomb = cursor.getInt(cursor.getColumnIndex("bomb"));
        doubleExperienceCard = cursor.getInt(cursor.getColumnIndex("double_experience_card"));
        tripleExperienceCard = cursor.getInt(cursor.getColumnIndex("triple_experience_card"));
        fourfoldExperienceCard = cursor.getInt(cursor.getColumnIndex("fourfold_experience_card"));
        usedExperienceCard = cursor.getInt(cursor.getColumnIndex("used_experience_card"));
        usedGunId = cursor.getInt(cursor.getColumnIndex("used_jiqiang_id"));
        usedCannonId = cursor.getInt(cursor.getColumnIndex("used_huopao_id"));
        cursor.close();
    }

    /**
     * The arguments follow saveFullEquip's positional order, not the order the fields are
     * declared.
     */
    public final void save() {
        equipDao.saveFullEquip(bloodPack,
                gun10, gun11, gun12, gun13,
                cannon14, cannon15, cannon16,
                cannonBullet,
                bomb,
                doubleExperienceCard, tripleExperienceCard, fourfoldExperienceCard,
                usedExperienceCard,
                usedGunId, usedCannonId);
    }

    /**
     * Negative input is clamped: setBloodPack(-3) stores 0, while setBloodPack(5) stores 5.
     */
    public final void setBloodPack(int bloodPack) {
        if (bloodPack < 0) {
            this.bloodPack = 0;
        } else {
            this.bloodPack = bloodPack;
        }
    }

    public final int getBloodPack() {
        return this.bloodPack;
    }

    /**
     * Not clamped; the value is stored as given.
     */
    public final void setCannonBullet(int cannonBullet) {
        this.cannonBullet = cannonBullet;
    }

    public final int getGun11() {
        return this.gun11;
    }

    public final void setBomb(int bomb) {
        this.bomb = bomb;
    }

    /**
     * 1101 decodes in EquipState.getGunInfo to slot 1101/100 - 10 = 1 and level 1101 % 100 = 1;
     * the seeded 1100 gives level 0, for which no stats are read.
     */
    public final void unlockGun11() {
        this.gun11 = 1101;
    }

    /**
     * Only raises the value: with 2 stored, passing 1 keeps 2 and passing 3 stores 3.
     */
    public final void setUsedExperienceCard(int usedExperienceCard) {
        if (this.usedExperienceCard < usedExperienceCard) {
            this.usedExperienceCard = usedExperienceCard;
        }
    }

    public final int getGun12() {
        return this.gun12;
    }

    public final void setUsedCannonId(int usedCannonId) {
        this.usedCannonId = usedCannonId;
    }

    public final void unlockGun12() {
        this.gun12 = 1201;
    }

    public final void setUsedGunId(int usedGunId) {
        this.usedGunId = usedGunId;
    }

    public final int getGun13() {
        return this.gun13;
    }

    public final void unlockGun13() {
        this.gun13 = 1301;
    }

    public final int getCannon14() {
        return this.cannon14;
    }

    /**
     * 1401 decodes in EquipState.getCannonInfo to slot 1401/100 - 14 = 0 and level 1.
     */
    public final void unlockCannon14() {
        this.cannon14 = 1401;
    }

    public final int getCannon15() {
        return this.cannon15;
    }

    public final void unlockCannon15() {
        this.cannon15 = 1501;
    }

    public final int getCannon16() {
        return this.cannon16;
    }

    public final void unlockCannon16() {
        this.cannon16 = 1601;
    }

    public final int getCannonBullet() {
        return this.cannonBullet;
    }

    public final int getBomb() {
        return this.bomb;
    }

    /**
     * True only for exactly 1; a stored 2 reads as false.
     */
    public final boolean hasDoubleExperienceCard() {
        return this.doubleExperienceCard == 1;
    }

    /**
     * Sets the flag to 1 rather than adding to it, so repeated calls leave it at 1.
     */
    public final void activateDoubleExperienceCard() { this.doubleExperienceCard = 1; }

    public final boolean hasTripleExperienceCard() { return this.tripleExperienceCard == 1; }

    public final void activateTripleExperienceCard() { this.tripleExperienceCard = 1; }

    public final boolean hasFourfoldExperienceCard() { return this.fourfoldExperienceCard == 1; }

    public final void activateFourfoldExperienceCard() { this.fourfoldExperienceCard = 1; }

    public final int getUsedExperienceCard() { return this.usedExperienceCard; }

    public final int getUsedCannonId() {
        return this.usedCannonId;
    }

    public final int getUsedGunId() {
        return this.usedGunId;
    }
}
