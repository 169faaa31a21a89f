/*
 * Creates and opens the SQLite file BLequip.db, which holds the equip table at schema version 1.
 * onCreate runs only when the file does not exist yet and builds the table with one integer column
 * per stored value. onUpgrade has an empty body. EquipDao and EquipProvider each build their own
 * helper on this same file name.
 */
package com.solnefen.beachlandinghxdz.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EquipDbHelper extends SQLiteOpenHelper {
    public EquipDbHelper(Context context) {
        // context, name, factory(cursor_factory), version
        // name = db file name
        // factory = sql query return cursor type(default：android.database.sqlite.SQLiteCursor)
        // version = db version
        super(context, "BLequip.db", null, 1);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Column defaults apply only to columns an insert leaves out; EquipDao.init sets every
        // column but _id, so these defaults reach only inserts that omit columns, such as
        // EquipProvider.insert with partial values. Every value is stored as INTEGER, including
        // the used ids and the 0 or 1 flags.
        db.execSQL("CREATE TABLE equip" +
                "(_id INTEGER PRIMARY KEY autoincrement," +
                "blood_pack INTEGER DEFAULT 1," +
                "jiqiang10 INTEGER DEFAULT 1001," +
                "jiqiang11 INTEGER DEFAULT 1100," +
                "jiqiang12 INTEGER DEFAULT 1200," +
                "jiqiang13 INTEGER DEFAULT 1300," +
                "huopao14 INTEGER DEFAULT 1400," +
                "huopao15 INTEGER DEFAULT 1500," +
                "huopao16 INTEGER DEFAULT 1600," +
                "cannon_bullet INTEGER DEFAULT 0," +
                "bomb INTEGER DEFAULT 0," +
                "double_experience_card INTEGER DEFAULT 0," +
                "triple_experience_card INTEGER DEFAULT 0," +
                "fourfold_experience_card INTEGER DEFAULT 0," +
                "used_experience_card INTEGER DEFAULT 1," +
                "used_huopao_id INTEGER DEFAULT 0," +
                "used_jiqiang_id INTEGER DEFAULT 10," +
                "role1 INTEGER DEFAULT 1," +
                "role2 INTEGER DEFAULT 0," +
                "role3 INTEGER DEFAULT 0," +
                "role4 INTEGER DEFAULT 0," +
                "role5 INTEGER DEFAULT 0," +
                "used_role INTEGER DEFAULT 1);");
    }
}
