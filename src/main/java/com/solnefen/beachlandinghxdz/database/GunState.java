/*
 * Loads the seven weapon columns, both used ids and cannon_bullet from the equip row, and exposes
 * each as a plain getter and setter. No setter validates its input; values are stored as given and
 * written back together by save through EquipDao.saveWeapons. Role columns and the other
 * consumables are neither read nor written here. The used ids and cannon_bullet are also written
 * by EquipState and EquipSnapshot, so whichever object saves last decides their stored values.
 */
package com.solnefen.beachlandinghxdz.database;

import android.content.Context;
import android.database.Cursor;

public final class GunState {
    Context context;
    EquipDao equipDao;
    private int gun10;
    private int gun11;
    private int gun12;
    private int gun13;
    private int cannon14;
    private int cannon15;
    private int cannon16;
    private int usedCannonId;
    private int usedGunId;
    private int cannonBullet;

    /**
     * Each field is read through its index in the columns array, so reordering the array means
     * reordering these assignments to match.
     */
    public GunState(Context context) {
        this.context = context;
        equipDao = EquipDao.getInstance();

        String[] columns = new String[]{"jiqiang10", "jiqiang11", "jiqiang12", "jiqiang13", "huopao14", "huopao15", "huopao16", "used_jiqiang_id", "used_huopao_id", "cannon_bullet"};
        // The seeded row must exist.
        Cursor cursor = equipDao.queryEquip(columns);
        cursor.moveToFirst();
        gun10 = cursor.getInt(cursor.getColumnIndex(columns[0]));
        gun11 = cursor.getInt(cursor.getColumnIndex(columns[1]));
        gun12 = cursor.getInt(cursor.getColumnIndex(columns[2]));
        gun13 = cursor.getInt(cursor.getColumnIndex(columns[3]));
        cannon14 = cursor.getInt(cursor.getColumnIndex(columns[4]));
        cannon15 = cursor.getInt(cursor.getColumnIndex(columns[5]));
        cannon16 = cursor.getInt(cursor.getColumnIndex(columns[6]));
        usedGunId = cursor.getInt(cursor.getColumnIndex(columns[7]));
        usedCannonId = cursor.getInt(cursor.getColumnIndex(columns[8]));
        cannonBullet = cursor.getInt(cursor.getColumnIndex(columns[9]));
        cursor.close();
    }

    /**
     * Writes every field, including ones never changed since loading, back onto the row.
     */
    public final void save() {
        equipDao.saveWeapons(gun10, gun11, gun12, gun13, cannon14, cannon15, cannon16, usedGunId, usedCannonId, cannonBullet);
    }

    /**
     * EquipState.getGunInfo decodes these values as hundreds digit minus 10 for the slot and the
     * last two digits for the level, stats existing for levels 1 to 6; the seeded 1001 gives slot
     * 0, level 1.
     */
    public final void setGun10(int gun10) {
        this.gun10 = gun10;
    }

    public final int getGun10() {
        return gun10;
    }

    public final void setGun11(int gun11) {
        this.gun11 = gun11;
    }

    public final int getGun11() {
        return gun11;
    }

    public final void setGun12(int gun12) {
        this.gun12 = gun12;
    }

    public final int getGun12() {
        return gun12;
    }

    public final void setGun13(int gun13) {
        this.gun13 = gun13;
    }

    public final int getGun13() {
        return gun13;
    }

    /**
     * EquipState.getCannonInfo decodes cannon values with the hundreds digit minus 14 as the slot,
     * so 1400 is slot 0 at level 0.
     */
    public final void setCannon14(int cannon14) {
        this.cannon14 = cannon14;
    }

    public final int getCannon14() {
        return cannon14;
    }

    public final void setCannon15(int cannon15) {
        this.cannon15 = cannon15;
    }

    public final int getCannon15() {
        return cannon15;
    }

    public final void setCannon16(int cannon16) {
        this.cannon16 = cannon16;
    }

    public final int getCannon16() {
        return cannon16;
    }

    /**
     * EquipState treats 0 as no cannon and 14, 15 or 16 as picking huopao14, huopao15 or huopao16.
     */
    public final void setUsedCannonId(int usedCannonId) {
        this.usedCannonId = usedCannonId;
    }

    public final int getUsedCannonId() {
        return usedCannonId;
    }

    /**
     * EquipState reads jiqiang10 to jiqiang13 for 10 to 13 and falls back to jiqiang10 for any
     * other value.
     */
    public final void setUsedGunId(int usedGunId) {
        this.usedGunId = usedGunId;
    }

    public final int getUsedGunId() {
        return usedGunId;
    }

    public final void setCannonBullet(int cannonBullet) {
        this.cannonBullet = cannonBullet;
    }

    public final int getCannonBullet() {
        return cannonBullet;
    }
}
