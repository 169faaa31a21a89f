/*
 * Loads the five role flags and used_role from the equip row, offers getters and unlock methods
 * for the flags, and writes all six back with save through EquipDao.saveRoles. The seeded row
 * starts with role1 at 1 and the other flags at 0. usedRole has no getter or setter, so save
 * writes back the value loaded by the constructor. Other equip columns are never read or written
 * here.
 */
package com.solnefen.beachlandinghxdz.database;

import android.content.Context;
import android.database.Cursor;

public final class RoleState {
    Context context;
    EquipDao equipDao;
    private int firstRole;
    private int secondRole;
    private int thirdRole;
    private int fourthRole;
    private int fifthRole;
    private int usedRole;

    public RoleState(Context context) {
        this.context = context;
        equipDao = EquipDao.getInstance();

        String[] columns = new String[]{"role1", "role2", "role3", "role4", "role5", "used_role"};
        // A row must already exist.
        Cursor cursor = equipDao.queryEquip(columns);
        cursor.moveToFirst();
        firstRole =  cursor.getInt(cursor.getColumnIndex(columns[0]));
        secondRole =  cursor.getInt(cursor.getColumnIndex(columns[1]));
        thirdRole =  cursor.getInt(cursor.getColumnIndex(columns[2]));
        fourthRole =  cursor.getInt(cursor.getColumnIndex(columns[3]));
        fifthRole =  cursor.getInt(cursor.getColumnIndex(columns[4]));
        usedRole =  cursor.getInt(cursor.getColumnIndex(columns[5]));
        cursor.close();
    }
    /**
     * Writes all five flags and usedRole, even unchanged ones, so a RoleState built before another
     * one was saved overwrites that one's changes.
     */
    public final void save() {
        equipDao.saveRoles(firstRole, secondRole, thirdRole, fourthRole, fifthRole, usedRole);
    }

    public final int getFirstRole() {
        return this.firstRole;
    }

    /**
     * Sets the flag to 1 whatever it held, so calling it again changes nothing; each unlock method
     * below works the same way on its own flag.
     */
    public final void unlockFirstRole() {
        this.firstRole = 1;
    }

    public final int getSecondRole() {
        return this.secondRole;
    }

    public final void unlockSecondRole() {
        this.secondRole = 1;
    }

    public final int getThirdRole() {
        return this.thirdRole;
    }

    public final void unlockThirdRole() {
        this.thirdRole = 1;
    }

    public final int getFourthRole() {
        return this.fourthRole;
    }

    public final void unlockFourthRole() {
        this.fourthRole = 1;
    }

    public final int getFifthRole() {
        return this.fifthRole;
    }

    public final void unlockFifthRole() {
        this.fifthRole = 1;
    }
}
