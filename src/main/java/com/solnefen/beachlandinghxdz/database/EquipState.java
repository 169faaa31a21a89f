/*
 * Loads the consumable counts and the equipped ids from the equip row, then uses each used id to
 * pick which jiqiang or huopao column holds the equipped value. getGunInfo and getCannonInfo split
 * that value into a slot index and a level and look up stats in GameConfig tables. save writes
 * back only the six counters and ids through EquipDao.updateEquip; the weapon columns are read
 * here but never written.
 */
package com.solnefen.beachlandinghxdz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.solnefen.beachlandinghxdz.data.GameConfig;

public final class EquipState {
    Context context;
    EquipDao equipDao;
    private int bloodPack;
    private int cannonBullet;
    private int bomb;
    private int usedExperienceCard;
    private int usedGunId;
    private int usedCannonId;
    /**
     * Starts at 1000 but the constructor always overwrites it, since the gun switch has a default
     * branch; cannonId keeps 0 when the used cannon id is not 14, 15 or 16.
     */
    int gunId = 1000;
    int cannonId = 0;

    public EquipState(Context context) {
        this.context = context;
        equipDao = EquipDao.getInstance();

        String[] columns = new String[]{"blood_pack", "cannon_bullet", "bomb", "used_experience_card", "used_jiqiang_id", "used_huopao_id",
                "jiqiang10", "jiqiang11", "jiqiang12", "jiqiang13", "huopao14", "huopao15", "huopao16"};
        // moveToFirst assumes a row exists; with no row, getInt throws.
        Cursor cursor = equipDao.queryEquip(columns);
        cursor.moveToFirst();
        bloodPack = cursor.getInt(cursor.getColumnIndex(columns[0]));
        cannonBullet = cursor.getInt(cursor.getColumnIndex(columns[1]));
        bomb = cursor.getInt(cursor.getColumnIndex(columns[2]));
        usedExperienceCard = cursor.getInt(cursor.getColumnIndex(columns[3]));
        usedGunId = cursor.getInt(cursor.getColumnIndex(columns[4]));
        usedCannonId = cursor.getInt(cursor.getColumnIndex(columns[5]));
        // Any usedGunId other than 10 to 13 reads jiqiang10, the same column as case 10.
        switch (usedGunId) {
            case 10:
                gunId = cursor.getInt(cursor.getColumnIndex(columns[6]));
                break;
            case 11:
                gunId = cursor.getInt(cursor.getColumnIndex(columns[7]));
                break;
            case 12:
                gunId = cursor.getInt(cursor.getColumnIndex(columns[8]));
                break;
            case 13:
                gunId = cursor.getInt(cursor.getColumnIndex(columns[9]));
                break;
            default:
                gunId = cursor.getInt(cursor.getColumnIndex(columns[6]));
                break;
        }
        // No default branch: the seeded used_huopao_id of 0 leaves cannonId at 0.
        switch (usedCannonId) {
            case 14:
                cannonId = cursor.getInt(cursor.getColumnIndex(columns[10]));
                break;
            case 15:
                cannonId = cursor.getInt(cursor.getColumnIndex(columns[11]));
                break;
            case 16:
                cannonId = cursor.getInt(cursor.getColumnIndex(columns[12]));
                break;
        }
        cursor.close();
    }

    /**
     * The weapon values read in the constructor are not saved, so changing them needs GunState or
     * EquipSnapshot.
     */
    public final void save() {
        ContentValues values = new ContentValues();
        values.put("blood_pack", bloodPack);
        values.put("cannon_bullet", cannonBullet);
        values.put("bomb", bomb);
        values.put("used_experience_card", usedExperienceCard);
        values.put("used_jiqiang_id", usedGunId);
        values.put("used_huopao_id", usedCannonId);
        equipDao.updateEquip(values);
    }

    public final void setBloodPack(int v) {
        this.bloodPack = v;
    }

    public final void setCannonBullet(int v) {
        this.cannonBullet = v;
    }

    /**
     * Splits gunId into slot (hundreds minus 10) and level (last two digits). For 1203 that gives
     * slot 2 and level 3, so statTable[2][2][0] and [1] fill entries 1 and 2. A level of 0 or
     * above 6 leaves them 0: 1100 yields [1, 0, 0].
     */
    public final int[] getGunInfo() {
        int[] info = new int[3];
        int id = (gunId / 100) - 10;
        int level = gunId % 100;
        info[0] = id;
        if (level > 0 && level <= 6) {
            info[1] = GameConfig.statTable[id][level-1][0];
            info[2] = GameConfig.statTable[id][level-1][1];
        }
        return info;
    }

    public final void setBomb(int v) {
        this.bomb = v;
    }

    /**
     * 0 means no cannon is equipped, the same test getCannonInfo uses to return null.
     */
    public final boolean hasUsedCannon() {
        return usedCannonId != 0;
    }

    /**
     * Returns null when no cannon is equipped; otherwise four entries. For 1502 the slot is
     * 1502/100 - 14 = 1 and the level is 2, so entries 1 to 3 come from bombStatTable[1][1].
     */
    public final int[] getCannonInfo() {
        int[] info = null;
        if (usedCannonId != 0) {
            info = new int[4];
            int id = (cannonId / 100) - 14;
            int level = cannonId % 100;
            info[0] = id;
            if (level > 0 && level <= 6) {
                info[1] = GameConfig.bombStatTable[id][level-1][0];
                info[2] = GameConfig.bombStatTable[id][level-1][1];
                info[3] = GameConfig.bombStatTable[id][level-1][2];
            }
        }
        return info;
    }

    public final int getBloodPack() {
        return this.bloodPack;
    }

    public final int getCannonBullet() {
        return this.cannonBullet;
    }

    public final int getBomb() {
        return this.bomb;
    }

    public final int getUsedExperienceCard() {
        return this.usedExperienceCard;
    }
}
